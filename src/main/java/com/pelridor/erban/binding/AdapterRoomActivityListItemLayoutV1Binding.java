/*
 * Holds the seven views of a room activity card and the RoomActivityItem it shows, and declares
 * its fields directly on a ViewDataBinding subclass. The public constructor maps the views by id,
 * casts each slot into its field, sets the root tag and marks a full pass as pending. setItem and
 * invalidateAll raise bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings takes and clears them, and hasPendingBindings reports whether any bit is still
 * set.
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

/**
 * Binding of adapter_room_activity_list_item_layout_v1: one room activity card.
 */
public class AdapterRoomActivityListItemLayoutV1Binding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The private constructor reads slots 1 to 7 back by index, so renumbering an id here
        // needs the matching cast changed there.
        sViewsWithIds.put(R.id.cv_userinfo, 1);
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.tv_userNum1, 3);
        sViewsWithIds.put(R.id.tv_erbanNo, 4);
        sViewsWithIds.put(R.id.ll_subscription, 5);
        sViewsWithIds.put(R.id.ll_time, 6);
        sViewsWithIds.put(R.id.tv_time, 7);
    }

    public final CardView cvUserinfo;

    public final ImageView ivImage;

    public final TextView tvUserNum1;

    public final TextView tvErbanNo;

    public final LinearLayout llSubscription;

    public final LinearLayout llTime;

    public final TextView tvTime;

    /**
     * This field is null until setItem, or setVariable with id 4, assigns it.
     */
    protected RoomActivityItem item;

    /**
     * A value of -1 sets every bit, so the binding counts as pending even before invalidateAll
     * narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdapterRoomActivityListItemLayoutV1Binding(DataBindingComponent bindingComponent, View root) {
        // 8 slots hold indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private AdapterRoomActivityListItemLayoutV1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cvUserinfo = (CardView) bindings[1];
        this.ivImage = (ImageView) bindings[2];
        this.tvUserNum1 = (TextView) bindings[3];
        this.tvErbanNo = (TextView) bindings[4];
        this.llSubscription = (LinearLayout) bindings[5];
        this.llTime = (LinearLayout) bindings[6];
        this.tvTime = (TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setItem((RoomActivityItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(RoomActivityItem item) {
        this.item = item;
        synchronized (this) {
            // OR-ing keeps a pending 0x2, so after construction the flags read 0x3 until
            // executeBindings zeroes them.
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
            // This replaces all pending bits with 0x2, and hasPendingBindings stays true until the
            // next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns false for every field; with localFieldCount 0 passed to super, no observable field
     * is registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
