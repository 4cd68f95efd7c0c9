/*
 * Concrete guild binding that locates the layout's views, keeps a bit mask of pending changes and
 * applies one click listener to fourteen views. The constructor maps the views into an 18-slot
 * array, clears their tags and calls invalidateAll so that a first pass runs. setClickListener and
 * invalidateAll set dirty bits under the object lock and request a rebind. executeBindings then
 * takes and clears the mask under the same lock and writes the listener if either bit was set.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;

public class GuildBindingImpl extends GuildBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // These views are found by resource id rather than by binding tag and land in slots 15, 16
        // and 17. None of them receives the click listener.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 15);
        sViewsWithIds.put(R.id.iv_item_guild, 16);
        sViewsWithIds.put(R.id.versions, 17);
    }

    private final ScrollView rootScrollView;

    /**
     * Bit 0x1 marks a changed listener and bit 0x2 a full invalidation. The start value -1 has
     * every bit set until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public GuildBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 of the mapped array holds the root ScrollView and slots 1 to 17 hold the child
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private GuildBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[14], (ImageView) bindings[16], (RelativeLayout) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (RelativeLayout) bindings[12], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[13], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[7], (AppToolBar) bindings[15], (TextView) bindings[5], (TextView) bindings[17]);
        textView14.setTag(null);
        rootScrollView = (ScrollView) bindings[0];
        rootScrollView.setTag(null);
        layout4.setTag(null);
        textView3.setTag(null);
        textView1.setTag(null);
        layout12.setTag(null);
        textView8.setTag(null);
        textView6.setTag(null);
        textView13.setTag(null);
        textView9.setTag(null);
        textView10.setTag(null);
        textView2.setTag(null);
        textView11.setTag(null);
        textView7.setTag(null);
        textView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than BR.click, so the caller knows that this layout does
        // not own the variable. A value of the wrong type for that id fails with a
        // ClassCastException.
        boolean variableSet = true;
        // 7 is the id of the click listener variable
        if (BR.click == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Setting the bit under the lock pairs with executeBindings, which reads and clears
            // the mask under the same lock. A change made during a pass is therefore kept for the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // The mask 0x3 covers both bits. Example: just after construction the mask is 0x2, so the
        // still-null listener is written to all fourteen views. After setClickListener the mask is
        // 0x1, and the new listener is written.
        if ((dirtyFlags & 0x3L) != 0) {
            this.textView14.setOnClickListener(clickListener);
            this.layout4.setOnClickListener(clickListener);
            this.textView3.setOnClickListener(clickListener);
            this.textView1.setOnClickListener(clickListener);
            this.layout12.setOnClickListener(clickListener);
            this.textView8.setOnClickListener(clickListener);
            this.textView6.setOnClickListener(clickListener);
            this.textView13.setOnClickListener(clickListener);
            this.textView9.setOnClickListener(clickListener);
            this.textView10.setOnClickListener(clickListener);
            this.textView2.setOnClickListener(clickListener);
            this.textView11.setOnClickListener(clickListener);
            this.textView7.setOnClickListener(clickListener);
            this.textView5.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 is dropped. That loses nothing,
            // because 0x2 alone also makes executeBindings write the current listener.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
