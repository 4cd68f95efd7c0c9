/*
 * Binds a room-setting row: an image, a container, a SwitchButton and a title TextView are mapped
 * into slots 1 to 4, and a RoomSettingItemBean arrives through variable id 4. setRoomSettingItem
 * marks bit 0x1 and invalidateAll marks 0x2, each under the lock, and then each asks for a rebind.
 * executeBindings copies and clears the mask and rewrites the title when either bit was set. The
 * other three views get nothing from this class.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelridor.erban.R;
import com.velnonex.live.data.bean.room.RoomSettingItemBean;

public class AdapterRoomSettingItemBinding extends RoomSettingBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.linear_layout, 2);
        sViewsWithIds.put(R.id.switch_button, 3);
        sViewsWithIds.put(R.id.text_view, 4);
    }

    private long mDirtyFlags = -1L;

    public AdapterRoomSettingItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has 5 slots: the root at 0 plus ids 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AdapterRoomSettingItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (LinearLayout) bindings[2], (SwitchButton) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setRoomSettingItem((RoomSettingItemBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoomSettingItem(RoomSettingItemBean roomSettingItem) {
        // The field is assigned outside the lock. Only the mask update is synchronized.
        this.roomSettingItem = roomSettingItem;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The row's title.
        if ((dirtyFlags & 0x3L) != 0) {
            // Mask 0x3 covers both a new item and a full rebind. A null item writes null, which
            // empties the text. TextViewBindingAdapter.setText skips the write when the text is
            // unchanged, so repeated passes with the same title do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(textView, roomSettingItem != null ? roomSettingItem.getTitle() : null);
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
            // 0x2 alone still passes the 0x3 test. The first pass after construction therefore
            // writes the title even before any item is set, leaving it empty.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, changes inside the bean never trigger a rebind. Only calling
        // the setter again does.
        return false;
    }
}
