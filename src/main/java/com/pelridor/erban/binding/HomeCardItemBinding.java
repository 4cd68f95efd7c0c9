/*
 * Abstract binding for a card item: a CardView root holding an avatar and an info container with
 * name and description texts, all fixed by the constructor. The bound data is one
 * RoomActivityItem, supplied through the abstract setItem that a concrete subclass implements.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;

public abstract class HomeCardItemBinding extends ViewDataBinding {

  public final CardView cardRoot;

  public final ImageView ivAvatar;

  public final LinearLayout layoutInfo;

  public final TextView tvName;

  public final TextView tvDesc;

  /**
   * The field named itemHandler holds a RoomActivityItem bean, not a handler type.
   */
  protected RoomActivityItem itemHandler;

  protected HomeCardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardRoot, ImageView ivAvatar, LinearLayout layoutInfo, TextView tvName,
      TextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardRoot = cardRoot;
    this.ivAvatar = ivAvatar;
    this.layoutInfo = layoutInfo;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
  }

  /**
   * Only declared here; the implementing subclass decides how the item reaches the views and what
   * a null item shows.
   */
  public abstract void setItem(RoomActivityItem itemHandler);
}
