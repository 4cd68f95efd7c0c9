/*
 * Concrete binding for a layout that has a toolbar, a text field and a checkbox under a root
 * LinearLayout. The public constructor maps the inflated views into a four-slot array, hands slots
 * 1 to 3 to the parent, keeps slot 0 as the root and requests a first binding pass. The layout
 * binds no expressions, so executeBindings only clears the dirty flags, and the one accepted
 * variable is stored without marking anything dirty.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.v2.base.viewmodel.CloseHandler;

public class FeedbackActivityBindingImpl extends CheckBoxEditToolbarBinding  {

    /**
     * This is null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, so mapBindings puts the view with
        // R.id.toolbar at index 1, the text field at 2 and the checkbox at 3; index 0 is left for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.edt_content, 2);
        sViewsWithIds.put(R.id.cb_box, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FeedbackActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 sizes the array: one slot for the root plus the three views listed in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FeedbackActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 0 means no observable fields are tracked, which is why
        // onFieldChange always returns false. Each cast must match the view's type in the layout,
        // or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[3]
            , (android.widget.EditText) bindings[2]
            , (com.hncxco.library_ui.widget.AppToolBar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that data binding used to find this view during mapping.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be looked up later from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any earlier value, including the all-ones start value. Any nonzero
                // value makes hasPendingBindings return true until executeBindings resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.click is accepted, and its value is cast to CloseHandler, so an object of
        // another type throws ClassCastException. Any other id leaves the binding unchanged and
        // returns false.
        if (BR.click == variableId) {
            setViewModel((CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable CloseHandler ViewModel) {
        // The value is stored with no dirty bit and no rebind request, so no binding pass follows
        // this call.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to bind, a pass only resets the flags, and hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }

    /**
     * The field initializer runs before the constructor body, so invalidateAll in the constructor
     * replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
