/*
 * Binds a room-background customization screen to a RoomBgEditViewModel and a click proxy. The
 * view model's flag LiveData and string LiveData are observed in local slots 0 and 1. Their
 * changes come back through onFieldChange and set dirty bits 0x1 and 0x2; setViewModel sets 0x4
 * and invalidateAll sets 0x10. executeBindings turns these bits into visibility for two groups and
 * a hint, image loads from the string, and, on full invalidation, five click listeners that route
 * through onClick to the presenter. With no view model both values read as null.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgCustomFragment;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgEditViewModel;

public class RoomBgCustomBindingImpl extends RoomBgCustomBinding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids 10 to 15 get fixed slots. Slots 0 to 9 are found through binding tags, which is why
     * those views have setTag(null) called on them after mapping.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * The root ScrollView and a second Group are held here because the parent constructor takes no
     * parameters for slots 0 and 9.
     */
    private final ScrollView scrollView;
    private final Group group;
    /**
     * Each callback wraps this binding with an id from 1 to 5, and that id selects the branch in
     * onClick.
     */
    private final View.OnClickListener callback5;
    private final View.OnClickListener callback3;
    private final View.OnClickListener callback1;
    private final View.OnClickListener callback4;
    private final View.OnClickListener callback2;
    /**
     * Bits: 0x1 flag LiveData, 0x2 string LiveData, 0x4 view model, 0x8 presenter, 0x10 full
     * invalidation. 0x20 and 0x40 are set only inside executeBindings.
     */
    private long mDirtyFlags = -1;
    static {
        sViewsWithIds.put(R.id.textView3, 10);
        sViewsWithIds.put(R.id.tv_cus_tips, 11);
        sViewsWithIds.put(R.id.iv_room_bg_top, 12);
        sViewsWithIds.put(R.id.iv_cus_bottom, 13);
        sViewsWithIds.put(R.id.iv_reset_select, 14);
        sViewsWithIds.put(R.id.iv_ensure, 15);
    }

    public RoomBgCustomBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RoomBgCustomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves observer slots 0 and 1 for the flag and string
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 2,
                (Group) bindings[8],
                (ImageView) bindings[2],
                (ImageView) bindings[13],
                (TextView) bindings[15],
                (ImageView) bindings[7],
                (TextView) bindings[14],
                (ImageView) bindings[6],
                (ImageView) bindings[5],
                (ImageView) bindings[12],
                (ImageView) bindings[1],
                (TextView) bindings[10],
                (TextView) bindings[11],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        this.groupBg.setTag(null);
        this.previewImage.setTag(null);
        this.checkImage.setTag(null);
        this.coverImage.setTag(null);
        this.iconImage.setTag(null);
        this.badgeImage.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.group = (Group) bindings[9];
        this.group.setTag(null);
        this.subtitleText.setTag(null);
        this.hintText.setTag(null);
        setRootTag(root);
        callback5 = new ClickListenerImpl(this, 5);
        callback3 = new ClickListenerImpl(this, 3);
        callback1 = new ClickListenerImpl(this, 1);
        callback4 = new ClickListenerImpl(this, 4);
        callback2 = new ClickListenerImpl(this, 2);
        invalidateAll();
    }

    /**
     * fieldId 0 means the LiveData value itself changed. Any other id is ignored and returns
     * false, so no rebind is requested.
     */
    private boolean onChangeTitle(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeEnabled(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
            Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEnabled((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 30 carries the view model and BR.click carries the presenter; the casts throw
        // ClassCastException if the value has the wrong type.
        if (30 == variableId) {
            setViewModel((com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgEditViewModel) value);
        } else if (BR.click == variableId) {
            setPresenter((RoomBgCustomFragment.ClickProxy) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(RoomBgCustomFragment.ClickProxy presenter) {
        this.listener = presenter;
        synchronized (this) {
            // Bit 0x8 is in none of the masks in executeBindings, because onClick reads listener
            // when a click happens rather than during binding.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgEditViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 is part of masks 0x17, 0x15 and 0x16, so a new view model rereads both LiveData
            // values and updates visibility and images.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean listenerNonNull1 = false;
        boolean listenerNonNull2 = false;
        boolean listenerNonNull3 = false;
        boolean listenerNonNull4 = false;
        boolean listenerNonNull5 = false;
        // Every branch checks listener for null first, so clicks before setPresenter, or after it
        // is set to null, do nothing.
        switch (sourceId) {
            case 1: {
                listenerNonNull1 = listener != null;
                if (listenerNonNull1) {
                    listener.onBack();
                }
                break;
            }
            case 2: {
                listenerNonNull2 = listener != null;
                if (listenerNonNull2) {
                    listener.onConfirm();
                }
                break;
            }
            case 3: {
                listenerNonNull3 = listener != null;
                if (listenerNonNull3) {
                    listener.onChooseImage();
                }
                break;
            }
            case 4: {
                listenerNonNull4 = listener != null;
                if (listenerNonNull4) {
                    listener.onReset();
                }
                break;
            }
            case 5: {
                listenerNonNull5 = listener != null;
                if (listenerNonNull5) {
                    listener.onDismissDialog();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        
        RoomBgEditViewModel vm = viewModel;
        String title = null;
        boolean titleNull = false;
        boolean enabledBound = false;
        boolean xViewModel = false;
        boolean xGroup = false;
        boolean xGroupBg = false;
        Boolean enabled = null;

        // Mask 0x17 is any change except the presenter's.
        if ((dirtyFlags & 0x17L) != 0) {
            // The flag is read only when the flag, the view model or a full invalidation is
            // pending. safeUnbox turns null into false, so a missing flag shows group and hides
            // groupBg.
            if ((dirtyFlags & 0x15L) != 0) {
                LiveData flagData = vm != null ? vm.getFlagData() : null;
                updateLiveDataRegistration(0, flagData);
                enabled = flagData != null ? (Boolean) flagData.getValue() : null;
                xGroupBg = safeUnbox(enabled);
                xViewModel = !xGroupBg;
                xGroup = safeUnbox(xViewModel);
            }
            // The string is reread for every bit in 0x17. Re-registering slot 1 moves the observer
            // to the new view model's LiveData when the view model has changed.
            LiveData titleData = vm != null ? vm.getStringData() : null;
            updateLiveDataRegistration(1, titleData);
            title = titleData != null ? (String) titleData.getValue() : null;
            titleNull = title == null;
            // 0x40 marks that the hint visibility depends on the flag value
            if ((dirtyFlags & 0x17L) != 0) {
                if (titleNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
        }
        // Needed when only the string changed (bit 0x2): the earlier 0x15 block was skipped, yet
        // the hint still depends on the flag whenever the title is null.
        if ((dirtyFlags & 0x40L) != 0) {
            LiveData flagData = vm != null ? vm.getFlagData() : null;
            updateLiveDataRegistration(0, flagData);
            enabled = flagData != null ? (Boolean) flagData.getValue() : null;
            xGroupBg = safeUnbox(enabled);
            xViewModel = !xGroupBg;
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Example: a null title and a false flag give xViewModel true, so the hint shows; a
            // non-null title or a true flag hides it.
            enabledBound = titleNull ? xViewModel : false;
        }
        
        if ((dirtyFlags & 0x15L) != 0) {
            com.velnonex.live.binding.ViewBindings.setVisibleOrGone(this.groupBg, xGroupBg);
            com.velnonex.live.binding.ViewBindings.setVisibleOrGone(this.group, xGroup);
        }
        // Listeners are attached only on a full invalidation, since they never change after
        // construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.previewImage.setOnClickListener(callback2);
            this.checkImage.setOnClickListener(callback5);
            this.coverImage.setOnClickListener(callback4);
            this.badgeImage.setOnClickListener(callback1);
            this.subtitleText.setOnClickListener(callback3);
        }
        // Both images take the title string as their source, so a title change (0x2) reloads them
        // without touching visibility.
        if ((dirtyFlags & 0x16L) != 0) {
            com.velnonex.live.binding.ImageBinder.showImage(this.previewImage, title,
                    R.mipmap.ic_room_bg_cus_add,
                    R.mipmap.ic_room_bg_cus_add, 0);
            com.velnonex.live.binding.ImageBinder.loadResourceOrUrl(this.iconImage, 0, title);
        }
        if ((dirtyFlags & 0x17L) != 0) {
            com.velnonex.live.binding.ViewBindings.setVisibleOrGone(this.hintText, enabledBound);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x10 rather than OR-ing it. That bit selects every block in executeBindings,
            // including the listener wiring, so earlier pending bits add nothing.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
