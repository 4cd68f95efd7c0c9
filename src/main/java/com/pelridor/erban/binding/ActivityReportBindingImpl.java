/*
 * Binds the report screen. Two RecyclerViews get their adapters, those adapters receive lists
 * copied from two LiveData in the report view model, and the submit and cancel buttons forward
 * clicks to a click handler. Four setters and two observed LiveData each own a bit in mDirtyFlags.
 * executeBindings takes the flags and clears them under the lock, then runs each block whose mask
 * meets them. onFieldChange maps changes in slots 0 and 1 to bits 0x20 and 0x40.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.BR;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.report.ReportActivity;
import com.velnonex.live.ui.page.report.ReportViewModel;

public class ActivityReportBindingImpl extends ActivityReportBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 1);
        sViewsWithIds.put(R.id.btn_cancel, 2);
        sViewsWithIds.put(R.id.et_content, 3);
        sViewsWithIds.put(R.id.iv_add_image, 4);
        sViewsWithIds.put(R.id.rv_images, 5);
        sViewsWithIds.put(R.id.rv_reasons, 6);
        sViewsWithIds.put(R.id.tv_count, 7);
        sViewsWithIds.put(R.id.tv_report_title, 8);
        sViewsWithIds.put(R.id.tv_reason, 9);
        sViewsWithIds.put(R.id.tv_hint, 10);
        sViewsWithIds.put(R.id.tv_tip, 11);
        sViewsWithIds.put(R.id.tv_error, 12);
        sViewsWithIds.put(R.id.divider, 13);
    }

    private long mDirtyFlags = -1L;

    public ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ActivityReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observer slots 0 and 1, which executeBindings uses.
        super(bindingComponent, root, 2, (DrawableTextView) bindings[1], (DrawableTextView) bindings[2], (EditText) bindings[3], (ImageView) bindings[4], (RecyclerView) bindings[5], (RecyclerView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (TextView) bindings[12], (View) bindings[13]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each accepted id selects one setter. An unmatched id returns false and stores nothing.
        if (18 == variableId) {
            setImageAdapter((ListAdapter) variable);
        } else if (30 == variableId) {
            setReportData((ReportViewModel) variable);
        } else if (BR.click == variableId) {
            setListener((ReportActivity.ReportClickHandler) variable);
        } else if (BR.adapter == variableId) {
            setReasonAdapter((ListAdapter) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setImageAdapter(ListAdapter imageAdapter) {
        this.imageAdapter = imageAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setReportData(ReportViewModel reportData) {
        this.reportData = reportData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    public void setListener(ReportActivity.ReportClickHandler listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setReasonAdapter(ListAdapter reasonAdapter) {
        this.reasonAdapter = reasonAdapter;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Bit 0x1 is the image adapter and 0x10 is the full bind set by invalidateAll. The
        // reason-adapter block below uses 0x8 with the same full-bind bit.
        if ((dirtyFlags & 0x11L) != 0) {
            this.rvImages.setAdapter(this.imageAdapter);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.rvReasons.setAdapter(this.reasonAdapter);
        }
        // the report data's types and photos feed the two lists (slots 0 and 1 watch them)
        if ((dirtyFlags & 0x7BL) != 0) {
            // Mask 0x7B is every bit except the listener's: either adapter, the model, a full bind
            // or either list change. For example, when the images list emits, onFieldChange adds
            // 0x40. Because 0x40 & 0x7B is nonzero, both lists are resubmitted. Because 0x40 &
            // 0x11, 0x40 & 0x18 and 0x40 & 0x14 are zero, the adapters and click listeners stay.
            androidx.lifecycle.MutableLiveData<java.util.List<com.velnonex.live.ui.page.report.ReportInfoBean>> types = reportData != null ? reportData.getReportTypes() : null;
            updateLiveDataRegistration(0, types);
            // The registration above happens even when nothing is submitted, so a list that is
            // null now still triggers a pass once it gets a value.
            if (reasonAdapter != null && types != null && types.getValue() != null) {
                // A fresh copy is submitted because ListAdapter ignores a list that is the same
                // instance it already holds. Without the copy, an in-place change to that list
                // would never be diffed.
                reasonAdapter.submitList(new java.util.ArrayList<>(types.getValue()));
            }
            androidx.lifecycle.MutableLiveData<java.util.List<String>> pics = reportData != null ? reportData.getImages() : null;
            updateLiveDataRegistration(1, pics);
            if (imageAdapter != null && pics != null && pics.getValue() != null) {
                imageAdapter.submitList(new java.util.ArrayList<>(pics.getValue()));
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ReportActivity.ReportClickHandler handler = this.listener;
            // The lambdas capture the handler read above. Without a handler, both buttons lose
            // their listeners.
            this.btnSubmit.setOnClickListener(handler == null ? null : v -> handler.submit());
            this.btnCancel.setOnClickListener(handler == null ? null : v -> handler.close());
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
            // Every mask in executeBindings contains 0x10, so this single bit runs all four blocks
            // and replaces any pending setter bits.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field id 0 from slots 0 and 1 is handled. Returning true lets the base class
        // schedule the rebind.
        if (fieldId == 0 && (localFieldId == 0 || localFieldId == 1)) {
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x20L : 0x40L;
            }
            return true;
        }
        return false;
    }
}
