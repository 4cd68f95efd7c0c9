/*
 * Binds a dialog header to an ActivityViewModel's enter-room LiveData and routes two clicks to a
 * NewUserActivityDialog.ClickProxy. The view model setter and the LiveData change callback set
 * dirty bits and request a rebind. executeBindings then re-reads the UserEnterRoomBean,
 * re-registers its observer and writes the online count, title and room name into three text
 * views. Click listeners are attached on a full-invalidate pass, and onClick reads the current
 * handler at click time.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelridor.erban.BR;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.shehuan.niv.NiceImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.zalbevia.user.bean.UserEnterRoomBean;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity.ActivityViewModel;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity.NewUserActivityDialog;

public class VipHeaderBindingImpl extends ActivityDialogBinding implements ClickListenerImpl.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The four ids fill slots 6 to 9 of the 10-slot array; slots 0 to 5 hold the root and the
     * views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lay_open_vip_header, 6);
        sViewsWithIds.put(R.id.ivCover, 7);
        sViewsWithIds.put(R.id.tvID, 8);
        sViewsWithIds.put(R.id.ivHeader, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    /**
     * mCallback1 is built with id 2 and attached to titleText, mCallback2 with id 1 and attached
     * to closeIcon; onClick switches on sourceId, where 2 calls close and 1 calls openEnteredRoom.
     */
    private final View.OnClickListener mCallback2;

    public VipHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private VipHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observed local field: slot 0, the enter-room LiveData.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (ImageView) bindings[1]
            , (CustomRoundAngleImageView) bindings[7]
            , (NiceImageView) bindings[9]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.titleText.setTag(null);
        this.closeIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cancelText.setTag(null);
        this.subtitleText.setTag(null);
        this.tipText.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback1 = new ClickListenerImpl(this, 2);
        this.mCallback2 = new ClickListenerImpl(this, 1);
        // initialize invalidate all
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidate bit; it is in mask 0xb, so the texts are rebound, and
                // it is the only bit that attaches the click listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Takes the view model for id 30 and the click proxy for BR.click; other ids return false.
        if (30 == variableId) {
            setViewModel((ActivityViewModel) variable);
        }
        else if (BR.click == variableId) {
            setClickHandler((NewUserActivityDialog.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRoomInfo((androidx.lifecycle.MutableLiveData<UserEnterRoomBean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets bit 0x1; any other field id reports no change.
     */
    private boolean onChangeRoomInfo(androidx.lifecycle.MutableLiveData<UserEnterRoomBean> RoomInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Bit 0x2 is in mask 0xb, so the next pass reads getEnterRoomData from the new view model and
     * moves the slot 0 observer to it; a null view model unregisters the slot.
     */
    public void setViewModel(@Nullable ActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable NewUserActivityDialog.ClickProxy ClickHandler) {
        // Bit 0x4 is in no mask of executeBindings, because onClick reads presenter only when
        // the click happens.
        this.mPresenter = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock lets a change that arrives mid-pass set a
        // new bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ActivityViewModel viewModel = this.mViewModel;
        String roomInfoGetTitle = null;
        String roomInfoGetRoomName = null;
        String roomInfoGetOnlineNumJavaLangStringValueOf = null;

        // 0xb is the LiveData bit 0x1, the view model bit 0x2 and the full-invalidate bit 0x8; all
        // three texts come from one bean, so any of them rewrites all three. Example: with no view
        // model or a null bean, onlineNum stays 0, so cancelText shows "0" while subtitleText and
        // tipText get null.
        if ((dirtyFlags & 0xbL) != 0) {
            LiveData<UserEnterRoomBean> viewModelEnterRoomData = null;
            UserEnterRoomBean roomInfo = null;
            int roomInfoGetOnlineNum = 0;

            if (viewModel != null) {
                // read viewModel::enterRoomData
                viewModelEnterRoomData = viewModel.getEnterRoomData();
            }

            updateLiveDataRegistration(0, viewModelEnterRoomData);

            if (viewModelEnterRoomData != null) {
                // read viewModel::enterRoomData.getValue()
                roomInfo = viewModelEnterRoomData.getValue();
            }

            if (roomInfo != null) {
                // read viewModel::enterRoomData.getValue().getTitle()
                roomInfoGetTitle = roomInfo.getTitle();
                // read viewModel::enterRoomData.getValue().getOnlineNum()
                roomInfoGetOnlineNum = roomInfo.getOnlineNum();
                // read viewModel::enterRoomData.getValue().getRoomName()
                roomInfoGetRoomName = roomInfo.getRoomName();
            }

            // read String.valueOf(viewModel::enterRoomData.getValue().getOnlineNum())
            roomInfoGetOnlineNumJavaLangStringValueOf = String.valueOf(roomInfoGetOnlineNum);
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // The callbacks never change after the constructor, so they are attached only on the
            // full-invalidate pass.
            this.titleText.setOnClickListener(this.mCallback1);
            this.closeIcon.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, roomInfoGetOnlineNumJavaLangStringValueOf);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, roomInfoGetTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, roomInfoGetRoomName);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                NewUserActivityDialog.ClickProxy presenter = this.mPresenter;

                // With no handler set, the click does nothing; the same holds for the other case.
                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.close();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull = false;
                // presenter
                NewUserActivityDialog.ClickProxy presenter = this.mPresenter;

                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {

                    presenter.openEnteredRoom();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
