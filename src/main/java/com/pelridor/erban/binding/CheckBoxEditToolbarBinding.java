/*
 * Abstract binding that holds a check box, an edit text and a toolbar from one layout and exposes
 * a CloseHandler view model through a getter, with ViewDataBinding doing the rebinding work.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.velnonex.live.v2.base.viewmodel.CloseHandler;

public abstract class CheckBoxEditToolbarBinding extends ViewDataBinding {
  public final AppCompatCheckBox checkBox;
  public final EditText editText;
  public final AppToolBar toolBar;
  protected CloseHandler viewModel;

  /**
   * The three views are stored as given, and _localFieldCount goes unchanged to ViewDataBinding as
   * the number of observable fields this binding can watch.
   */
  protected CheckBoxEditToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, EditText editText, AppToolBar toolBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.editText = editText;
    this.toolBar = toolBar;
  }

  public CloseHandler getViewModel() {
    return viewModel;
  }
}
