/*
 * Binds the member privilege screen. Two switches show Boolean LiveData from the view model, and
 * the back image and both switches forward clicks to a click proxy. The setters and the LiveData
 * changes set bits in mDirtyFlags. executeBindings takes the bits and clears them under the lock,
 * then uses masks so that each bit refreshes only the views that depend on it. The two LiveData
 * values use observer slots 0 and 1. Their changes reach onFieldChange, which sets one bit per
 * slot for the next pass.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import com.kyleduo.switchbutton.SwitchButton;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting.MemberPrivilegeViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting.MemberPrivilegesActivity;

public class ActivityMemberPrivilegeBinding extends MemberPrivilegesBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.back_image, 1);
        sViewsWithIds.put(R.id.vip_layout, 2);
        sViewsWithIds.put(R.id.member_layout, 3);
        sViewsWithIds.put(R.id.remind_switch, 4);
        sViewsWithIds.put(R.id.chat_switch, 5);
        sViewsWithIds.put(R.id.desc_text, 6);
        sViewsWithIds.put(R.id.name_text, 7);
    }

    private long mDirtyFlags = -1L;

    public ActivityMemberPrivilegeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ActivityMemberPrivilegeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves the two observer slots in which executeBindings registers the switch
        // states.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (LinearLayout) bindings[2], (LinearLayout) bindings[3], (SwitchButton) bindings[4], (SwitchButton) bindings[5], (TextView) bindings[6], (TextView) bindings[7]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setActivityHandler((MemberPrivilegesActivity.ClickProxy) variable);
        } else if (30 == variableId) {
            setViewModel((MemberPrivilegeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivityHandler(MemberPrivilegesActivity.ClickProxy activityHandler) {
        this.activityHandler = activityHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(MemberPrivilegeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x1 handler, 0x2 view model, 0x4 full rebind, 0x8 / 0x10 the two switch states.
        MemberPrivilegeViewModel model = this.viewModel;
        // Mask 0xe covers the view model, a full bind and slot 0. For example, when the follow
        // state emits, onFieldChange adds 0x8. Because 0x8 & 0xe is nonzero, the remind switch
        // refreshes. Because 0x8 & 0x16 and 0x8 & 0x5 are zero, the chat switch and the listeners
        // stay as they were.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<Boolean> follow = model == null ? null : model.getFollowForbiddenState();
            updateLiveDataRegistration(0, follow);
            // A null model, a null LiveData or a null value each leave the switch unchecked.
            this.remindSwitch.setChecked(follow != null && Boolean.TRUE.equals(follow.getValue()));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            LiveData<Boolean> invisible = model == null ? null : model.getOpenInvisibleState();
            updateLiveDataRegistration(1, invisible);
            this.chatSwitch.setChecked(invisible != null && Boolean.TRUE.equals(invisible.getValue()));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            final MemberPrivilegesActivity.ClickProxy handler = this.activityHandler;
            // Each lambda captures the handler read above, so a new handler takes effect only
            // after its 0x1 bit runs this block again. With no handler, all three listeners are
            // cleared.
            this.remindSwitch.setOnClickListener(handler == null ? null : v -> handler.onFollowClick());
            this.chatSwitch.setOnClickListener(handler == null ? null : v -> handler.onInvisibleClick());
            this.backImage.setOnClickListener(handler == null ? null : v -> handler.close());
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from slots 0 and 1 is handled. Returning true lets the base class
        // schedule a rebind that uses the bit set below.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x8L : 0x10L;
        }
        return true;
    }
}
