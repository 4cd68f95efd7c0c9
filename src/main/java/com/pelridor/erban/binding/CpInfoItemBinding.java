/*
 * Holds direct references to the eighteen views of an item layout and declares one bound variable,
 * a CpInfoBean. The class is abstract, so a concrete subclass must locate the views, pass them
 * into the protected constructor and implement setCpInfo. Callers reach the views through the
 * public final fields, so no repeated view lookups are needed.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.ui.page.me.cp.CpInfoBean;

public abstract class CpInfoItemBinding extends ViewDataBinding {
  public final Space spaceLeft;

  public final Space spaceRight;

  public final ImageView avatarImage;

  public final AppCompatImageView leftBadge;

  public final AppCompatImageView rightBadge;

  public final ImageView frameImage;

  public final ImageView ringImage;

  public final ConstraintLayout leftLayout;

  public final ConstraintLayout rightLayout;

  public final LinearLayout infoLayout;

  public final RoundCornerProgressBar affinityBar;

  public final SVGAImageView effectView;

  public final SVGAImageView sideEffectView;

  public final TextView titleText;

  public final MarqueeTextView nameMarquee;

  public final TextView levelText;

  public final TextView dayText;

  public final MarqueeTextView descMarquee;

  /**
   * This is the current bound bean, and it stays null until a subclass setter assigns it, so
   * binding code that reads it must handle null.
   */
  protected CpInfoBean cpInfo;

  /**
   * Each view is stored once in a final field, so the set of views cannot change for the life of
   * the binding and only the bean varies between binds.
   */
  protected CpInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Space spaceLeft, Space spaceRight, ImageView avatarImage, AppCompatImageView leftBadge,
      AppCompatImageView rightBadge, ImageView frameImage, ImageView ringImage,
      ConstraintLayout leftLayout, ConstraintLayout rightLayout, LinearLayout infoLayout,
      RoundCornerProgressBar affinityBar, SVGAImageView effectView, SVGAImageView sideEffectView,
      TextView titleText, MarqueeTextView nameMarquee, TextView levelText, TextView dayText,
      MarqueeTextView descMarquee) {
    // _localFieldCount tells ViewDataBinding how many observable objects to track, and it must
    // agree with what the subclass handles in onFieldChange.
    super(_bindingComponent, _root, _localFieldCount);
    this.spaceLeft = spaceLeft;
    this.spaceRight = spaceRight;
    this.avatarImage = avatarImage;
    this.leftBadge = leftBadge;
    this.rightBadge = rightBadge;
    this.frameImage = frameImage;
    this.ringImage = ringImage;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.infoLayout = infoLayout;
    this.affinityBar = affinityBar;
    this.effectView = effectView;
    this.sideEffectView = sideEffectView;
    this.titleText = titleText;
    this.nameMarquee = nameMarquee;
    this.levelText = levelText;
    this.dayText = dayText;
    this.descMarquee = descMarquee;
  }

  /**
   * The subclass implements this setter, and it decides how the bean's values reach the eighteen
   * views.
   */
  public abstract void setCpInfo(CpInfoBean cpInfo);
}
