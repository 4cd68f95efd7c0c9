/*
 * Abstract data-binding base for a page layout. The constructor stores thirteen views in public
 * final fields, so callers reach them without lookups. The click listener is handled through
 * setClickHandler, which a subclass must implement.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CommonPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView topImage;

    @NonNull
    public final ImageView bottomImage;

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ImageView closeImage;

    @NonNull
    public final ImageView shareImage;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final RecyclerView contentList;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final View divider;

    @NonNull
    public final SeekBar progressSeek;

    /**
     * This field is protected so an implementation of setClickHandler can store the listener here;
     * nothing in this class reads it.
     */
    protected View.OnClickListener clickListener;

    protected CommonPageBinding(Object component, View root, int localFieldCount,
                                ImageView topImage, ImageView bottomImage, LinearLayout actionLayout,
                                ImageView avatarImage, ImageView closeImage, ImageView shareImage,
                                LinearLayout tabLayout, ImageView badgeImage, RecyclerView contentList,
                                TextView titleText, RelativeLayout headerLayout, View divider,
                                SeekBar progressSeek) {
        // localFieldCount tells ViewDataBinding how many observable fields the binding tracks. The
        // views are stored unchecked, so the @NonNull on each field holds only if the caller
        // passes non-null views.
        super(component, root, localFieldCount);
        this.topImage = topImage;
        this.bottomImage = bottomImage;
        this.actionLayout = actionLayout;
        this.avatarImage = avatarImage;
        this.closeImage = closeImage;
        this.shareImage = shareImage;
        this.tabLayout = tabLayout;
        this.badgeImage = badgeImage;
        this.contentList = contentList;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.divider = divider;
        this.progressSeek = progressSeek;
    }

    /**
     * The implementation decides how the listener reaches the views, and a null listener is
     * allowed.
     */
    public abstract void setClickHandler(@Nullable View.OnClickListener listener);
}
