/*
 * Finds the eleven views of a user card item by id and passes them to the abstract base
 * constructor in slot order, then marks a full pass as pending. No layout variable is accepted, so
 * mDirtyFlags changes only through invalidateAll and executeBindings. hasPendingBindings stays
 * true from construction until the first pass clears the flags.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelridor.erban.R;

public class AdapterFootprintListItem2BindingImpl extends AdapterFootprintListItem2Binding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each slot number is the index that the private constructor reads, so changing one here
        // needs the matching change in that cast list.
        sViewsWithIds.put(R.id.avatar_left, 1);
        sViewsWithIds.put(R.id.avatar_right, 2);
        sViewsWithIds.put(R.id.badge, 3);
        sViewsWithIds.put(R.id.image_view, 4);
        sViewsWithIds.put(R.id.icon_one, 5);
        sViewsWithIds.put(R.id.icon_two, 6);
        sViewsWithIds.put(R.id.root1, 7);
        sViewsWithIds.put(R.id.name_view, 8);
        sViewsWithIds.put(R.id.id_view, 9);
        sViewsWithIds.put(R.id.level_view, 10);
        sViewsWithIds.put(R.id.desc_view, 11);
    }

    private long mDirtyFlags = -1L;

    public AdapterFootprintListItem2BindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots hold indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private AdapterFootprintListItem2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (RoundedImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ConstraintLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every variable id is rejected, so for any call this returns false and stores nothing.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and zeroes the flags under the lock. After construction this turns 0x1 into 0,
            // which ends the pending state reported by hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 alone marks the full pass, since this binding has no variable bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
