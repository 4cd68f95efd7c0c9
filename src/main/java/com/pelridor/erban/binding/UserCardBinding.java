/*
 * Declares typed references to the views of a user card layout: avatar frame and image, four badge
 * images, two LevelViews, gender and heat texts, a marquee view, and nickname and description
 * texts. It also keeps a protected slot for a UserInfo. Being abstract, it leaves finding the
 * views and filling the UserInfo slot to a subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.shehuan.niv.NiceImageView;

public abstract class UserCardBinding extends ViewDataBinding {

    public final FrameLayout avatarLayout;

    public final NiceImageView avatarView;

    public final ImageView badgeFirst;
    public final ImageView badgeSecond;
    public final ImageView badgeThird;
    public final ImageView badgeFourth;

    public final LinearLayout centerLayout;

    public final TextView descText;

    public final DrawableTextView genderText;

    public final DrawableTextView heatText;

    public final MarqueeTextView marqueeView;

    public final TextView nickText;

    public final LinearLayout rootLayout;

    public final LevelView charmLevel;

    public final LevelView wealthLevel;

    protected UserInfo mInfo;

    /**
     * The parameter order differs from the field order: rootLayout comes first and the badges
     * follow avatarView, so a subclass must follow this signature. The four badge ImageViews share
     * a type, as do the two LevelViews and the two DrawableTextViews, so a swap among them
     * compiles but binds the wrong views.
     */
    protected UserCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout, DrawableTextView genderText, DrawableTextView heatText,
            FrameLayout avatarLayout, NiceImageView avatarView,
            ImageView badgeFirst, ImageView badgeSecond, ImageView badgeThird,
            ImageView badgeFourth, LevelView charmLevel, LevelView wealthLevel,
            LinearLayout centerLayout, MarqueeTextView marqueeView, TextView descText,
            TextView nickText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.genderText = genderText;
        this.heatText = heatText;
        this.avatarLayout = avatarLayout;
        this.avatarView = avatarView;
        this.badgeFirst = badgeFirst;
        this.badgeSecond = badgeSecond;
        this.badgeThird = badgeThird;
        this.badgeFourth = badgeFourth;
        this.charmLevel = charmLevel;
        this.wealthLevel = wealthLevel;
        this.centerLayout = centerLayout;
        this.marqueeView = marqueeView;
        this.descText = descText;
        this.nickText = nickText;
    }
}
