/*
 * Holds typed references to a room list item's views: a cover card, an animated GIF cover, a tag
 * icon, the root layout, a name and an online count. The protected constructor stores each one
 * once, and the room being shown sits in the mHomeRoom slot, which starts null.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.HomeRoom;

import pl.droidsonroids.gif.GifImageView;

public abstract class AdapterHotRoomsBinding extends ViewDataBinding {

    public final CardView cardCover;
    public final GifImageView gifCover;
    public final ImageView ivTag;
    public final RelativeLayout rlRoot;
    public final TextView tvName;
    public final TextView tvOnlineCount;

    /**
     * The argument order must match the fields; tvName and tvOnlineCount are both TextView, so
     * swapping them still compiles.
     */
    protected AdapterHotRoomsBinding(Object bindingComponent, View root, int localFieldCount,
        CardView cardCover, GifImageView gifCover, ImageView ivTag, RelativeLayout rlRoot, TextView tvName, TextView tvOnlineCount
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cardCover = cardCover;
        this.gifCover = gifCover;
        this.ivTag = ivTag;
        this.rlRoot = rlRoot;
        this.tvName = tvName;
        this.tvOnlineCount = tvOnlineCount;
    }

    protected HomeRoom mHomeRoom;
}
