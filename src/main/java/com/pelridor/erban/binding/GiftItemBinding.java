/*
 * Declares the icon, price text, name text and root views of a gift item layout, plus the bindable
 * gift that a subclass accepts through setGift.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.gift.GiftInfo;

public abstract class GiftItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView giftIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected GiftInfo gift;

  /**
   * Parameters arrive as icon, root, name, price, an order that differs from the field order, so
   * subclasses must pass views in exactly this sequence.
   */
  protected GiftItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView giftIcon, ConstraintLayout rootLayout, TextView nameText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftIcon = giftIcon;
    this.rootLayout = rootLayout;
    this.nameText = nameText;
    this.priceText = priceText;
  }

  public abstract void setGift(@Nullable GiftInfo gift);
}
