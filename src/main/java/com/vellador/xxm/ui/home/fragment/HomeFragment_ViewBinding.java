/*
 * Fills the five @BindView fields of HomeFragment from the given root view, casting each view to
 * its declared type. A missing view or a wrong type makes findRequiredViewAsType throw, and the
 * description string names the field in that error. unbind nulls the fields and the stored target,
 * so one binding can be unbound once, and a second call throws IllegalStateException.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;
    // The indicator is looked up by R.id.indicator_home; any other id or type in the layout makes
    // this line throw.
    target.indicatorHome = Utils.findRequiredViewAsType(source, R.id.indicator_home, "field 'indicatorHome'", MagicIndicator.class);
    target.vpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'vpHome'", ViewPager.class);
    target.ivHomeRoom = Utils.findRequiredViewAsType(source, R.id.iv_home_room, "field 'ivHomeRoom'", LinearLayout.class);
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", LinearLayout.class);
    target.svgaTopThree = Utils.findRequiredViewAsType(source, R.id.svga_top_three, "field 'svgaTopThree'", SVGAImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the target's views are released.
    HomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing target first means a repeated unbind reaches the null check and throws.
      this.target = null;
      target.indicatorHome = null;
      target.vpHome = null;
      target.ivHomeRoom = null;
      target.ivSearch = null;
      target.svgaTopThree = null;
    }
  }
}
