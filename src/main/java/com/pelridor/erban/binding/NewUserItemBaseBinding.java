/*
 * Holds the views of a new-user list row as public final fields. Each field is assigned once in
 * the constructor, and the class adds no behavior of its own.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.shehuan.niv.NiceImageView;

public abstract class NewUserItemBaseBinding extends ViewDataBinding {
  public final DrawableTextView buInvite;
  public final RelativeLayout container;
  public final NiceImageView imageView;
  public final ImageView ivNewUserItemSex;
  public final ImageView ivShareFansOption;
  public final LevelView levelViewNewUserList;
  /**
   * Typed as a plain View, so any view class in the layout can fill this slot.
   */
  public final View topLine;
  public final TextView tvItemName;
  public final TextView tvNewUserItemAge;

  protected NewUserItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
      DrawableTextView buInvite, RelativeLayout container, NiceImageView imageView,
      ImageView ivNewUserItemSex, ImageView ivShareFansOption, LevelView levelViewNewUserList,
      View topLine,
      TextView tvItemName, TextView tvNewUserItemAge) {
    // localFieldCount is forwarded unchanged; NewUserItemBinding passes 0, so no observables are
    // registered.
    super(bindingComponent, root, localFieldCount);
    this.buInvite = buInvite;
    this.container = container;
    this.imageView = imageView;
    this.ivNewUserItemSex = ivNewUserItemSex;
    this.ivShareFansOption = ivShareFansOption;
    this.levelViewNewUserList = levelViewNewUserList;
    this.topLine = topLine;
    this.tvItemName = tvItemName;
    this.tvNewUserItemAge = tvNewUserItemAge;
  }
}
