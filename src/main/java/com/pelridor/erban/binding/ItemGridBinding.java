/*
 * Abstract binding for a mall grid cell built on a ConstraintLayout. The constructor stores seven
 * image views and four text views in final fields, and subclasses implement setItem to push a
 * MallInfoBean into them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.mall.MallInfoBean;

public abstract class ItemGridBinding extends ViewDataBinding {

    protected MallInfoBean item;

    /**
     * A protected View variable separate from the root passed to the constructor; it stays null
     * until a subclass assigns it.
     */
    protected View rootView;

    public final ConstraintLayout layoutRoot;

    public final ImageView ivStar;

    public final ImageView ivBadge;

    public final ImageView ivLevel;

    public final ImageView ivFrame;

    public final ImageView ivCover;

    public final ImageView ivTag;

    public final ImageView ivArrow;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final TextView tvDesc;

    public final TextView tvPrice;

    protected ItemGridBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout layoutRoot, ImageView ivStar,
                              ImageView ivBadge, ImageView ivLevel, ImageView ivFrame, ImageView ivCover, ImageView ivTag, ImageView ivArrow,
                              TextView tvTitle, TextView tvSubtitle, TextView tvDesc, TextView tvPrice) {
        super(bindingComponent, root, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.ivStar = ivStar;
        this.ivBadge = ivBadge;
        this.ivLevel = ivLevel;
        this.ivFrame = ivFrame;
        this.ivCover = ivCover;
        this.ivTag = ivTag;
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvDesc = tvDesc;
        this.tvPrice = tvPrice;
    }

    /**
     * Declared abstract, so each concrete binding decides how the MallInfoBean reaches item and
     * the views.
     */
    public abstract void setItem(MallInfoBean item);

}
