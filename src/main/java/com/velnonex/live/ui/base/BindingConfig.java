/*
 * Collects what BaseActivity.onCreate needs for data binding: the layout id, the view model for
 * the default variable, and extra variables by id.
 */
package com.velnonex.live.ui.base;

import android.util.SparseArray;

import androidx.annotation.LayoutRes;
import androidx.lifecycle.ViewModel;

public class BindingConfig {
    private SparseArray bindingVariables = new SparseArray();
    private int layoutId;
    private ViewModel viewModel;

    public BindingConfig(@LayoutRes int layoutId, ViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    public BindingConfig addBindingVariable(int bindingVariable, Object value) {
        // The first value for an id wins and later adds for the same id are ignored; returns this
        // for chaining.
        if (bindingVariables.get(bindingVariable) == null)
            bindingVariables.put(bindingVariable, value);
        return this;
    }

    public SparseArray getBindingVariables() {
        return bindingVariables;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }
}
