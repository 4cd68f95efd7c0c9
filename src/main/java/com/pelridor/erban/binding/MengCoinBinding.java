/*
 * Abstract binding for a coin display: a ConstraintLayout root with four icon images, an SVGA
 * effect view and a coin-count text, all fixed by the constructor. The bound data is a
 * MengCoinBean held in mMengCoin and supplied through the abstract setMengCoin, which a concrete
 * subclass implements.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.zalbevia.mengcoin.MengCoinBean;

public abstract class MengCoinBinding extends ViewDataBinding {
  protected MengCoinBean mMengCoin;

  public final ConstraintLayout layoutRoot;

  public final ImageView ivIcon1;

  public final ImageView ivIcon2;

  public final ImageView ivIcon3;

  public final ImageView ivIcon4;

  public final SVGAImageView svgaEffect;

  public final TextView tvCoinCount;

  protected MengCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3,
      ImageView ivIcon4, SVGAImageView svgaEffect, TextView tvCoinCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.svgaEffect = svgaEffect;
    this.tvCoinCount = tvCoinCount;
  }

  /**
   * Only declared here; the implementing subclass decides how the bean reaches the views and what
   * a null bean shows.
   */
  public abstract void setMengCoin(MengCoinBean mengCoin);
}
