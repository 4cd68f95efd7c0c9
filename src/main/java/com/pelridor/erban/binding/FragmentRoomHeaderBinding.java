/*
 * Holds the views of a room header layout as fourteen public final fields. It declares four
 * abstract setters, for a RoomInfo, a locked flag, a full flag and a RoomFragment.ClickProxy
 * listener. A concrete subclass implements these setters and keeps the values in the protected
 * fields below for its binding pass. The constructor forwards the first three arguments to
 * ViewDataBinding and stores each view exactly once.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.zalbevia.room.bean.RoomInfo;
import com.velnonex.live.ui.page.room.main.RoomFragment;

public abstract class FragmentRoomHeaderBinding extends ViewDataBinding {
    public final CardView cardView;

    public final ImageView closeImage;

    public final ImageView coverImage;

    public final TextView countText;

    public final ImageView iconImage;

    public final LinearLayout infoLayout;

    public final ImageView lockImage;

    public final LinearLayout bottomLayout;

    public final TextView nameText;

    public final RelativeLayout rightLayout;

    public final TextView timeText;

    public final MarqueeTextView titleText;

    public final RelativeLayout topLayout;

    public final LinearLayout tagLayout;

    /**
     * Starts as null. Only a subclass's setRoomInfo can give it a value.
     */
    protected RoomInfo roomInfo;

    /**
     * Both flags are boxed Booleans, so each can be null as well as true or false. Code that
     * unboxes them must allow for null.
     */
    protected Boolean isLocked;

    protected Boolean isFull;

    protected RoomFragment.ClickProxy roomListener;

    /**
     * Parameter order differs from field order: card, close, cover, info, bottom, icon, tag,
     * right, top, count, title, name, time, lock. Subclass calls must follow this order.
     * Neighbours of the same type, such as the three LinearLayouts, would swap without any error.
     */
    protected FragmentRoomHeaderBinding(Object object, View view, int viewId, CardView cardView, ImageView closeImage,
                               ImageView coverImage, LinearLayout infoLayout, LinearLayout bottomLayout,
                               ImageView iconImage, LinearLayout tagLayout, RelativeLayout rightLayout,
                               RelativeLayout topLayout, TextView countText, MarqueeTextView titleText,
                               TextView nameText, TextView timeText, ImageView lockImage) {
        super(object, view, viewId);
        this.cardView = cardView;
        this.closeImage = closeImage;
        this.coverImage = coverImage;
        this.countText = countText;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.lockImage = lockImage;
        this.bottomLayout = bottomLayout;
        this.nameText = nameText;
        this.rightLayout = rightLayout;
        this.timeText = timeText;
        this.titleText = titleText;
        this.topLayout = topLayout;
        this.tagLayout = tagLayout;
    }

    /**
     * Being abstract, each concrete binding decides how this value reaches the views and whether
     * it schedules a rebind.
     */
    public abstract void setFull(Boolean isFull);

    public abstract void setRoomListener(RoomFragment.ClickProxy listener);

    public abstract void setLocked(Boolean isLocked);

    public abstract void setRoomInfo(RoomInfo roomInfo);
}
