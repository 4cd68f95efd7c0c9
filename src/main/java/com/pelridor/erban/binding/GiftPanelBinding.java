/*
 * Abstract binding for a panel layout that holds ten views, among them five icon slots, an SVGA
 * animation view and a ConstraintLayout Group that sets visibility for several views together. It
 * carries two bound variables, a CloseHandler and an ErbanNoDetailViewModel, but declares no
 * setters for them. The concrete subclass must supply both the setters and the binding logic.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.mall.PurchaseSuccessDialog.CloseHandler;
import com.velnonex.live.viewmodel.erbanno.ErbanNoDetailViewModel;

public abstract class GiftPanelBinding extends ViewDataBinding {
  public final TextView titleText;

  public final Group groupCover;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final SVGAImageView svgaEffect;

  public final TextView nameText;

  public final TextView countText;

  /**
   * This field is protected and null until the subclass assigns it.
   */
  protected CloseHandler panelCallback;

  protected ErbanNoDetailViewModel panelViewModel;

  /**
   * Several parameters share a type, so the subclass must pass them in exactly this order; a
   * swapped pair would compile but wire the wrong view.
   */
  protected GiftPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, Group groupCover, ImageView iconOne, ImageView iconTwo,
      ImageView iconThree, ImageView iconFour, ImageView iconFive, SVGAImageView svgaEffect,
      TextView nameText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.groupCover = groupCover;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.svgaEffect = svgaEffect;
    this.nameText = nameText;
    this.countText = countText;
  }
}
