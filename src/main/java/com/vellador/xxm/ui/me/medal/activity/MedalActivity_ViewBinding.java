/*
 * Connects MedalActivity to its layout. The constructor fills the pager and indicator fields and
 * gives the back and my-medal views debounced click listeners that call the activity's onClick.
 * unbind reverses all of this and may run only once: a second call throws.
 */
package com.vellador.xxm.ui.me.medal.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.R;

public class MedalActivity_ViewBinding implements Unbinder {
  private MedalActivity target;

  /**
   * Click views are kept so unbind can remove their listeners.
   */
  private View backView;

  private View myMedalView;

  public MedalActivity_ViewBinding(final MedalActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from source, so layout changes must keep
    // these ids.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'indicator'", MagicIndicator.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops rapid repeat taps before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_medal, "method 'onClick'");
    myMedalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MedalActivity target = this.target;
    // this.target is cleared first, so a repeated unbind is caught by the null check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.indicator = null;

    backView.setOnClickListener(null);
    backView = null;
    myMedalView.setOnClickListener(null);
    myMedalView = null;
  }
}
