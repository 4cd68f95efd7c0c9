/*
 * Abstract holder for one room entry's views: cover, lock, tag, mic and hot icons, a tag row, the
 * root layout and four text lines. It also holds the room that a subclass binds through setRoom.
 * Construction forwards the binding component, root and local field count to ViewDataBinding and
 * stores each view unchanged. Putting the room's data into those views is left to the subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zalbevia.home.HomeRoom;

public abstract class HomeRoomItemBinding extends ViewDataBinding {
    protected HomeRoom room;
    public final ImageView  ivCover;
    public final ImageView  ivLock;
    public final ImageView  ivTag;
    public final ImageView  ivMic;
    public final ImageView  ivHot;
    public final LinearLayout layoutTags;
    public final ConstraintLayout  layoutRoot;
    public final TextView  tvName;
    public final TextView  tvOwner;
    public final TextView  tvCount;
    public final TextView  tvStatus;

    public abstract void setRoom(HomeRoom room);

    /**
     * Views are passed in the same order they are declared as fields, ending with the four text
     * views.
     */
    protected HomeRoomItemBinding(
            Object bindingComponent,
            View view,
            int localFieldCount,
            ImageView ivCover,
            ImageView ivLock,
            ImageView ivTag,
            ImageView ivMic,
            ImageView ivHot,
            LinearLayout layoutTags,
            ConstraintLayout layoutRoot,
            TextView tvName,
            TextView tvOwner,
            TextView tvCount,
            TextView tvStatus
    ) {
        super(bindingComponent, view, localFieldCount);
        this.ivCover = ivCover;
        this.ivLock = ivLock;
        this.ivTag = ivTag;
        this.ivMic = ivMic;
        this.ivHot = ivHot;
        this.layoutTags = layoutTags;
        this.layoutRoot = layoutRoot;
        this.tvName = tvName;
        this.tvOwner = tvOwner;
        this.tvCount = tvCount;
        this.tvStatus = tvStatus;
    }
}
