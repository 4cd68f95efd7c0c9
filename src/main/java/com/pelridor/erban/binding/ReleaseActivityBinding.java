/*
 * Abstract binding for a form that releases an activity. It holds two EditText fields for title
 * and content, a cover image with an add-cover image, a date row with start and end time texts, a
 * rule text, and submit and cancel texts. The constructor stores these ten views. The protected
 * activityHandler and clickHandler, a HomeViewModel and a ReleaseClickHandler, are not assigned
 * here.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.home.find.activity.ReleaseActivityActivity;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public abstract class ReleaseActivityBinding extends ViewDataBinding {

  public final EditText etTitle;

  public final EditText etContent;

  public final ImageView ivCover;

  public final ImageView ivAddCover;

  public final LinearLayout layoutDate;

  public final TextView tvStartTime;

  public final TextView tvEndTime;

  public final TextView tvRule;

  public final TextView tvSubmit;

  protected HomeViewModel activityHandler;

  public final TextView tvCancel;

  protected ReleaseActivityActivity.ReleaseClickHandler clickHandler;

  /**
   * tvCancel is declared after activityHandler but is passed last, after tvSubmit. Callers must
   * follow the parameter order, not the field order; a swap among the TextView arguments still
   * compiles.
   */
  protected ReleaseActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etTitle, EditText etContent, ImageView ivCover, ImageView ivAddCover,
      LinearLayout layoutDate, TextView tvStartTime, TextView tvEndTime, TextView tvRule,
      TextView tvSubmit, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.ivCover = ivCover;
    this.ivAddCover = ivAddCover;
    this.layoutDate = layoutDate;
    this.tvStartTime = tvStartTime;
    this.tvEndTime = tvEndTime;
    this.tvRule = tvRule;
    this.tvSubmit = tvSubmit;
    this.tvCancel = tvCancel;
  }
}
