/*
 * Fills the five @BindView fields of HomeCpRankFragment by looking each id up in the given root
 * view and casting it to the declared type. A missing view or a wrong type makes
 * findRequiredViewAsType throw, and the description string names the field in that error. unbind
 * clears those fields again and can run only once per binding.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.R;

public class HomeCpRankFragment_ViewBinding implements Unbinder {
  private HomeCpRankFragment target;

  public HomeCpRankFragment_ViewBinding(HomeCpRankFragment target, View source) {
    this.target = target;
    // The description string only appears in the exception text when R.id.indicator is absent or
    // is not a MagicIndicator.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llMyData = Utils.findRequiredViewAsType(source, R.id.ll_my_data, "field 'llMyData'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCpTips = Utils.findRequiredViewAsType(source, R.id.iv_cp_tips, "field 'ivCpTips'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's views are released.
    HomeCpRankFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first means a second unbind finds null and throws instead of silently
      // running twice.
      this.target = null;
      target.mIndicator = null;
      target.viewPager = null;
      target.llMyData = null;
      target.ivBack = null;
      target.ivCpTips = null;
    }
  }
}
