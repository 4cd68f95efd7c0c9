/*
 * Concrete binding for a benefit item: an icon and three text views inside a LinearLayout
 * container. It watches three String LiveData fields of a MiscViewModel and holds a close handler.
 * A LiveData change arrives in onFieldChange, sets one dirty bit and triggers a rebind, and
 * executeBindings then tests those bits against masks so it re-reads and refreshes only the
 * affected views. One click listener, attached to tvTitle, calls onClose on the current handler
 * when that handler is present.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.pelridor.erban.BR;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.ImageBinder;
import com.velnonex.live.member.vip.VipRightDetailDialog;
import com.velnonex.live.common.data.MiscViewModel;

public class ViewModelItemBindingImpl extends VipBenefitBinding implements ClickListenerImpl.ClickHandler {

    /**
     * sIncludes and sViewsWithIds are both null because the layout has no included bindings and no
     * views found only by id, so mapBindings fills the slots from the layout's binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.LinearLayout     container;

    /**
     * The listener is created once in the constructor, so every binding pass attaches the same
     * instance.
     */
    private final android.view.View.OnClickListener mCallback1;

    /**
     * The field starts with all bits set until the constructor's invalidateAll replaces the value
     * with 0x20.
     */
    private long mDirtyFlags = -1L;

    public ViewModelItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: the container at index 0 and four bound views at indexes 1 to
        // 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ViewModelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A localFieldCount of 3 reserves local ids 0, 1 and 2, which match the three
        // updateLiveDataRegistration calls in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3, (TextView) bindings[4], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.tvTitle.setTag(null);
        this.ivIcon.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.tvContent.setTag(null);
        this.tvAction.setTag(null);
        setRootTag(root);
        // The id 1 comes back as sourceId in onClick. There is only one listener,
        // so that method ignores it.
        this.mCallback1 = new ClickListenerImpl(this, 1);
        invalidateAll();
    }

    /**
     * fieldId 0 means the LiveData's value itself changed, which sets bit 0x4; any other field id
     * is ignored and returns false.
     */
    private boolean onChangeViewModelContent(androidx.lifecycle.MutableLiveData<String> ViewModelContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelSubtitle(androidx.lifecycle.MutableLiveData<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(androidx.lifecycle.MutableLiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This routes by the local id under which each LiveData was registered. For example, a
        // change to the LiveData registered as 1 reaches onChangeViewModelSubtitle and sets 0x2,
        // and returning true makes the framework request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelContent((androidx.lifecycle.MutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The literal 30 is the same id passed to notifyPropertyChanged in setUserInfo. A value of
        // the wrong type for either id throws ClassCastException.
        if (30 == variableId) {
            setUserInfo((MiscViewModel) variable);
        }
        else if (BR.click == variableId) {
            setItemModel((VipRightDetailDialog.DetailCloseHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This sets bit 0x10, but no mask in executeBindings includes 0x10, so the rebind it requests
     * refreshes no views. The click listener picks up the new handler anyway, because it reads
     * benefitCallback at click time.
     */
    public void setItemModel(VipRightDetailDialog.DetailCloseHandler ItemModel) {
        this.benefitCallback = ItemModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    /**
     * This sets bit 0x8, which is part of the 0x29, 0x2a and 0x2c masks. A new view model
     * therefore makes the next pass re-register all three LiveData and refresh the icon and both
     * text views.
     */
    public void setUserInfo(MiscViewModel UserInfo) {
        this.benefitHandler = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // itemModel
        VipRightDetailDialog.DetailCloseHandler itemModel = this.benefitCallback;
        // itemModel != null
        boolean itemModelJavaLangObjectNull = false;

        itemModelJavaLangObjectNull = (itemModel) != (null);
        if (itemModelJavaLangObjectNull) {
            itemModel.onClose();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under the lock, so a change that arrives during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // userInfo
        MiscViewModel userInfo = this.benefitHandler;
        // userInfo.title.getValue()
        java.lang.String userInfoTitleGetValue = null;
        // userInfo.subtitle.getValue()
        java.lang.String userInfoSubtitleGetValue = null;
        // userInfo.content.getValue()
        java.lang.String userInfoContentGetValue = null;

        // 0x2f is 0x1, 0x2, 0x4, 0x8 and 0x20 together, which is every bit except the handler's
        // 0x10.
        if ((dirtyFlags & 0x2fL) != 0) {

            // 0x29 is 0x20, 0x8 and 0x1. For example, if only the LiveData at local id 0 changes,
            // the dirty value is 0x1: it passes 0x2f and 0x29, fails 0x2a and 0x2c, and so only
            // tvAction is updated.
            if ((dirtyFlags & 0x29L) != 0) {
                // read userInfo.message
                LiveData userInfoTitle = (userInfo != null) ? userInfo.message : null;
                // This moves the observer at local id 0 to the current LiveData, or drops it when
                // that LiveData is null, so the previous view model's LiveData stops triggering
                // rebinds.
                updateLiveDataRegistration(0, userInfoTitle);
                // A null view model or a null LiveData leaves the text null.
                userInfoTitleGetValue = (userInfoTitle != null) ? (java.lang.String) userInfoTitle.getValue() : null;
            }
            if ((dirtyFlags & 0x2aL) != 0) {
                // read userInfo.subTitle
                LiveData userInfoSubtitle = (userInfo != null) ? userInfo.subTitle : null;
                // 0x2a is 0x20, 0x8 and 0x2, so this runs on a full pass, a new view model, or a
                // change to the LiveData at local id 1.
                updateLiveDataRegistration(1, userInfoSubtitle);
                userInfoSubtitleGetValue = (userInfoSubtitle != null) ? (java.lang.String) userInfoSubtitle.getValue() : null;
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                // read userInfo.content
                LiveData userInfoContent = (userInfo != null) ? userInfo.content : null;
                // 0x2c is 0x20, 0x8 and 0x4, and the observer for local id 2 follows the same
                // register-or-drop rule.
                updateLiveDataRegistration(2, userInfoContent);
                if (userInfoContent != null) {
                    userInfoContentGetValue = (java.lang.String) userInfoContent.getValue();
                }
            }
        }
        // Only invalidateAll sets 0x20, so the listener is attached during a full pass and is not
        // reattached on later partial passes.
        if ((dirtyFlags & 0x20L) != 0) {
            this.tvTitle.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The helper receives the content value, which is null when userInfo or its LiveData
            // is null.
            ImageBinder.loadBannerFitWidth(this.ivIcon, userInfoContentGetValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, userInfoSubtitleGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAction, userInfoTitleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // This reports true from the moment any bit is set until executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings includes 0x20, so one full pass registers all three
            // LiveData, refreshes all three views and attaches the click listener.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
        /* flag mapping
            flag 0 (0x1L): userInfo.title
            flag 1 (0x2L): userInfo.subtitle
            flag 2 (0x4L): userInfo.content
            flag 3 (0x8L): userInfo
            flag 4 (0x10L): itemModel
            flag 5 (0x20L): null
        flag mapping end*/
}
