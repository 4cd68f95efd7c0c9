/*
 * Binds one report dialog item. The avatar and name views are looked up by id, and the description
 * of a ReportInfoBean is written into the name TextView whenever the bean is set or the binding is
 * invalidated. The avatar view is handed to the superclass but is not bound here.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.pelridor.erban.R;
import com.velnonex.live.ui.page.report.ReportInfoBean;

public class AdapterDialogReportItemBinding extends ReportItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
    }

    private long mDirtyFlags = -1L;

    public AdapterDialogReportItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two mapped ids plus the root at slot 0 give the array size 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AdapterDialogReportItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be the ImageView and slot 2 the TextView, matching sViewsWithIds.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is matched as a literal, and the same 4 is notified by setReportInfo.
        if (4 == variableId) {
            setReportInfo((ReportInfoBean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReportInfo(ReportInfoBean reportInfo) {
        this.reportInfo = reportInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // tvName shows getDesc, not a name. A null reportInfo sets the text to null, so a
            // recycled item is left with no stale text.
            TextViewBindingAdapter.setText(this.tvName, reportInfo != null ? reportInfo.getDesc() : null);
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
            // 0x2 is inside the 0x3 mask checked in executeBindings, so an invalidate alone
            // rewrites tvName.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
