/*
 * Binds a dialog layout to a CpViewModel and a CpDialog.ClickProxy presenter. executeBindings
 * reads the CpInfoBean held by the view model's cp info LiveData. It puts the bean's two avatars
 * into the image views and its nicks, love day, love value and level into the text views. A change
 * to that LiveData, a new view model or invalidateAll each set a bit in mDirtyFlags and request a
 * rebind. A click on cpTime goes through onClick, which hands the bean's current value to the
 * presenter; the presenter is read only at click time.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.ui.page.me.cp.CpInfoBean;
import com.velnonex.live.ui.page.me.cp.CpViewModel;
import com.velnonex.live.ui.page.me.cp.CpDialog;

public class CpRelationBinding extends FragmentMyCpDialogBinding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to slots 9 to 11 of the bindings
     * array. mapBindings is given 12 slots, so the largest index here must stay below 12.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_cp_tips, 9);
        sViewsWithIds.put(R.id.tv_remove_cp_time, 10);
        sViewsWithIds.put(R.id.g_remove_cp, 11);
    }

    /**
     * Bit meanings: 0x1 the observed LiveData changed, 0x2 a new view model, 0x4 a new presenter,
     * 0x8 invalidateAll. Starting at -1 sets every bit until the constructor's invalidateAll
     * replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    private final FrameLayout mRootFrame;

    private final View.OnClickListener mHandler;

    public CpRelationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private CpRelationBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // The 1 is the count of observed local fields. There is one, slot 0, which holds the cp
        // info LiveData registered in executeBindings and checked in onFieldChange.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.Group) bindings[11]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[10]
        );
        // Tagged views get their tags cleared once mapBindings has used them to fill the array.
        // The untagged views in sViewsWithIds are not touched.
        this.cpIcon2.setTag(null);
        this.cpIcon3.setTag(null);
        this.mRootFrame = (android.widget.FrameLayout) bindings[0];
        this.mRootFrame.setTag(null);
        this.cpName.setTag(null);
        this.cpDays.setTag(null);
        this.cpLevel.setTag(null);
        this.cpScore.setTag(null);
        this.cpRank.setTag(null);
        this.cpTime.setTag(null);
        setRootTag(root);
        // listeners
        mHandler = new ClickListenerImpl(this, 1);
        // Runs after mHandler exists, so the first pass can attach a non-null listener to cpTime.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 30 is the view model and BR.click the presenter. Other ids return false.
        if (30 == variableId) {
            setViewModel((CpViewModel) variable);
        } else if (BR.click == variableId) {
            setPresenter((CpDialog.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPresenter(CpDialog.ClickProxy Presenter) {
        // Setting only the presenter changes no view: bit 0x4 is outside both masks tested in
        // executeBindings.
        this.cpPageInfo = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(CpViewModel viewModel) {
        // Bit 0x2 is in mask 0xb, so the next pass reads the new model's LiveData and registers it
        // in slot 0 in place of the old one.
        this.cpPageHeader = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int handler, View instance) {
        CpViewModel viewModel = this.cpPageHeader;
        CpDialog.ClickProxy presenter = this.cpPageInfo;
        if (presenter != null && viewModel != null) {
            LiveData<CpInfoBean> viewModelCpInfoLive = viewModel.getCpInfoLive();
            if (viewModelCpInfoLive != null) {
                presenter.onCpClick(viewModelCpInfoLive.getValue());
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onCpInfoChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
    }

    private boolean onCpInfoChanged(androidx.lifecycle.MutableLiveData<CpInfoBean> CpInfo, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Setting 0x1 and returning true makes
        // the framework schedule a rebind that rereads the value.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CpViewModel viewModel = this.cpPageHeader;
        java.lang.String cpInfoNickLeft = null;
        java.lang.String cpInfoNickRight = null;
        java.lang.String cpInfoAvatarLeft = null;
        java.lang.String cpInfoAvatarRight = null;
        java.lang.String cpInfoLoveDay = null;
        java.lang.String cpInfoLoveValue = null;
        java.lang.String cpInfoCpLevelText = null;

        // 0xb is 0x1, 0x2 and 0x8 together. For example, setPresenter alone leaves 0x4, and 0x4 &
        // 0xb is 0, so the views are left as they are.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<CpInfoBean> cpInfo = null;
            if (viewModel != null) {
                cpInfo = viewModel.getCpInfoLive();
            }
            int cpInfoCpLevel = 0;
            // Moves the slot 0 observer onto the current LiveData, or drops it when there is none.
            // LiveData updates reach onFieldChange only while a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, cpInfo);
            CpInfoBean cpInfoValue = null;
            if (cpInfo != null) {
                cpInfoValue = cpInfo.getValue();
            }
            if (cpInfoValue != null) {
                cpInfoNickLeft = cpInfoValue.getNickLeft();
                cpInfoLoveValue = cpInfoValue.getLoveValue();
                cpInfoLoveDay = cpInfoValue.getLoveDay();
                cpInfoCpLevel = cpInfoValue.getCpLevel();
                cpInfoNickRight = cpInfoValue.getNickRight();
                cpInfoAvatarLeft = cpInfoValue.getAvatarLeft();
                cpInfoAvatarRight = cpInfoValue.getAvatarRight();
            }
            // With no bean, the level stays 0 and this gives "0" while every other text is null.
            cpInfoCpLevelText = "" + cpInfoCpLevel;
        }
        if ((dirtyFlags & 0xbL) != 0) {
            ImageBinder.loadImageWithFlag(this.cpIcon2, cpInfoAvatarLeft, true);
            ImageBinder.loadImageWithFlag(this.cpIcon3, cpInfoAvatarRight, true);
            // Each text view gets the bean value named in its call, for example cpName gets the
            // love day string and cpDays the level text.
            TextViewBindingAdapter.setText(this.cpName, cpInfoLoveDay);
            TextViewBindingAdapter.setText(this.cpDays, cpInfoCpLevelText);
            TextViewBindingAdapter.setText(this.cpLevel, cpInfoLoveValue);
            TextViewBindingAdapter.setText(this.cpScore, cpInfoNickLeft);
            TextViewBindingAdapter.setText(this.cpRank, cpInfoNickRight);
        }
        // Only invalidateAll sets 0x8, so the listener is attached on the first pass and again
        // after any later invalidation.
        if ((dirtyFlags & 0x8L) != 0) {
            this.cpTime.setOnClickListener(mHandler);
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
            // Assigns instead of OR-ing, but since 0x8 falls inside 0xb a full invalidation still
            // rebinds every view as well as the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

}
