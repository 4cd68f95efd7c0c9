/*
 * Abstract base binding for a room list item: it keeps final references to a cover image, four
 * badge images and three text views, plus a HomeRoom variable that a concrete subclass sets and
 * binds into them.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.HomeRoom;

public abstract class LayoutRoomHotItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final ImageView ivCover;

    public final ImageView ivBadge1;

    public final ImageView ivBadge2;

    public final ImageView ivBadge3;

    public final ImageView ivBadge4;

    public final TextView tvTitle;

    public final TextView tvSubtitle;

    public final TextView tvCount;

    /**
     * Protected so the concrete subclass's setter and executeBindings can write and read it.
     */
    protected HomeRoom homeRoom;

    /**
     * The parameter order must match the order in which the subclass passes its mapped views.
     */
    protected LayoutRoomHotItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, ImageView ivCover, ImageView ivBadge1, ImageView ivBadge2, ImageView ivBadge3,
            ImageView ivBadge4, TextView tvTitle, TextView tvSubtitle, TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.ivCover = ivCover;
        this.ivBadge1 = ivBadge1;
        this.ivBadge2 = ivBadge2;
        this.ivBadge3 = ivBadge3;
        this.ivBadge4 = ivBadge4;
        this.tvTitle = tvTitle;
        this.tvSubtitle = tvSubtitle;
        this.tvCount = tvCount;
    }
}
