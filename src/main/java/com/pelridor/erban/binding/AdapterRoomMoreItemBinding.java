/*
 * Binds a room-menu item layout: mapBindings collects the cover image, item container and name
 * text into slots 1 to 3 and hands them to the parent, and a RoomMoreItemBean arrives through
 * variable id 4. A dirty mask records what changed: 0x1 for the bean and 0x2 for a full rebind.
 * Setters set their bit under the lock and request a rebind. executeBindings later takes and
 * clears the mask, which is what turns hasPendingBindings false.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.R;
import com.velnonex.live.data.bean.room.RoomMoreItemBean;

public class AdapterRoomMoreItemBinding extends RoomMoreItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers are indexes into the array mapBindings returns. Slot 0 is the root, so the
        // highest slot, 3, gives the array size 4 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.cl_item, 2);
        sViewsWithIds.put(R.id.tv_item_name, 3);
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 0x2 once the
     * parent constructor has returned.
     */
    private long mDirtyFlags = -1L;

    public AdapterRoomMoreItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private AdapterRoomMoreItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ConstraintLayout) bindings[2], (TextView) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout. A non-bean object under id 4 fails at the cast with ClassCastException.
        if (4 == variableId) {
            setItemBean((RoomMoreItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemBean(RoomMoreItemBean mItemBean) {
        this.mItemBean = mItemBean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing in one locked step means a setter that runs during the pass sets
            // a bit that survives for the next pass.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were reserved (count 0 in the constructor), so no observable ever
        // reports a change here.
        return false;
    }
}
