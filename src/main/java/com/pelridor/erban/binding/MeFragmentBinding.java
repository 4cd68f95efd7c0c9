/*
 * Abstract binding for a profile page. Under one ConstraintLayout root it keeps nine Group
 * references, eighteen image views (four named plus fourteen numbered icons), an SVGA avatar and
 * sixteen text views for profile details and counts. The constructor stores all 45 view references
 * once after the superclass constructor. The single bound variable, mMeViewModel, is a MePageItem
 * that this class declares but never assigns.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.ui.page.me.MePageItem;

public abstract class MeFragmentBinding extends ViewDataBinding {
  protected MePageItem mMeViewModel;

  public final ConstraintLayout layoutRoot;

  /**
   * Each Group is a ConstraintLayout helper. Setting its visibility shows or hides every view it
   * references at once, so toggling groupVip or the others changes several views together.
   */
  public final Group groupVip;

  public final Group groupFans;

  public final Group groupFollow;

  public final Group groupGift;

  public final Group groupWallet;

  public final Group groupMedal;

  public final Group groupTask;

  public final Group groupLevel;

  public final Group groupBadge;

  public final ImageView ivVip;

  public final ImageView ivFans;

  public final ImageView ivFollow;

  public final ImageView ivGift;

  /**
   * The numbered icons carry no meaning in their names. Which image each one shows is decided by
   * the layout, so check there before reusing one.
   */
  public final ImageView ivIcon1;

  public final ImageView ivIcon2;

  public final ImageView ivIcon3;

  public final ImageView ivIcon4;

  public final ImageView ivIcon5;

  public final ImageView ivIcon6;

  public final ImageView ivIcon7;

  public final ImageView ivIcon8;

  public final ImageView ivIcon9;

  public final ImageView ivIcon10;

  public final ImageView ivIcon11;

  public final ImageView ivIcon12;

  public final ImageView ivIcon13;

  public final ImageView ivIcon14;

  /**
   * An SVGAImageView plays SVGA animation files rather than only static images.
   */
  public final SVGAImageView svgaAvatar;

  public final TextView tvNickname;

  public final TextView tvId;

  public final TextView tvFans;

  public final TextView tvFollow;

  public final TextView tvWallet;

  public final TextView tvGift;

  public final TextView tvLevel;

  public final TextView tvVip;

  public final TextView tvTask;

  public final TextView tvMedal;

  public final TextView tvBadge;

  public final TextView tvSignature;

  public final TextView tvCity;

  public final TextView tvAge;

  public final TextView tvGender;

  public final TextView tvCoin;

  /**
   * This long list is positional, and runs of neighbours share a type (Group, ImageView,
   * TextView). A swapped argument still compiles and binds the wrong view, so keep callers in
   * exactly this order.
   */
  protected MeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout layoutRoot, Group groupVip, Group groupFans, Group groupFollow,
      Group groupGift, Group groupWallet, Group groupMedal, Group groupTask, Group groupLevel,
      Group groupBadge, ImageView ivVip, ImageView ivFans, ImageView ivFollow, ImageView ivGift,
      ImageView ivIcon1, ImageView ivIcon2, ImageView ivIcon3, ImageView ivIcon4,
      ImageView ivIcon5, ImageView ivIcon6, ImageView ivIcon7, ImageView ivIcon8,
      ImageView ivIcon9, ImageView ivIcon10, ImageView ivIcon11, ImageView ivIcon12,
      ImageView ivIcon13, ImageView ivIcon14, SVGAImageView svgaAvatar, TextView tvNickname,
      TextView tvId, TextView tvFans, TextView tvFollow, TextView tvWallet, TextView tvGift,
      TextView tvLevel, TextView tvVip, TextView tvTask, TextView tvMedal, TextView tvBadge,
      TextView tvSignature, TextView tvCity, TextView tvAge, TextView tvGender, TextView tvCoin) {
    // Java requires the super call first, so ViewDataBinding receives the component, root and
    // local field count before any final field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRoot = layoutRoot;
    this.groupVip = groupVip;
    this.groupFans = groupFans;
    this.groupFollow = groupFollow;
    this.groupGift = groupGift;
    this.groupWallet = groupWallet;
    this.groupMedal = groupMedal;
    this.groupTask = groupTask;
    this.groupLevel = groupLevel;
    this.groupBadge = groupBadge;
    this.ivVip = ivVip;
    this.ivFans = ivFans;
    this.ivFollow = ivFollow;
    this.ivGift = ivGift;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.ivIcon4 = ivIcon4;
    this.ivIcon5 = ivIcon5;
    this.ivIcon6 = ivIcon6;
    this.ivIcon7 = ivIcon7;
    this.ivIcon8 = ivIcon8;
    this.ivIcon9 = ivIcon9;
    this.ivIcon10 = ivIcon10;
    this.ivIcon11 = ivIcon11;
    this.ivIcon12 = ivIcon12;
    this.ivIcon13 = ivIcon13;
    this.ivIcon14 = ivIcon14;
    this.svgaAvatar = svgaAvatar;
    this.tvNickname = tvNickname;
    this.tvId = tvId;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvWallet = tvWallet;
    this.tvGift = tvGift;
    this.tvLevel = tvLevel;
    this.tvVip = tvVip;
    this.tvTask = tvTask;
    this.tvMedal = tvMedal;
    this.tvBadge = tvBadge;
    this.tvSignature = tvSignature;
    this.tvCity = tvCity;
    this.tvAge = tvAge;
    this.tvGender = tvGender;
    this.tvCoin = tvCoin;
  }
}
