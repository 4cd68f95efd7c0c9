/*
 * Holds two image views of a room settings popup as final fields. It also declares protected
 * PopupViewModel and ListAdapter slots, which RoomSettingBaseBindingImpl fills through its
 * setters.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;

import com.velnonex.live.activity.viewmodel.PopupViewModel;

public abstract class RoomSettingBaseBinding extends ViewDataBinding {
  public final ImageView topImage;
  public final ImageView backImage;
  protected PopupViewModel viewModel;
  /**
   * Declared with the raw ListAdapter type, so an adapter of any item type can be supplied.
   */
  protected ListAdapter adapter;

  protected RoomSettingBaseBinding(Object bindingComponent, View root, int localFieldCount,
      ImageView topImage,
      ImageView backImage) {
    super(bindingComponent, root, localFieldCount);
    this.topImage = topImage;
    this.backImage = backImage;
  }
}
