/*
 * Binds one home room list item's thirteen views and holds the room it shows. The public
 * constructor finds the views by id through mapBindings, passes them to the inherited base
 * constructor in slot order, and then calls invalidateAll. setHomeRoom and invalidateAll raise
 * bits in mDirtyFlags under the instance lock and request a rebind. executeBindings takes and
 * clears those bits, and hasPendingBindings reports whether any bit is still set.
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
import com.zalbevia.home.HomeRoom;

public class AdapterFindListItemV1Binding extends HomeRoomItemBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers 1 to 13 are the bindings array indices that the private constructor casts
        // and passes on, so a view moved to another slot must move in that argument list too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.live_image, 2);
        sViewsWithIds.put(R.id.user_type_image, 3);
        sViewsWithIds.put(R.id.round_avatar, 4);
        sViewsWithIds.put(R.id.country_image, 5);
        sViewsWithIds.put(R.id.rank_image, 6);
        sViewsWithIds.put(R.id.medal_image, 7);
        sViewsWithIds.put(R.id.content_layout, 8);
        sViewsWithIds.put(R.id.title_text, 9);
        sViewsWithIds.put(R.id.name_text, 10);
        sViewsWithIds.put(R.id.announcement_text, 11);
        sViewsWithIds.put(R.id.count_text, 12);
        sViewsWithIds.put(R.id.type_text, 13);
    }

    /**
     * Every bit is set at the start, so a pass counts as pending from construction; the
     * constructor's invalidateAll then narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public AdapterFindListItemV1Binding(DataBindingComponent bindingComponent, View root) {
        // 14 slots hold indices 0 to 13, one more than the highest mapped index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private AdapterFindListItemV1Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3], (RoundedImageView) bindings[4], (ImageView) bindings[5], (ImageView) bindings[6], (ImageView) bindings[7], (ConstraintLayout) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 4 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (4 == variableId) {
            setHomeRoom((HomeRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setHomeRoom(HomeRoom homeRoom) {
        this.homeRoom = homeRoom;
        synchronized (this) {
            // Bit 0x1 is OR-ed onto the pending 0x2 from construction, giving 0x3, and the next
            // pass resets the flags to 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and zeroed under the same lock the setters use, so a bit raised after
        // this point survives for the next pass; no view is written here.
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
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
