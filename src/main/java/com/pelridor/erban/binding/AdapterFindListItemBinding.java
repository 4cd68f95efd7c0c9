/*
 * Declares the views of a room card as non-null public final fields, assigned once in the
 * constructor. Subclasses look the views up and pass them in. Of the 25 view parameters, some
 * share a name style with no tie to layout position: the subclass decides which layout view
 * becomes, say, titleText. The field order in the class is unrelated to the parameter order, since
 * each assignment goes by name.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.shehuan.niv.NiceImageView;
import com.zalbevia.home.HomeRoom;

/**
 * Holds the views of a room card. The room value lives in the bindable field for subclasses to
 * bind.
 */
public abstract class AdapterFindListItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final CustomRoundAngleImageView coverView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final LinearLayout infoLayout3;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView countText2;

  /**
   * This is the only variable. It is protected, so subclasses write it directly.
   */
  @Bindable
  protected HomeRoom room;

  /**
   * Parameters are assigned by name, not in field order. Many share a type, so two swapped
   * same-typed arguments in a subclass still compile but bind the wrong views.
   */
  protected AdapterFindListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout avatarFrame, FrameLayout layoutFrame, NiceImageView avatarView1,
      NiceImageView avatarView2, NiceImageView avatarView3, ImageView iconView1, ImageView iconView2,
      ImageView iconView3, ImageView iconView4, CustomRoundAngleImageView coverView, ImageView badgeView1,
      ImageView badgeView2, ImageView badgeView3, ImageView badgeView4, ConstraintLayout rootLayout,
      RelativeLayout bottomLayout, LinearLayout infoLayout1, LinearLayout infoLayout2,
      LinearLayout infoLayout3, TextView titleText, TextView subtitleText, TextView countText1,
      TextView countText2, TextView nameText, TextView tagText) {
    // Every view is marked @NonNull but none is checked here, so a subclass must pass non-null
    // views.
    super(_bindingComponent, _root, _localFieldCount);
    // Every final field must be assigned here exactly once. A new final view field needs a new
    // parameter and assignment, or the class does not compile.
    this.avatarFrame = avatarFrame;
    this.layoutFrame = layoutFrame;
    // The three avatar fields take NiceImageView, a type distinct from the plain ImageView icons
    // and badges.
    this.avatarView1 = avatarView1;
    this.avatarView2 = avatarView2;
    this.avatarView3 = avatarView3;
    this.iconView1 = iconView1;
    this.iconView2 = iconView2;
    this.iconView3 = iconView3;
    this.iconView4 = iconView4;
    // coverView is the only CustomRoundAngleImageView, so a mismatched argument here fails to
    // compile rather than binding silently.
    this.coverView = coverView;
    this.badgeView1 = badgeView1;
    this.badgeView2 = badgeView2;
    this.badgeView3 = badgeView3;
    this.badgeView4 = badgeView4;
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.infoLayout1 = infoLayout1;
    this.infoLayout2 = infoLayout2;
    this.infoLayout3 = infoLayout3;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText1 = countText1;
    this.countText2 = countText2;
    this.nameText = nameText;
    this.tagText = tagText;
  }

  /**
   * These finals are declared after the constructor, which Java allows. They are still assigned by
   * it before any method can read them.
   */
  @NonNull
  public final TextView countText1;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconView3;

  @NonNull
  public final NiceImageView avatarView3;

  /**
   * avatarView1, avatarView2 and avatarView3 share a type, so only the subclass argument order
   * separates them.
   */
  @NonNull
  public final NiceImageView avatarView1;

  @NonNull
  public final LinearLayout infoLayout1;

  @NonNull
  public final ImageView badgeView2;

  @NonNull
  public final ImageView badgeView3;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final NiceImageView avatarView2;

  @NonNull
  public final ImageView badgeView1;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final ImageView iconView4;

  @NonNull
  public final ImageView iconView1;

  @NonNull
  public final LinearLayout infoLayout2;

  @NonNull
  public final ImageView iconView2;

  @NonNull
  public final ImageView badgeView4;
}
