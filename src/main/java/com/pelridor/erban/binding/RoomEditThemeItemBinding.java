/*
 * Binds one ChatSelectBgBean to a background tile, loading the bean's picture URL into the tile's
 * image. setItem stores the bean, sets dirty bit 0x1 and requests a rebind. executeBindings later
 * takes and clears the bits under the same lock, and reloads the image when 0x1 or the full-pass
 * bit 0x2 is set. All other views are only exposed as fields for outside code to use.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.pelridor.erban.R;
import com.zalbevia.room.bean.ChatSelectBgBean;
import com.velnonex.live.binding.ImageBinder;

/**
 * Binding of room_edit_theme_item_layout: one room background tile.
 */
public class RoomEditThemeItemBinding extends ViewDataBinding {

    /**
     * Null because the layout has no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 8. Slot 0 is the root, and slot 9 holds the background
        // image, which is not in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_add, 1);
        sViewsWithIds.put(R.id.rl_add_bg, 2);
        sViewsWithIds.put(R.id.select_icon, 3);
        sViewsWithIds.put(R.id.ly_remain_time, 4);
        sViewsWithIds.put(R.id.tv_remain, 5);
        sViewsWithIds.put(R.id.ry, 6);
        sViewsWithIds.put(R.id.cancel, 7);
        sViewsWithIds.put(R.id.ensure, 8);
    }

    public final RelativeLayout rlAdd;

    public final RelativeLayout rlAddBg;

    public final ImageView selectIcon;

    public final LinearLayout lyRemainTime;

    public final TextView tvRemain;

    public final LinearLayout ry;

    public final TextView cancel;

    public final TextView ensure;

    protected ChatSelectBgBean item;

    /** The background's picture in its tile. */
    private final ImageView bgImage;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public RoomEditThemeItemBinding(DataBindingComponent bindingComponent, View root) {
        // The 10 is the slot count, and it must cover every index the private constructor reads,
        // up to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RoomEditThemeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rlAdd = (RelativeLayout) bindings[1];
        this.rlAddBg = (RelativeLayout) bindings[2];
        this.selectIcon = (ImageView) bindings[3];
        this.lyRemainTime = (LinearLayout) bindings[4];
        this.tvRemain = (TextView) bindings[5];
        this.ry = (LinearLayout) bindings[6];
        this.cancel = (TextView) bindings[7];
        this.ensure = (TextView) bindings[8];
        this.bgImage = (ImageView) bindings[9];
        // Clears the tag once the view has been captured.
        this.bgImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted. Any other id returns false and changes nothing.
        if (4 == variableId) {
            setItem((ChatSelectBgBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(ChatSelectBgBean item) {
        this.item = item;
        // Locked because executeBindings reads and clears the flags under this same monitor.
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
        ChatSelectBgBean item = this.item;
        // 0x3 is 0x1 (item) or 0x2 (full pass). For example, after setItem the bits are 0x1, so
        // the image reloads. A null item passes a null URL.
        if ((dirtyFlags & 0x3L) != 0L) {
            ImageBinder.showImage(this.bgImage, item != null ? item.getPicUrl() : null, R.drawable.bg_live_room, R.drawable.bg_live_room, 0);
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
            // Plain assignment drops any pending 0x1, which loses nothing because the 0x3 test
            // also covers 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the local field count is 0), so there is nothing to
        // handle here.
        return false;
    }
}
