package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/** Base of SimpleConstraintBinding, a layout with a ConstraintLayout root and no bound views. */
public abstract class SimpleConstraintBaseBinding extends ViewDataBinding {

    protected SimpleConstraintBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
