/*
 * Drives a report dialog layout: a ReportViewModel supplies a LiveData list of ReportInfoBean that
 * is bound into rvResult through a ListAdapter, and a ClickProxy presenter receives the cancel and
 * confirm clicks. Each setter stores its value, ORs its own bit into mDirtyFlags and requests a
 * rebind; executeBindings reads and clears the bits under the lock and refreshes only the affected
 * views. The list LiveData is observed in local field slot 0, so a new list value sets bit 1 and
 * brings another pass. Clicks go through two ClickListenerImpl instances back into onClick with a
 * source id.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.pelridor.erban.generated.callback.ClickListenerImpl;
import com.velnonex.live.binding.RecyclerViewBindings;

public class ReportEditBinding extends RoomSearchBinding implements ClickListenerImpl.ClickHandler  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 1 list value changed, 2 view model, 4 adapter, 8 presenter, 16 invalidateAll; it
     * starts all set, so the binding reports pending work until the first pass.
     */
    private long mDirtyFlags = -1L;

    public ReportEditBinding(DataBindingComponent _bindingComponent, View _root) {
        // Five slots: the root at 0, rvResult at 1, the two text views at 2 and 3, and report_edit
        // at 4 from sViewsWithIds.
        this(_bindingComponent, _root,
                ViewDataBinding.mapBindings(_bindingComponent, _root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the report list LiveData registered in executeBindings, which is why
                // the object can be cast to that type.
                return onChangeListData((androidx.lifecycle.MutableLiveData<java.util.List<com.velnonex.live.ui.page.report.ReportInfoBean>>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 30 selects the view model; the adapter and click ids are compared with BR
        // constants.
        if (30 == variableId) {
            setViewModel((com.velnonex.live.v2.business.ui.commonpage.room.report.ReportViewModel) variable);
        } else if (BR.adapter == variableId) {
            setAdapter((androidx.recyclerview.widget.ListAdapter) variable);
        } else if (BR.click == variableId) {
            setPresenter((com.velnonex.live.v2.business.ui.commonpage.room.report.ReportDialogFragment.ClickProxy) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAdapter(androidx.recyclerview.widget.ListAdapter adapter) {
        this.adapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public void setPresenter(com.velnonex.live.v2.business.ui.commonpage.room.report.ReportDialogFragment.ClickProxy presenter) {
        // The presenter is kept in the inherited searchCallback field, which onClick reads at
        // click time.
        this.searchCallback = presenter;
        synchronized (this) {
            // Bit 8 is set, but no mask in executeBindings includes it, because the click
            // listeners are fixed and look the presenter up when a click happens.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setViewModel(com.velnonex.live.v2.business.ui.commonpage.room.report.ReportViewModel viewModel) {
        // The view model is kept in the inherited roomHandler field, which executeBindings reads.
        this.roomHandler = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        boolean finalSearchCallback1 = false;
        com.velnonex.live.v2.business.ui.commonpage.room.report.ReportDialogFragment.ClickProxy searchCallback = this.searchCallback;

        // Source 1 calls onSubmitClick and source 2 calls close. With a null presenter the click
        // does nothing.
        switch (sourceId) {
            // The presenter is read once per click, so one set after the last pass is still used
            // without a rebind.
            case 1: {
                finalSearchCallback1 = (searchCallback) != null;
                if (finalSearchCallback1) {
                    searchCallback.onSubmitClick();
                }
                break;
            }
            case 2: {
                finalSearchCallback1 = (searchCallback) != null;
                if (finalSearchCallback1) {
                    searchCallback.close();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.velnonex.live.v2.business.ui.commonpage.room.report.ReportViewModel roomHandler = this.roomHandler;
        androidx.recyclerview.widget.ListAdapter adapter = this.adapter;

        java.util.List<com.velnonex.live.ui.page.report.ReportInfoBean> roomHandlerReportListIs = null;
        LiveData<java.util.List<com.velnonex.live.ui.page.report.ReportInfoBean>> roomHandlerReportList = null;

        // Mask 0x17 is bits 1, 2, 4 and 16: a new list value, a new view model, a new adapter or
        // invalidateAll. For example setAdapter alone sets 4, and 4 & 0x17 is 4, so the list is
        // read and rebound.
        if ((dirtyFlags & 0x17L) != 0L) {

            if (roomHandler != null) {
                // read roomHandler.reportList
                roomHandlerReportList = roomHandler.getReportList();
            }
            // This runs even when the LiveData is null, so a null value replaces whatever was
            // registered in slot 0 before.
            updateLiveDataRegistration(0, roomHandlerReportList);

            if (roomHandlerReportList != null) {
                // read roomHandler.reportList.getValue()
                roomHandlerReportListIs = roomHandlerReportList.getValue();
            }
        }

        // 0x10 is set only by invalidateAll, so the listeners are attached once per full
        // invalidation, with the constructor's call providing the first.
        if ((dirtyFlags & 0x10L) != 0L) {


            this.tvCancel.setOnClickListener(mCallback1);
            this.tvConfirm.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x17L) != 0L) {

            // The list may be null when the view model or its LiveData is null; it is passed to
            // bindList as it is, with two false flags.
            RecyclerViewBindings.bindList(this.rvResult, adapter, roomHandlerReportListIs,
                    false, false);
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
            // Overwriting with 16 drops the other bits, and nothing is lost because 16 alone
            // satisfies mask 0x17 and so rebinds the list.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    private boolean onChangeListData(MutableLiveData<java.util.List<com.velnonex.live.ui.page.report.ReportInfoBean>> listData, int fieldId) {
        // Field id 0 stands for the LiveData value itself changing; returning true makes the base
        // class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        } else {
            return false;
        }
    }

    private ReportEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves the single LiveData slot used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.widget.EditText) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        this.tvCancel.setTag(null);
        this.tvConfirm.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rvResult.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickListenerImpl(this, 2);
        mCallback2 = new ClickListenerImpl(this, 1);
        // invalidateAll comes after both callbacks exist, since the first pass attaches them.
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.report_edit, 4);
    }
}
