/*
 * Binds a ReportInfoBean to a LinearLayout holding one TextView, showing the bean's description.
 * setReportInfo stores the bean, sets a dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under synchronized(this) and writes getDesc into textView, or null when no bean
 * is set. The constructor calls invalidateAll so the first pass always runs.
 */
package com.pelridor.erban.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.velnonex.live.ui.page.report.ReportInfoBean;

public class ReportInfoBindingImpl extends ReportInfoBinding  {

  @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because both views are found only through binding tags: slot 0 is the root container and
   * slot 1 is the text view.
   */
  @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public ReportInfoBindingImpl(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Only variable id 30 is accepted, as the report bean; other ids return false.
      if (30 == variableId) {
            setReportInfo((ReportInfoBean) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }
  @Override
  public void setReportInfo(@androidx.annotation.Nullable ReportInfoBean ViewModel) {
    this.reportInfo = ViewModel;
    synchronized(this) {
        dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock, so a setter running during this pass is not lost but
    // triggers another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
        java.lang.String androidStringValueOfReportInfoGetDesc = null;
        ReportInfoBean reportInfo = this.reportInfo;

        // Mask 0x3 matches either the bean bit or the invalidateAll bit. For example, the flags
        // are 0x1 after setReportInfo(null), 0x1 & 0x3 is nonzero, and the text is cleared to
        // null.
        if((dirtyFlags & 0x3L) != 0) {
                if(reportInfo != null) {
                    androidStringValueOfReportInfoGetDesc = reportInfo.getDesc();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, androidStringValueOfReportInfoGetDesc);
        }

  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
            return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    super.requestRebind();
  }

    private ReportInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.container.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): reportInfo
        flag 1 (0x2L): null
        flag mapping end*/
}
