/*
 * Holds nine icon views, eight labels and the root of a panel layout, plus two bindable values: a
 * MallViewModel presenter and a NumberGiveDialog.DialogActions. No setters for these values are
 * declared here, so subclasses decide how presenter and itemViewModel are assigned and bound.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.dialog.number.NumberGiveDialog;
import com.velnonex.live.home.controller.MallViewModel;

public abstract class InfoPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon2;

  @NonNull
  public final ImageView icon1;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView icon7;

  @NonNull
  public final ImageView icon6;

  @NonNull
  public final ImageView icon5;

  @NonNull
  public final ImageView icon4;

  @NonNull
  public final TextView label7;

  @NonNull
  public final TextView label8;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label4;

  @NonNull
  public final ImageView icon9;

  @NonNull
  public final ImageView icon8;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label5;

  @Bindable
  protected MallViewModel presenter;

  @Bindable
  protected NumberGiveDialog.DialogActions itemViewModel;

  /**
   * Expects the root first, then icons 1 to 9, then labels 1 to 8; _localFieldCount goes to
   * ViewDataBinding as the number of observed local fields a subclass will register, and each view
   * reference is stored once as a final field.
   */
  protected InfoPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
      ImageView icon5, ImageView icon6, ImageView icon7, ImageView icon8, ImageView icon9,
      TextView label1, TextView label2, TextView label3, TextView label4, TextView label5,
      TextView label6, TextView label7, TextView label8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon1 = icon1;
    this.icon2 = icon2;
    this.icon3 = icon3;
    this.icon4 = icon4;
    this.icon5 = icon5;
    this.icon6 = icon6;
    this.icon7 = icon7;
    this.icon8 = icon8;
    this.icon9 = icon9;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
    this.label8 = label8;
  }

}
