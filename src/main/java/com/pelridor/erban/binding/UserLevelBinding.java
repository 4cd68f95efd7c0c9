/*
 * Declares the views of a user level row (avatar, name and marquee nickname, gender and country
 * icons, level view, id and three info texts) and three bindable values: a UserLevelInfo, a
 * Boolean and a click listener. Each value is set through an abstract setter that a subclass
 * implements.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zalbevia.bean.UserLevelInfo;

public abstract class UserLevelBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LevelView levelView;

  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final MarqueeTextView nickNameView;

  @NonNull
  public final TextView idText;

  @NonNull
  public final TextView infoText2;

  @NonNull
  public final ImageView countryIcon;

  @NonNull
  public final TextView infoText1;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final TextView infoText3;

  @Bindable
  protected UserLevelInfo userLevel;

  @Bindable
  protected Boolean showFlag;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Parameter order differs from the field order: the avatar comes first and the marquee nickname
   * last, so subclasses must pass views in this sequence.
   */
  protected UserLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarView, TextView nameView, ImageView genderIcon, ImageView countryIcon,
      LevelView levelView, LinearLayout contentLayout, TextView idText, TextView infoText1,
      TextView infoText2, TextView infoText3, MarqueeTextView nickNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
    this.genderIcon = genderIcon;
    this.countryIcon = countryIcon;
    this.levelView = levelView;
    this.contentLayout = contentLayout;
    this.idText = idText;
    this.infoText1 = infoText1;
    this.infoText2 = infoText2;
    this.infoText3 = infoText3;
    this.nickNameView = nickNameView;
  }

  public abstract void setUserLevel(@Nullable UserLevelInfo userLevel);

  /**
   * Takes a boxed Boolean, so null is a possible value besides true and false.
   */
  public abstract void setFlag(@Nullable Boolean flag);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
