/*
 * Wires one click listener onto the back, avatar and icon image views of a layout with a title bar
 * and a recycler view. setClickListener stores the listener and marks bit 1, and executeBindings
 * applies it to all three views when bit 1 or the invalidateAll bit 2 is set. The remaining views
 * from mapBindings are passed to the superclass and not touched here.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;

public class RecyclerEmptyBinding extends ClickableLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The RelativeLayout at slot 0, kept here because the superclass constructor is not given it.
     */
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; invalidateAll in the private constructor replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public RecyclerEmptyBinding(DataBindingComponent _bindingComponent, View _root) {
        // Nine slots: the root at 0, the tagged views at 1 to 3 and the ids listed in
        // sViewsWithIds at 4 to 8.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.click is handled. Any other id returns false, which tells the caller the
        // variable was not set.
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
            mDirtyFlags |= 1;
        }
        // Notifies property id 7 after the field is updated; requestRebind then schedules
        // executeBindings.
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
        android.view.View.OnClickListener clickListener = this.clickListener;

        // A null listener also goes through this branch, so clearing the listener removes it from
        // all three views.
        if ((dirtyFlags & 3) != 0) {
            ivBack.setOnClickListener(clickListener);
            ivAvatar.setOnClickListener(clickListener);
            ivIcon.setOnClickListener(clickListener);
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
            // Assigning 2 drops a pending bit 1, which changes nothing since mask 3 reads both
            // bits the same way.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed because the local field count is 0.
        return false;
    }

    private RecyclerEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
                , (android.widget.ImageView) bindings[2]
                , (RelativeLayout) bindings[6]
                , (View) bindings[5]
        );
        this.ivBack.setTag(null);
        this.ivAvatar.setTag(null);
        // rootLayout is final, so it is assigned here in the constructor before its tag is
        // cleared.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivIcon.setTag(null);
        setRootTag(root);
        // The first pass therefore binds the listener, which is null if setClickListener has not
        // run yet.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_bg, 4);
        sViewsWithIds.put(R.id.transparent_view, 5);
        sViewsWithIds.put(R.id.title_layout, 6);
        sViewsWithIds.put(R.id.empty_bg, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
    }
}
