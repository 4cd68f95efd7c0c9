/*
 * Binds the room header layout to four variables: a full flag, a locked flag, a RoomInfo and a
 * RoomFragment.ClickProxy. RoomInfo drives the lock icon's visibility, the cover image, an "ID:"
 * text and the title. The locked flag chooses the close image's drawable. The close image is shown
 * only when full is true and locked is false. Four ClickListenerImpl callbacks route taps on four
 * views through onClick to the proxy, which is read at tap time. executeBindings adds bits to a
 * local copy of the flags to record which way each Boolean went.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.ui.page.room.main.RoomFragment;

public class RoomTopBarBinding extends FragmentRoomHeaderBinding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-only views in slots 9 to 13. mapBindings is given 14 slots, one more than the largest
     * index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_go_back, 9);
        sViewsWithIds.put(R.id.cv_room_top_avatar, 10);
        sViewsWithIds.put(R.id.ll_one, 11);
        sViewsWithIds.put(R.id.tv_online_num, 12);
        sViewsWithIds.put(R.id.tv_medal, 13);
    }

    /**
     * Setter bits: 0x1 full, 0x2 locked, 0x4 room info, 0x8 listener, 0x10 invalidateAll. Bits
     * 0x20/0x40 (locked false/true) and 0x80/0x100 (full false/true) are added only to the local
     * copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    /**
     * Each callback id must match a case in onClick: 1 top layout, 2 close image, 3 right
     * layout, 4 more layout.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;

    public RoomTopBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private RoomTopBarBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // 0 observed local fields, so onFieldChange has nothing to track.
        super(bindingComponent, root, 0
                , (androidx.cardview.widget.CardView) bindings[10]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (com.vellador.xxm.ui.widget.MarqueeTextView) bindings[4]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.ImageView) bindings[5]
        );
        this.iconImage.setTag(null);
        this.bottomLayout.setTag(null);
        this.rightLayout.setTag(null);
        this.coverImage.setTag(null);
        this.infoLayout.setTag(null);
        this.topLayout.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        this.closeImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 1);
        mCallback4 = new ClickListenerImpl(this, 4);
        mCallback2 = new ClickListenerImpl(this, 2);
        mCallback3 = new ClickListenerImpl(this, 3);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The Boolean setters accept null, which safeUnbox in executeBindings reads as false. A
        // value of the wrong type for an id throws ClassCastException, and an unknown id returns
        // false.
        if (25 == variableId) {
            setFull((java.lang.Boolean) variable);
        } else if (8 == variableId) {
            setLocked((java.lang.Boolean) variable);
        } else if (22 == variableId) {
            setRoomInfo((RoomInfo) variable);
        } else if (BR.click == variableId) {
            setRoomListener((RoomFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRoomListener(RoomFragment.ClickProxy RoomListener) {
        // Bit 0x8 is in none of the masks tested in executeBindings, so a new proxy changes no
        // view. onClick picks it up on the next tap.
        this.roomListener = RoomListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setLocked(java.lang.Boolean Locked) {
        // Bit 0x2 falls in masks 0x12 and 0x13, so both the close image's drawable and its
        // visibility are recomputed.
        this.isLocked = Locked;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setRoomInfo(RoomInfo RoomInfo) {
        // Bit 0x4 falls only in mask 0x14: lock icon, cover, ID text and title.
        this.roomInfo = RoomInfo;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setFull(java.lang.Boolean Full) {
        // Bit 0x1 falls only in mask 0x13, which controls the close image's visibility.
        this.isFull = Full;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public final void onClick(int handler, View instance) {
        // Handler 1 calls fetchRoomInfo, 2 collectRoom, 3 showShareDialog and 4
        // showFunctionDialog. A null proxy or an id outside 1 to 4 makes the tap do nothing.
        switch (handler) {
            case 1: {
                RoomFragment.ClickProxy roomListener = this.roomListener;
                if (roomListener != null) {
                    roomListener.fetchRoomInfo();
                }
                break;
            }
            case 2: {
                RoomFragment.ClickProxy roomListener = this.roomListener;
                if (roomListener != null) {
                    roomListener.collectRoom();
                }
                break;
            }
            case 3: {
                RoomFragment.ClickProxy roomListener = this.roomListener;
                if (roomListener != null) {
                    roomListener.showShareDialog();
                }
                break;
            }
            case 4: {
                RoomFragment.ClickProxy roomListener = this.roomListener;
                if (roomListener != null) {
                    roomListener.showFunctionDialog();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set by a setter during this pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFull = this.isFull;
        java.lang.Boolean isLocked = this.isLocked;
        RoomInfo roomInfo = this.roomInfo;

        // 0x13 is full, locked or invalidate. For example, setFull(true) alone gives 0x1, the mask
        // is nonzero, full unboxes to true, and the local flags become 0x101.
        long fullDirtyFlags = dirtyFlags & 0x13L;
        boolean full;
        if (fullDirtyFlags != 0) {
            full = ViewDataBinding.safeUnbox(isFull);
            if (fullDirtyFlags != 0) {
                if (full) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
        } else {
            full = false;
        }

        // 0x12 is locked or invalidate. The 0 used otherwise is never applied, because the
        // drawable is set only under the same mask.
        long lockedDirtyFlags = dirtyFlags & 0x12L;
        int closeImageResource;
        if (lockedDirtyFlags != 0) {
            boolean locked = ViewDataBinding.safeUnbox(isLocked);
            if (lockedDirtyFlags != 0) {
                if (locked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if (locked) {
                closeImageResource = R.mipmap.ic_room_collected;
            } else {
                closeImageResource = R.mipmap.ic_room_not_collect;
            }
        } else {
            closeImageResource = 0;
        }

        java.lang.String roomInfoIdText;
        java.lang.String roomInfoTitle;
        boolean roomInfoHasRoomPwd;
        java.lang.String roomInfoAvatar;
        // 0x14 is room info or invalidate. A null RoomInfo gives a null title and avatar, no
        // password icon, and the text "ID:0".
        if ((dirtyFlags & 0x14L) != 0) {
            long roomInfoErbanNo;
            if (roomInfo != null) {
                roomInfoTitle = roomInfo.getTitle();
                roomInfoHasRoomPwd = roomInfo.hasRoomPwd();
                roomInfoAvatar = roomInfo.getAvatar();
                roomInfoErbanNo = roomInfo.getErbanNo();
            } else {
                roomInfoTitle = null;
                roomInfoHasRoomPwd = false;
                roomInfoAvatar = null;
                roomInfoErbanNo = 0L;
            }
            // For example, an erban number of 12345 gives "ID:12345".
            roomInfoIdText = "ID:" + roomInfoErbanNo;
        } else {
            roomInfoIdText = null;
            roomInfoTitle = null;
            roomInfoHasRoomPwd = false;
            roomInfoAvatar = null;
        }

        boolean notLocked;
        // Bit 0x100 is set only when full was dirty and true, so locked is unboxed again here.
        // When full is false, notLocked stays false, which cannot change the result below.
        if ((dirtyFlags & 0x100L) != 0) {
            boolean locked = ViewDataBinding.safeUnbox(isLocked);
            if ((dirtyFlags & 0x12L) != 0) {
                if (locked) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            notLocked = !locked;
        } else {
            notLocked = false;
        }

        // Uses the same mask as full because visibility depends on both flags. For example, with
        // full true, setLocked(true) gives 0x2, full sets 0x100, notLocked is false, and false is
        // passed to setVisibleOrGone.
        long closeImageVisibleDirtyFlags = dirtyFlags & 0x13L;
        // shown only when full and not yet collected
        boolean closeImageVisible = closeImageVisibleDirtyFlags != 0 && full && notLocked;

        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindings.setVisibleOrGone(this.iconImage, roomInfoHasRoomPwd);
            ImageBinder.loadRoomCover(this.coverImage, roomInfoAvatar);
            TextViewBindingAdapter.setText(this.nameText, roomInfoIdText);
            TextViewBindingAdapter.setText(this.titleText, roomInfoTitle);
        }
        // Only invalidation (0x10) attaches the callbacks. They are fixed objects that read the
        // proxy at tap time, so a later setRoomListener does not need to reattach them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.bottomLayout.setOnClickListener(mCallback4);
            this.rightLayout.setOnClickListener(mCallback3);
            this.topLayout.setOnClickListener(mCallback1);
            this.closeImage.setOnClickListener(mCallback2);
        }
        if (closeImageVisibleDirtyFlags != 0) {
            ViewBindings.setVisibleOrGone(this.closeImage, closeImageVisible);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Passes the mipmap chosen from locked with no URL. This runs under the same 0x12 mask
            // that computed closeImageResource, so the 0 placeholder is never loaded.
            ImageBinder.loadResourceOrUrl(this.closeImage, closeImageResource, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 lies inside every mask tested (0x10, 0x12, 0x13, 0x14), so an invalidation
            // recomputes and reapplies every view and attaches the callbacks.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

}
