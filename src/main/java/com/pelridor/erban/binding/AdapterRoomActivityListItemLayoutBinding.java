/*
 * Binds a room activity list item. Five views are found by id and passed in slot order to the
 * HomeCardItem base binding, and setItem stores a RoomActivityItem in the inherited itemHandler
 * field. setItem and invalidateAll mark mDirtyFlags under the instance lock and request a rebind.
 * executeBindings clears the flags without reading them or writing any view.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;

public class AdapterRoomActivityListItemLayoutBinding extends HomeCardItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow the private constructor's casts: a CardView, an ImageView, a
        // LinearLayout, then two TextViews.
        sViewsWithIds.put(R.id.card_root, 1);
        sViewsWithIds.put(R.id.iv_avatar, 2);
        sViewsWithIds.put(R.id.layout_info, 3);
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_desc, 5);
    }

    private long mDirtyFlags = -1L;

    public AdapterRoomActivityListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 6 slots hold indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterRoomActivityListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (LinearLayout) bindings[3], (TextView) bindings[4], (TextView) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 4 reaches setItem, and its value must be a RoomActivityItem or null.
        if (4 == variableId) {
            setItem((RoomActivityItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(RoomActivityItem itemHandler) {
        this.itemHandler = itemHandler;
        synchronized (this) {
            // Bit 0x1 is OR-ed onto any pending 0x2, which makes 0x3 after construction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing under the same lock the setters use lets hasPendingBindings report false
            // after a pass, while a bit raised later still triggers another pass.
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
        return false;
    }
}
