/*
 * Base binding for a list layout with no views of its own. It carries a ListAdapter and a
 * DialogViewModel listener, both null until a subclass assigns them.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;

import com.velnonex.live.activity.viewmodel.DialogViewModel;

public abstract class ItemListBinding extends ViewDataBinding {

    protected ListAdapter adapter;
    protected DialogViewModel listener;

    protected ItemListBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }


}
