/*
 * Binds one HomeRoom to a list item view. setHomeRoom stores the room, ORs bit 0x1 into dirtyFlags
 * and requests a rebind. The later executeBindings pass reads the title, online count, defUser and
 * roomTag, then pushes them into two badge images and three text views. dirtyFlags is guarded by
 * synchronized(this) and records whether a pass is owed. invalidateAll sets bit 0x2 so that the
 * first pass binds everything. mapBindings fills a nine-slot view array, and the constructor casts
 * its slots into the superclass's typed fields.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.R;
import com.zalbevia.home.HomeRoom;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.ViewBindings;

public class LayoutRoomHotItemBindingImpl extends LayoutRoomHotItemBinding {

    /**
     * The layout includes no other bindings, so mapBindings gets no included-layout table.
     */
    private static final ViewDataBinding.IncludedLayouts noIncludes;
    /**
     * Maps the id-only views to array slots 6, 7 and 8. The other slots come from the layout's own
     * binding tags, which the constructor then clears.
     */
    private static final SparseIntArray viewIdsMap;
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll replaces this with
     * 0x2 before any binding pass runs.
     */
    private long dirtyFlags = -1L;

    static {
        noIncludes = null;
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(R.id.iv_avatar, 6);
        viewIdsMap.put(R.id.iv_turntable, 7);
        viewIdsMap.put(R.id.iv_online_anim, 8);
    }

    public LayoutRoomHotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 is the size of the bindings array, covering slots 0 to 8, so it must grow if the
        // layout gains bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, noIncludes, viewIdsMap));
    }

    private LayoutRoomHotItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[4]
        );
        // Clears the tags mapBindings used to locate these views, leaving View.getTag free for
        // other use.
        this.rootLayout.setTag(null);
        this.ivBadge4.setTag(null);
        this.ivBadge3.setTag(null);
        this.tvTitle.setTag(null);
        this.tvCount.setTag(null);
        this.tvSubtitle.setTag(null);
        setRootTag(root);
        // Sets the full-pass bit so the first executeBindings fills every view even if setHomeRoom
        // is never called.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Only variable id 30 is accepted and routed to setHomeRoom. Any other id returns false so
        // the caller knows it was not handled here.
        if (30 == variableId) {
            setHomeRoom((HomeRoom) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The flag is ORed under the lock, so a change arriving during a binding pass is kept for the
     * next pass instead of being lost.
     */
    public void setHomeRoom(HomeRoom HomeRoom) {
        this.homeRoom = HomeRoom;
        synchronized (this) {
            this.dirtyFlags |= 0x0001L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so bits set while this pass runs trigger
        // another pass rather than being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // "ic_room_1" + homeRoom.defUser
        java.lang.String component2 = null;
        // homeRoom.title
        java.lang.String component3 = null;
        // homeRoom
        HomeRoom homeRoom = this.homeRoom;
        // homeRoom.onlineNum
        int component4 = 0;
        // "" + homeRoom.onlineNum
        java.lang.String component5 = null;
        // "ic_user_type_" + homeRoom.defUser
        java.lang.String component6 = null;
        // homeRoom.defUser
        int component7 = 0;
        // homeRoom.roomTag
        java.lang.String component9 = null;

        // For a null HomeRoom, defUser stays 0, giving "ic_room_10" and "ic_user_type_0", and the
        // online text becomes "0". With defUser 3 the names are "ic_room_13" and
        // "ic_user_type_3".
        if ((dirtyFlags & 0x0003L) != 0) {


            if (homeRoom != null) {
                // read homeRoom.onlineNum
                component4 = homeRoom.getOnlineNum();
                // read homeRoom.title
                component3 = homeRoom.getTitle();
                // read homeRoom.defUser
                component7 = homeRoom.getDefUser();
                // read homeRoom.roomTag
                component9 = homeRoom.getRoomTag();
            }
            // read ("") + (homeRoom.onlineNum)
            component5 = ("") + (component4);
            // read ("ic_room_1") + (homeRoom.defUser)
            component2 = ("ic_room_1") + (component7);
            // read ("ic_user_type_") + (homeRoom.defUser)
            component6 = ("ic_user_type_") + (component7);
        }
        // Mask 0x3 covers both the setHomeRoom bit and the invalidateAll bit, so either one
        // refreshes all five views together.
        if ((dirtyFlags & 0x0003L) != 0) {

            // Each badge gets its built resource name plus the raw defUser value, which is 0 when
            // no room is set.
            ImageBinder.loadMipmapByName(this.ivBadge4, component2, component7);
            ImageBinder.loadMipmapByName(this.ivBadge3, component6, component7);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, component3);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCount, component5);
            ViewBindings.setErbanNoText(this.tvSubtitle, component9);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from setHomeRoom or invalidateAll, means a pass is still owed.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Plain assignment rather than OR: all earlier bits are dropped, and 0x2 alone
                // still satisfies the 0x3 mask, so nothing is skipped.
                dirtyFlags = 0x0002L;
        }
        super.requestRebind();
    }
}
