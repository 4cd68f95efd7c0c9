/*
 * Abstract binding for a card list item that holds a CardView and two text views for a name and a
 * value, with a protected BannerItemData variable left for subclasses to set.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.home.activity.bean.BannerItemData;

public abstract class CardItemBinding extends ViewDataBinding {

    protected BannerItemData data;

    public final CardView cardView;

    public final TextView tvName;

    public final TextView tvValue;

    protected CardItemBinding(Object bindingComponent, View root, int localFieldCount, CardView cardView, TextView tvName, TextView tvValue) {
        super(bindingComponent, root, localFieldCount);
        this.cardView = cardView;
        this.tvName = tvName;
        this.tvValue = tvValue;
    }
}
