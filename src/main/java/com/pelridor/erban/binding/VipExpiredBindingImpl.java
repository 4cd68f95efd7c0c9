/*
 * Binds the expired-membership dialog layout. It maps seven view slots from the root, attaches two
 * click listeners on a full rebind, and routes their clicks by source id to the dialog's handler.
 * executeBindings reads and clears the dirty flags under the instance lock. Setting the handler
 * marks a bit and requests a rebind, while the view model is only stored. The handler is read when
 * a click fires, so it can be set after the first binding.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.OnClickListener;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredDialogFragment;
import com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired.VipExpiredViewModel;

public class VipExpiredBindingImpl extends VipExpiredBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slots 3 to 6 are found by id: the header layout, the icon and the two time texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lay_open_vip_header, 3);
        sViewsWithIds.put(R.id.iv_vip_invalid, 4);
        sViewsWithIds.put(R.id.tv_expired_time1, 5);
        sViewsWithIds.put(R.id.tv_expired_time2, 6);
    }

    // Dirty bits: 0x2 click handler, 0x4 full rebind
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback2;

    public VipExpiredBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: 0 is the root, 1 and 2 are the clickable texts, and 3 to 6 are the
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VipExpiredBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are reserved, since nothing here observes LiveData or observable fields.
        super(bindingComponent, root, 0
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                , (ImageView) bindings[4]
                , (ConstraintLayout) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        this.gotoOpenVip.setTag(null);
        this.noOpenVip.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        // Leaves only bit 0x4 set, so the first pass attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 30 is compared as a literal for the view model. A value of the wrong type for either id
        // fails its cast.
        if (30 == variableId) {
            setViewModel((VipExpiredViewModel) variable);
        } else if (BR.click == variableId) {
            setVipHandler((VipExpiredDialogFragment.VipExpiredHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(VipExpiredViewModel ViewModel) {
        // Only stored: no dirty bit is set, no rebind is requested, and executeBindings never
        // reads it.
        this.vipExpiredViewModel = ViewModel;
    }

    public void setVipHandler(VipExpiredDialogFragment.VipExpiredHandler VipHandler) {
        // Bit 0x2 is never tested in executeBindings, so the rebind it requests changes no view;
        // the new handler takes effect at the next click.
        this.clickHandler = VipHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only when 0x4 is set; later passes with only 0x2 do nothing.
        if ((dirtyFlags & 0x4L) != 0) {
            this.gotoOpenVip.setOnClickListener(mCallback2);
            this.noOpenVip.setOnClickListener(mCallback1);
        }
    }

    /**
     * Source id 1 is noOpenVip and calls close; 2 is gotoOpenVip and calls onConfirm. A click with
     * no handler set is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        VipExpiredDialogFragment.VipExpiredHandler clickHandler = this.clickHandler;

        switch (sourceId) {
            case 1: {
                if (clickHandler != null) {
                    clickHandler.close();
                }
                break;
            }
            case 2: {
                if (clickHandler != null) {
                    clickHandler.onConfirm();
                }
                break;
            }
        }
    }
}
