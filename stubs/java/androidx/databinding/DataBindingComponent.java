// Stand-in for the androidx.databinding runtime, which is not served here (only databinding-common is).
package androidx.databinding;

/** Holds the binding adapters of a binding; the app's bindings only pass it along. */
public interface DataBindingComponent {
}
