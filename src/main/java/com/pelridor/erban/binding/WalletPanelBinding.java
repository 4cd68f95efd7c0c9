/*
 * Abstract binding for a large layout. It holds a LinearLayout root, five ConstraintLayout
 * sections, two LinearLayout rows, a progress bar, an SVGA animation view, eighteen text views and
 * a ViewStubProxy for a lazily inflated part. It also carries four bound variables: a ListAdapter,
 * a MemberActions callback, a View and a MemberViewModel. None of these variables has a setter
 * here, so the concrete subclass owns the setters and all binding logic, while this class only
 * fixes the view references at construction.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;

import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.member.vip.MemberFragment.MemberActions;
import com.velnonex.live.common.data.MemberViewModel;

public abstract class WalletPanelBinding extends ViewDataBinding {
  public final LinearLayout rootLayout;

  public final ConstraintLayout layoutOne;

  public final ConstraintLayout layoutTwo;

  public final ConstraintLayout layoutThree;

  public final ConstraintLayout layoutFour;

  public final ConstraintLayout layoutFive;

  /**
   * The stub's real view exists only after inflation, so callers should check isInflated or go
   * through the proxy before touching its contents.
   */
  public final ViewStubProxy includeBinding;

  public final TextView titleText;

  public final LinearLayout layoutSix;

  public final LinearLayout layoutSeven;

  public final TextView infoText;

  public final ProgressBar progressBar;

  public final SVGAImageView svgaView;

  public final TextView amountText;

  public final TextView moneyText;

  public final TextView dayText;

  public final TextView weekText;

  public final TextView monthText;

  public final TextView yearText;

  public final TextView rankText;

  public final TextView scoreText;

  public final TextView levelText;

  public final TextView tagText;

  public final TextView priceText;

  public final TextView discountText;

  public final TextView totalText;

  public final TextView balanceText;

  public final TextView hintText;

  public final TextView noteText;

  /**
   * The four bound variables are protected, non-final, and null until the subclass assigns them,
   * so they can change at runtime, unlike the view fields.
   */
  protected ListAdapter adapter;

  protected MemberActions walletCallback;

  /**
   * This is a bound variable rather than a view of this layout, so it is not among the final
   * fields and can be replaced after construction.
   */
  protected View emptyView;

  protected MemberViewModel walletViewModel;

  /**
   * includeBinding comes last in the parameters although its field is declared between layoutFive
   * and titleText, so the subclass must follow this parameter order, not the field order. With
   * eighteen TextView parameters, a misplaced argument compiles and silently shows text in the
   * wrong view.
   */
  protected WalletPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               LinearLayout rootLayout, ConstraintLayout layoutOne, ConstraintLayout layoutTwo,
                               ConstraintLayout layoutThree, ConstraintLayout layoutFour, ConstraintLayout layoutFive,
                               TextView titleText, LinearLayout layoutSix, LinearLayout layoutSeven,
                               TextView infoText, ProgressBar progressBar, SVGAImageView svgaView,
                               TextView amountText, TextView moneyText, TextView dayText, TextView weekText,
                               TextView monthText, TextView yearText, TextView rankText, TextView scoreText,
                               TextView levelText, TextView tagText, TextView priceText, TextView discountText,
                               TextView totalText, TextView balanceText, TextView hintText, TextView noteText,
                               ViewStubProxy includeBinding) {
    // The local field count is forwarded unchanged, and the subclass's onFieldChange must handle
    // that many observable ids.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.titleText = titleText;
    this.layoutSix = layoutSix;
    this.layoutSeven = layoutSeven;
    this.infoText = infoText;
    this.progressBar = progressBar;
    this.svgaView = svgaView;
    this.amountText = amountText;
    this.moneyText = moneyText;
    this.dayText = dayText;
    this.weekText = weekText;
    this.monthText = monthText;
    this.yearText = yearText;
    this.rankText = rankText;
    this.scoreText = scoreText;
    this.levelText = levelText;
    this.tagText = tagText;
    this.priceText = priceText;
    this.discountText = discountText;
    this.totalText = totalText;
    this.balanceText = balanceText;
    this.hintText = hintText;
    this.noteText = noteText;
    // It is assigned last to match the parameter order; because every field is final, each must be
    // set exactly once in this constructor.
    this.includeBinding = includeBinding;
  }
}
