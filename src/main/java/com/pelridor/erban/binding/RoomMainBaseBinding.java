/*
 * Declares a binding base with no view fields, only a protected RoomMainViewModel slot for
 * subclasses to fill.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.room.main.RoomMainViewModel;

public abstract class RoomMainBaseBinding extends ViewDataBinding {
  protected RoomMainViewModel roomViewModel;

  protected RoomMainBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
}
