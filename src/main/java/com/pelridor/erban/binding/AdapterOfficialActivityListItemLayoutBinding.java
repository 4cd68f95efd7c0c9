/*
 * Binds an official activity card. Nine views are found by id and passed in slot order to the
 * HomeCard base binding, and a RoomActivityItem can be attached as the card's data. Setting the
 * item or calling invalidateAll raises a bit in mDirtyFlags under the instance lock and requests a
 * rebind. executeBindings takes and clears the bits without writing to any view, so this class
 * never sets view contents.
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
import pl.droidsonroids.gif.GifImageView;

public class AdapterOfficialActivityListItemLayoutBinding extends HomeCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 match the cast order in the private constructor. Slot 1 must be a CardView
        // and slots 5 and 6 must be LinearLayouts, or the casts fail.
        sViewsWithIds.put(R.id.card_root, 1);
        sViewsWithIds.put(R.id.iv_cover, 2);
        sViewsWithIds.put(R.id.gif_cover, 3);
        sViewsWithIds.put(R.id.iv_badge, 4);
        sViewsWithIds.put(R.id.ll_tags, 5);
        sViewsWithIds.put(R.id.ll_info, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_desc, 8);
        sViewsWithIds.put(R.id.tv_time, 9);
    }

    private long mDirtyFlags = -1L;

    public AdapterOfficialActivityListItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // 10 slots hold indices 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AdapterOfficialActivityListItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (ImageView) bindings[2], (GifImageView) bindings[3], (ImageView) bindings[4], (LinearLayout) bindings[5], (LinearLayout) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 must carry a RoomActivityItem; any other id returns false without touching
        // the stored item.
        if (4 == variableId) {
            setHomeCard((RoomActivityItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeCard(RoomActivityItem homeCard) {
        this.homeCard = homeCard;
        synchronized (this) {
            // OR-ing keeps the 0x2 set by the constructor, giving 0x3 until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot is taken and cleared under the lock, so hasPendingBindings turns false
            // once this pass runs.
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
        return false;
    }
}
