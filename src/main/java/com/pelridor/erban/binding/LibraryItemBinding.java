/*
 * Abstract binding for an item layout with two images and three text views inside a
 * ConstraintLayout, fed by one ErbanNoLibraryBean through setBean. The concrete subclass supplies
 * the views to the constructor and implements the setter.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.data.bean.mall.ErbanNoLibraryBean;

public abstract class LibraryItemBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView imageLeft;

  public final ImageView imageRight;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  /**
   * This field is null until setBean is called.
   */
  protected ErbanNoLibraryBean bean;

  /**
   * The three TextView parameters share a type, so their order must match the subclass's call or
   * text lands in the wrong view.
   */
  protected LibraryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageLeft, ImageView imageRight, TextView titleText,
      TextView subtitleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
  }

  /**
   * The subclass decides how the bean's values reach the six views.
   */
  public abstract void setBean(ErbanNoLibraryBean bean);
}
