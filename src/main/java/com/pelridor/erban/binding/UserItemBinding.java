/*
 * Holds a user row layout's fourteen views as public final fields, plus one protected
 * UserInfoBean. A concrete subclass fills that bean through setUserInfo and reads it when it
 * binds. The constructor forwards the first three arguments to ViewDataBinding and stores each
 * view once, so the references stay fixed afterwards.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.velnonex.live.data.bean.UserInfoBean;

public abstract class UserItemBinding extends ViewDataBinding {
    public final DrawableTextView drawableText;

    public final FrameLayout frameLayout;

    public final ImageView avatarImage;

    public final ImageView ivSupportRank;

    public final CardView cardView;

    public final ImageView vipIcon;

    public final LevelView levelView;

    public final ImageView levelIcon;

    public final TextView nickText;

    public final RelativeLayout contentLayout;

    public final TextView tvMedal;

    public final ImageView genderImage;

    public final TextView idText;

    public final MarqueeTextView signText;

    /**
     * Null until setUserInfo runs. Because that setter is abstract, whether a new value reaches
     * the views depends on the subclass.
     */
    protected UserInfoBean userInfo;

    /**
     * Parameter order differs from field order. vipIcon comes before cardView, and the ImageViews
     * levelIcon and genderImage come before levelView. A subclass that misorders same-typed
     * ImageView arguments would swap them with no error.
     */
    protected UserItemBinding(Object object, View view, int viewId, DrawableTextView drawableText, FrameLayout frameLayout,
                              ImageView avatarImage, ImageView ivSupportRank, ImageView vipIcon, CardView cardView,
                              ImageView levelIcon, ImageView genderImage, LevelView levelView, RelativeLayout contentLayout,
                              TextView nickText, TextView tvMedal, TextView idText, MarqueeTextView signText) {
        super(object, view, viewId);
        this.drawableText = drawableText;
        this.frameLayout = frameLayout;
        this.avatarImage = avatarImage;
        this.ivSupportRank = ivSupportRank;
        this.cardView = cardView;
        this.vipIcon = vipIcon;
        this.levelView = levelView;
        this.levelIcon = levelIcon;
        this.nickText = nickText;
        this.contentLayout = contentLayout;
        this.tvMedal = tvMedal;
        this.genderImage = genderImage;
        this.idText = idText;
        this.signText = signText;
    }

    /**
     * Each implementation decides whether setting the bean marks the binding dirty and schedules a
     * rebind.
     */
    public abstract void setUserInfo(UserInfoBean userInfo);
}
