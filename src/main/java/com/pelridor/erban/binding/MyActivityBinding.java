/*
 * Abstract data-binding holder for a screen with a tab icon, a more icon, a MagicIndicator, a
 * RelativeLayout and a ViewPager, exposed as public final fields that the constructor sets once.
 * It also declares protected HomeViewModel and ClickHandler variables, with no setters for them in
 * this class.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.velnonex.live.ui.page.home.find.activity.MyActivityActivity;
import com.velnonex.live.ui.page.home.viewmodel.HomeViewModel;

public abstract class MyActivityBinding extends ViewDataBinding {

  public final ImageView tabIcon;

  protected HomeViewModel viewModel;

  public final ImageView moreIcon;

  public final MagicIndicator indicator;

  public final RelativeLayout layout;

  public final ViewPager pager;

  protected MyActivityActivity.ClickHandler clickHandler;

  protected MyActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView tabIcon, ImageView moreIcon, MagicIndicator indicator, RelativeLayout layout, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIcon = tabIcon;
    this.moreIcon = moreIcon;
    this.indicator = indicator;
    this.layout = layout;
    this.pager = pager;
  }
}
