/*
 * Holds the views of a CP list item and the CpViewModel it shows, as a base that a concrete
 * binding fills through the constructor.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.me.cp.CpViewModel;

public abstract class CpItemBinding extends ViewDataBinding {

    public final LinearLayout llRoot;
    public final ConstraintLayout clContent;
    public final ImageView ivLove;
    public final TextView tvLoveLevel;
    public final TextView tvDay;
    /**
     * Item model that subclasses set and read. This class has no setter for it, so it starts null.
     */
    protected CpViewModel cpItem;

    protected CpItemBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llRoot, ConstraintLayout clContent, ImageView ivLove, TextView tvLoveLevel, TextView tvDay) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.clContent = clContent;
        this.ivLove = ivLove;
        this.tvLoveLevel = tvLoveLevel;
        this.tvDay = tvDay;
    }

}
