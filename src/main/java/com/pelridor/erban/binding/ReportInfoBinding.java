/*
 * Abstract data-binding holder for a report layout: it exposes a LinearLayout container and a
 * TextView, and keeps a ReportInfoBean that a subclass must store and bind through setReportInfo.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.report.ReportInfoBean;

public abstract class ReportInfoBinding extends ViewDataBinding {

  public final LinearLayout container;

  public final TextView textView;

  protected ReportInfoBean reportInfo;

  protected ReportInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.textView = textView;
  }

  public abstract void setReportInfo(ReportInfoBean reportInfo);

}
