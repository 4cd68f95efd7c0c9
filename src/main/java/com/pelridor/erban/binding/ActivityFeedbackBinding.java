/*
 * Abstract binding base that takes the observable slot count and the three views in its
 * constructor and keeps the views as final public references. Subclasses store the bindable
 * CloseHandler.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.velnonex.live.v2.base.viewmodel.CloseHandler;

/**
 * Base for a layout with two edit fields and a toolbar. Subclasses pass the views in constructor
 * order.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final AppToolBar toolBar;

  /**
   * This class never assigns it, so getViewModel returns null until a subclass sets it.
   */
  @Bindable
  protected CloseHandler viewModel;

  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchEdit, EditText contentEdit, AppToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchEdit = searchEdit;
    this.contentEdit = contentEdit;
    this.toolBar = toolBar;
  }

  @Nullable
  public CloseHandler getViewModel() {
    return viewModel;
  }
}
