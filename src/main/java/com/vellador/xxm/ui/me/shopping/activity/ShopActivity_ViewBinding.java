/*
 * Assigns the eight view fields of ShopActivity by looking up their ids in a view tree, and clears
 * them again on unbind. Each lookup is required and typed, so a missing view or a view of the
 * wrong class fails at bind time, and the error names the field. unbind clears the stored target
 * before nulling the fields.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.hncxco.library_ui.widget.AppToolBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;

public class ShopActivity_ViewBinding implements Unbinder {
  private ShopActivity target;

  public ShopActivity_ViewBinding(ShopActivity target, View source) {
    this.target = target;

    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", AppToolBar.class);
    target.vpShop = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'vpShop'", ViewPager.class);
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    target.mHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadWear'", ImageView.class);
    target.mSvgaHeader = Utils.findRequiredViewAsType(source, R.id.svga_shop_headwear, "field 'mSvgaHeader'", SVGAImageView.class);
    target.svgaImageview = Utils.findRequiredViewAsType(source, R.id.svga_imageview, "field 'svgaImageview'", SVGAImageView.class);
    target.dtvMallMe = Utils.findRequiredViewAsType(source, R.id.dtv_mall_me, "field 'dtvMallMe'", TextView.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", TabLayout.class);
  }

  @Override
  public void unbind() {
    ShopActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.vpShop = null;
    target.mAvatar = null;
    target.mHeadWear = null;
    target.mSvgaHeader = null;
    target.svgaImageview = null;
    target.dtvMallMe = null;
    target.mTabs = null;
  }
}
