/*
 * Abstract binding for one followed-user row. It stores an AttentionFeed user in a protected
 * field, and subclasses must implement setItem to assign and bind it.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.home.activity.bean.AttentionFeed;

public abstract class HomeItemBinding extends ViewDataBinding {

    protected AttentionFeed.AttentionInfo2.AttentionUser item;
    protected HomeItemBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(AttentionFeed.AttentionInfo2.AttentionUser item);
}
