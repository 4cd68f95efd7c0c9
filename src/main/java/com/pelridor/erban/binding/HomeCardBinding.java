/*
 * Base binding for a room activity card. It keeps the card root, a still cover and a GIF cover, a
 * badge, two LinearLayout rows and three text views, plus the RoomActivityItem that a subclass
 * sets.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem;

import pl.droidsonroids.gif.GifImageView;

public abstract class HomeCardBinding extends ViewDataBinding {

    public final CardView cardRoot;
    public final ImageView ivCover;
    public final GifImageView gifCover;
    public final ImageView ivBadge;
    public final LinearLayout llTags;
    public final LinearLayout llInfo;
    public final TextView tvName;
    public final TextView tvDesc;
    public final TextView tvTime;
    /**
     * Has no setter in this class, so only a subclass can assign it. It starts null.
     */
    protected RoomActivityItem homeCard;

    /**
     * Each view argument is copied into the field of the same name. The three TextViews share a
     * type, so their order must match the layout.
     */
    protected HomeCardBinding(Object bindingComponent, View root, int localFieldCount, CardView cardRoot, ImageView ivCover, GifImageView gifCover, ImageView ivBadge, LinearLayout llTags, LinearLayout llInfo, TextView tvName, TextView tvDesc, TextView tvTime) {
        super(bindingComponent, root, localFieldCount);
        this.cardRoot = cardRoot;
        this.ivCover = ivCover;
        this.gifCover = gifCover;
        this.ivBadge = ivBadge;
        this.llTags = llTags;
        this.llInfo = llInfo;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
        this.tvTime = tvTime;
    }

}
