/*
 * Abstract data-binding holder for one country list item. The constructor passes the binding
 * component, root view and local field count to ViewDataBinding, then keeps the rounded flag
 * image, flag icon, name text and code text in final fields. It also declares a protected
 * CountryInfo field that subclasses can assign.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.zalbevia.home.CountryInfo;

public abstract class CountryItemBinding extends ViewDataBinding {
  public final CustomRoundAngleImageView flagImage;

  public final TextView codeText;

  protected CountryInfo country;

  public final TextView nameText;

  public final ImageView flagIcon;

  protected CountryItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomRoundAngleImageView flagImage, ImageView flagIcon, TextView nameText, TextView codeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flagImage = flagImage;
    this.flagIcon = flagIcon;
    this.nameText = nameText;
    this.codeText = codeText;
  }
}
