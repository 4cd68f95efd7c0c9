/*
 * Abstract data-binding holder for a list row: it keeps the row's two text views as public fields
 * and a protected BanMicUser variable, which a subclass must store and bind through setViewModel.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.room.banmiclist.BanMicUser;

public abstract class BanMicListItemBinding extends ViewDataBinding {

  public final TextView titleView;

  protected BanMicUser viewModel;

  public final TextView subtitleView;

  protected BanMicListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setViewModel(BanMicUser viewModel);

}
