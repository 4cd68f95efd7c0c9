/*
 * Binds a HomeRoom to a home list item: setRoom stores the room and marks bit 1 dirty, and
 * executeBindings later copies its avatar, nick, title, tag, online count and turnplate status
 * into the item's images, texts and hot-icon visibility. A long bit mask in mDirtyFlags, guarded
 * by synchronizing on this, records what changed between setRoom or invalidateAll and the next
 * executeBindings pass, which reads and clears it. The view references come from one mapBindings
 * call in the public constructor.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.common.binding.ImageBindingAdapter;

public class HomeRoomItemBindingImpl extends HomeRoomItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set, so hasPendingBindings reports true before anything is bound; the
     * private constructor's invalidateAll then replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public HomeRoomItemBindingImpl(DataBindingComponent _bindingComponent, View _root) {
        // mapBindings walks the root and fills an 11-slot array: tagged views land at their own
        // indexes and the ids in sViewsWithIds land at 8, 9 and 10.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 12 is the only one accepted; any other id returns false and leaves the room
        // unchanged.
        if (12 == variableId) {
            setRoom((HomeRoom) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoom(HomeRoom room) {
        this.room = room;
        // The lock keeps this bit update from racing with executeBindings, which reads and clears
        // mDirtyFlags under the same lock.
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        HomeRoom room = this.room;
        String url = null;
        String onlineNum = null;
        String name = null;
        String owner = null;
        String count = null;
        String status = null;

        boolean showIcon = false;
        // Mask 3 covers bit 1 from setRoom and bit 2 from invalidateAll, so either one refreshes
        // every view. With a null room all strings stay null and showIcon stays false, and those
        // values are still bound.
        if ((dirtyFlags & 3) != 0) {

            if (room != null) {
                // read room.onlineNum
                onlineNum = String.valueOf(room.getOnlineNum());
                // read room.roomTag
                status = room.getRoomTag();
                // read room.turnplateStatus
                int turnplateStatus = room.getTurnplateStatus();
                // read room.title
                count = room.getTitle();
                // read room.avatar
                url = room.getAvatar();
                // read room.nick
                name = room.getNick();
                // For example turnplateStatus 1 gives showIcon true, while any other value, such
                // as 0 or 2, gives false.
                showIcon = turnplateStatus == 1 ? true : false;
            }

            // tvOwner receives the online count as text, and tvCount receives the room title.
            owner = onlineNum;
        }
        if ((dirtyFlags & 3) != 0) {
            // Both image views load the same avatar URL, each with false as the third argument.
            ImageBindingAdapter.loadImage(this.ivCover, url, false);
            ImageBindingAdapter.loadImage(this.ivMic, url, false);
            ViewBindings.setVisibleOrGone(ivHot, showIcon);
            TextViewBindingAdapter.setText(tvName, name);
            TextViewBindingAdapter.setText(tvOwner, owner);
            TextViewBindingAdapter.setText(tvCount, count);
            TextViewBindingAdapter.setText(tvStatus, status);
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
            // Assigning 2 instead of OR-ing drops a pending bit 1, which loses nothing because
            // mask 3 treats both bits alike.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and there is never a field
        // change to react to.
        return false;
    }

    private HomeRoomItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[8]
                , (ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[7]
                , (TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // Clearing the tags removes the layout tags mapBindings used to find these views, and
        // setRootTag then attaches this binding to the root view.
        this.ivCover.setTag(null);
        this.ivMic.setTag(null);
        this.ivHot.setTag(null);
        this.layoutRoot.setTag(null);
        this.tvName.setTag(null);
        this.tvOwner.setTag(null);
        this.tvCount.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        // invalidateAll runs last so the first pass binds every view even before setRoom is
        // called.
        invalidateAll();
    }

    static {
        sIncludes = null;
        // These three ids have no bound values; listing them makes mapBindings place them at slots
        // 8 to 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll, 8);
        sViewsWithIds.put(R.id.iv_home_item_country, 9);
        sViewsWithIds.put(R.id.iv_online_anim, 10);
    }
}
