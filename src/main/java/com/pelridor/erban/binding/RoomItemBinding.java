/*
 * Binds a room item layout to a MineRecordViewModel and a profile click handler. It maps the
 * inflated views and watches two LiveData fields of the view model: the room info and a boolean
 * room flag. Each rebind fills the cover image, title, description and online count, and toggles
 * two views. Setters and LiveData callbacks only record dirty bits under the object lock and
 * request a rebind. executeBindings later takes those bits and updates only the views whose masks
 * match.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.binding.ViewBindings;
import com.velnonex.live.ui.page.home.minerecord.MineRecordFragment;
import com.velnonex.live.ui.page.home.minerecord.MineRecordViewModel;
import com.zalbevia.room.bean.RoomInfo;

import pl.droidsonroids.gif.GifImageView;

public class RoomItemBinding extends HomeTabBinding implements ClickListenerImpl.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    private final View.OnClickListener clickListener;
    // Bit 0: room info, bit 1: welcome flag, bit 2: view model, bit 3: action handler, bit 4: full rebind
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView roomDescView;
    @NonNull
    private final ImageView onlineAnimView;
    @NonNull
    private final LinearLayout rightLayout;

    static {
        viewsWithIds.put(R.id.v_footprint, 8);
        viewsWithIds.put(R.id.cv_room_info, 9);
        viewsWithIds.put(R.id.lay_right, 10);
        viewsWithIds.put(R.id.iv_online_anim, 11);
        viewsWithIds.put(R.id.tabs, 12);
        viewsWithIds.put(R.id.view_pager, 13);
    }

    public RoomItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }

    private RoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, ids 0 and 1, which executeBindings
        // registers with updateLiveDataRegistration and onFieldChange dispatches on.
        super(bindingComponent, root, 2
                , (CardView) bindings[9]
                , (GifImageView) bindings[11]
                , (CustomRoundAngleImageView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[10]
                , (TabLayout) bindings[12]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ViewPager) bindings[13]);
        // Clearing the binding tags after mapping leaves the views with no leftover tag values.
        this.avatarImage.setTag(null);
        this.contentLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[3];
        this.titleView.setTag(null);
        this.roomDescView = (TextView) bindings[4];
        this.roomDescView.setTag(null);
        this.onlineAnimView = (ImageView) bindings[5];
        this.onlineAnimView.setTag(null);
        this.rightLayout = (LinearLayout) bindings[6];
        this.rightLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to onClick, which ignores it because this layout has a single
        // clickable view.
        this.clickListener = new ClickListenerImpl(this, 1);
        // Replaces the initial -1 with the full-rebind bit, so the first executeBindings pass
        // binds every view and attaches the click listener.
        invalidateAll();
    }

    /**
     * Runs when local field 1 (the hasRoom LiveData) emits; fieldId 0 means the whole value
     * changed, and bit 2 reruns only the visibility block.
     */
    private boolean onWelcomeFlagChanged(androidx.lifecycle.MutableLiveData<Boolean> flag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs when local field 0 (the roomInfo LiveData) emits; bit 1 reruns the cover, title,
     * description and count block but not the visibility block.
     */
    private boolean onRoomInfoChanged(@Nullable androidx.lifecycle.MutableLiveData<RoomInfo> roomInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onRoomInfoChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1:
                return onWelcomeFlagChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Variable ids 30 and 7 match the ids passed to notifyPropertyChanged in the two setters;
        // any other id is rejected with false.
        if (30 == variableId) {
            setViewModel((MineRecordViewModel) variable);
        } else if (7 != variableId) {
            return false;
        } else {
            setActionHandler((MineRecordFragment.ProfileClickHandler) variable);
        }
        return true;
    }

    /**
     * Bit 8 is in no executeBindings mask, so setting a handler redraws nothing; onClick reads the
     * field when the tap happens.
     */
    public void setActionHandler(@Nullable MineRecordFragment.ProfileClickHandler onClickHandler) {
        this.itemViewModel = onClickHandler;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Bit 4 lies in both the 0x15 and 0x16 masks, so a new model makes the next pass re-register
     * both of its LiveData fields and recompute every text and visibility.
     */
    public void setViewModel(@Nullable MineRecordViewModel roomItemViewModel) {
        this.viewModel = roomItemViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        MineRecordFragment.ProfileClickHandler viewModel = this.itemViewModel;
        // With no handler set, a tap is silently ignored.
        boolean hasHandler = viewModel != null;
        if (hasHandler) {
            viewModel.openUserProfile();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and zeroing under the lock means bits set while binding runs are kept
        // for the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MineRecordViewModel viewModel = this.viewModel;
        boolean descEmpty = false;
        boolean noTitle = false;
        boolean showOnlineAnim = false;
        boolean showRightLayout = false;
        String title = null;
        String roomDesc = null;
        String onlineNumText = null;
        String coverPicture = null;
        // 0x17 is bits 1, 2, 4 and 16; 0x15 drops the hasRoom bit and 0x16 drops the roomInfo bit,
        // so each LiveData change touches only its own views.
        if ((0x17L & dirtyFlags) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData liveData = viewModel != null ? viewModel.roomInfo : null;
                // Re-registering slot 0 switches observation to the current model's LiveData, so a
                // replaced view model stops driving this row.
                updateLiveDataRegistration(0, liveData);
                RoomInfo value = liveData != null ? (RoomInfo) liveData.getValue() : null;
                String onlineNum = null;
                if (value != null) {
                    roomDesc = value.getRoomDesc();
                    onlineNum = String.valueOf(value.getOnlineNum());
                    coverPicture = value.getAvatar();
                    title = value.getTitle();
                }
                // With no RoomInfo value, roomDesc and title stay null, which later selects both
                // fallback strings.
                descEmpty = com.blankj.utilcode.util.StringUtils.isEmpty(roomDesc);
                onlineNumText = String.valueOf(onlineNum);
                noTitle = title == null;
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= descEmpty ? 64 : 32;
                }
                if ((dirtyFlags & 0x15L) != 0) {
                    dirtyFlags |= noTitle ? 256 : 128;
                }
            }
            if ((dirtyFlags & 0x16L) != 0) {
                LiveData lifedata = viewModel != null ? viewModel.hasRoom : null;
                updateLiveDataRegistration(1, lifedata);
                // safeUnbox turns a missing value into false; for example, a null hasRoom hides
                // the right layout and shows the online animation, while true does the reverse.
                boolean welcomeFlag = ViewDataBinding.safeUnbox(lifedata != null ? (Boolean) lifedata.getValue() : null);
                showRightLayout = welcomeFlag;
                showOnlineAnim = !welcomeFlag;
            }
        }
        if ((0x15L & dirtyFlags) != 0) {
            if (descEmpty) {
                // Fallbacks are applied only after the whole compute phase, so a missing
                // description or title shows a resource string instead of blank text.
                roomDesc = this.roomDescView.getResources().getString(R.string.default_welcome_to_room);
            }
            if (noTitle) {
                title = this.titleView.getResources().getString(R.string.room_edit);
            }
        }
        if ((0x15L & dirtyFlags) != 0) {
            ImageBinder.loadRoomCover(this.avatarImage, coverPicture);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.roomDescView, roomDesc);
            // titleText receives the online count, not the title; the title goes to titleView.
            TextViewBindingAdapter.setText(this.titleText, onlineNumText);
        }
        if ((0x10L & dirtyFlags) != 0) {
            // The listener depends on no variable, so it is set only on a full rebind (bit 16),
            // that is once after construction or after each invalidateAll.
            this.contentLayout.setOnClickListener(this.clickListener);
        }
        if ((0x16L & dirtyFlags) != 0) {
            ViewBindings.setVisibleOrGone(this.onlineAnimView, showOnlineAnim);
            ViewBindings.setVisibleOrGone(this.rightLayout, showRightLayout);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, including one set only by setActionHandler, counts as a pending
            // binding.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 16 rather than OR-ing it drops older bits, but 16 is inside every mask, so
            // the next pass redoes all blocks anyway.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }
}
