/*
 * Holds typed references to the views of a guild screen layout, plus a click listener variable. A
 * subclass such as GuildBindingImpl passes the resolved views into the constructor. It also
 * implements setClickListener, so that the listener reaches the clickable views on the next
 * binding pass. The view fields are final and public, so callers read them directly; only
 * clickListener changes after construction.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;

public abstract class GuildBinding extends ViewDataBinding {

    public final TextView textView14;

    public final ImageView imageView16;

    public final RelativeLayout layout4;

    public final TextView textView3;

    public final TextView textView1;

    public final RelativeLayout layout12;

    public final TextView textView8;

    public final TextView textView6;

    public final TextView textView13;

    public final TextView textView9;

    public final TextView textView10;

    public final TextView textView2;

    public final TextView textView11;

    public final TextView textView7;

    public final AppToolBar toolbar;

    public final TextView textView5;

    public final TextView versions;

    /**
     * One handler is shared by every view that GuildBindingImpl wires for clicks, so its onClick
     * must tell the views apart from the View argument. It is null until setClickListener is
     * called.
     */
    protected View.OnClickListener clickListener;

    /**
     * Argument order is positional. GuildBindingImpl passes views taken from fixed slots of its
     * bindings array in exactly this order, so reordering parameters here needs the same change
     * there.
     */
    protected GuildBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView textView14, ImageView imageView16, RelativeLayout layout4, TextView textView3, TextView textView1, RelativeLayout layout12, TextView textView8, TextView textView6, TextView textView13, TextView textView9, TextView textView10, TextView textView2, TextView textView11, TextView textView7, AppToolBar toolbar, TextView textView5, TextView versions) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView14 = textView14;
        this.imageView16 = imageView16;
        this.layout4 = layout4;
        this.textView3 = textView3;
        this.textView1 = textView1;
        this.layout12 = layout12;
        this.textView8 = textView8;
        this.textView6 = textView6;
        this.textView13 = textView13;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.textView2 = textView2;
        this.textView11 = textView11;
        this.textView7 = textView7;
        this.toolbar = toolbar;
        this.textView5 = textView5;
        this.versions = versions;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);
}
