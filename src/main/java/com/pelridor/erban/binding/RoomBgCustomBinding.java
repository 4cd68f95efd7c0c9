/*
 * Abstract binding for a layout holding a Group, seven image views and six text views, plus two
 * bound variables: a RoomBgCustomFragment.ClickProxy and a RoomBgEditViewModel. No setters or
 * binding logic appear here. The concrete subclass passes in the located views, must declare
 * setters for both variables, and decides how the Group's visibility and the view model's data
 * reach the views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgCustomFragment;
import com.velnonex.live.ui.page.roomEdit.roomBg.RoomBgEditViewModel;

public abstract class RoomBgCustomBinding extends ViewDataBinding {
  public final Group groupBg;

  public final ImageView previewImage;

  public final ImageView selectedImage;

  public final TextView titleText;

  public final ImageView checkImage;

  public final TextView nameText;

  public final ImageView coverImage;

  public final ImageView iconImage;

  public final ImageView borderImage;

  public final ImageView badgeImage;

  public final TextView priceText;

  public final TextView timeText;

  public final TextView subtitleText;

  public final TextView hintText;

  /**
   * This field is protected and null until the subclass assigns it, so binding code that attaches
   * it to views must handle null.
   */
  protected RoomBgCustomFragment.ClickProxy listener;

  protected RoomBgEditViewModel viewModel;

  /**
   * Image and text parameters alternate with no fixed pattern, so the subclass must pass them in
   * exactly this order. A swap between two ImageViews compiles but wires the wrong view.
   */
  protected RoomBgCustomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupBg, ImageView previewImage, ImageView selectedImage, TextView titleText,
      ImageView checkImage, TextView nameText, ImageView coverImage, ImageView iconImage,
      ImageView borderImage, ImageView badgeImage, TextView priceText, TextView timeText,
      TextView subtitleText, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupBg = groupBg;
    this.previewImage = previewImage;
    this.selectedImage = selectedImage;
    this.titleText = titleText;
    this.checkImage = checkImage;
    this.nameText = nameText;
    this.coverImage = coverImage;
    this.iconImage = iconImage;
    this.borderImage = borderImage;
    this.badgeImage = badgeImage;
    this.priceText = priceText;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }
}
