/*
 * Abstract data-binding holder for a layout with a title text, an icon image, a MagicIndicator and
 * a ViewPager. The constructor hands the binding component, root view and local field count to
 * ViewDataBinding and stores the four views in final public fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

public abstract class ViewPagerIndicatorBinding extends ViewDataBinding {
  public final MagicIndicator magicIndicator;

  public final ViewPager viewPager;

  public final ImageView iconImage;

  public final TextView titleText;

  protected ViewPagerIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, MagicIndicator magicIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.magicIndicator = magicIndicator;
    this.viewPager = viewPager;
  }
}
