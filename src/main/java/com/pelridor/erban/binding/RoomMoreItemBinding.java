/*
 * Declares the views and the bound bean of one item row (a cover image, a layout and a name label)
 * for a concrete binding class. The constructor only forwards the binding component, root and
 * observable count to ViewDataBinding and stores the views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.data.bean.room.RoomMoreItemBean;

public abstract class RoomMoreItemBinding extends ViewDataBinding {
    
    // views
    public final ImageView ivCover;
    public final ConstraintLayout clItem;
    public final TextView tvItemName;
    // variables
    protected RoomMoreItemBean mItemBean;
    
    protected RoomMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivCover
            , ConstraintLayout clItem
            , TextView tvItemName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCover = ivCover;
        this.clItem = clItem;
        this.tvItemName = tvItemName;
    }
    
    /**
     * Each concrete subclass decides how a new bean, or null, reaches the row's views.
     */
    public abstract void setItemBean(RoomMoreItemBean ItemBean);
}
