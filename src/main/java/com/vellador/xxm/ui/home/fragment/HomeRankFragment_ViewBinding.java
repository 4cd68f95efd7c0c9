/*
 * Binds HomeRankFragment's view fields to views looked up by id in the given root view, and clears
 * them again on unbind. The constructor does every lookup eagerly. A missing id or a view of the
 * wrong type fails at once, with a message naming the field. unbind may run only once, because it
 * drops its reference to the target.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.pelridor.erban.R;

public class HomeRankFragment_ViewBinding implements Unbinder {
  private HomeRankFragment target;

  public HomeRankFragment_ViewBinding(HomeRankFragment target, View source) {
    this.target = target;

    // Each required lookup also checks the view's type, so a layout change that swaps a widget
    // class fails here rather than at first use.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.llMyData = Utils.findRequiredViewAsType(source, R.id.ll_my_data, "field 'llMyData'", LinearLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HomeRankFragment target = this.target;
    // A second call finds target already null and throws, which exposes a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the fragment's hold on the view hierarchy once the view is gone.
    target.mIndicator = null;
    target.viewPager = null;
    target.llMyData = null;
    target.ivUserHead = null;
    target.tvValue = null;
    target.ivIcon = null;
    target.ivBack = null;
    target.rlBig = null;
  }
}
