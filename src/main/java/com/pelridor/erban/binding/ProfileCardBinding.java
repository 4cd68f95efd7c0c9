/*
 * Holds typed references to the views of a profile card layout: avatar and frame images, badge and
 * status icons, follow and message buttons, rows of labelled counts, tag, age and city texts, a
 * level widget and an SVGA animation view. The protected constructor receives every view in one
 * long argument list and stores each in a final field. The only bound variable is a single click
 * listener, set through the abstract setClickHandler, whose storage and use are left to the
 * concrete subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.opensource.svgaplayer.SVGAImageView;

public abstract class ProfileCardBinding extends ViewDataBinding {

    /**
     * There is one listener slot for the whole card. Any view that forwards clicks to it passes
     * itself as the View argument of onClick, so the listener must tell views apart, for example
     * by id.
     */
    protected View.OnClickListener mClickHandler;

    /**
     * The view fields are declared in the same order as the constructor parameters, and each one
     * is assigned exactly once there.
     */
    public final CardView cardAvatar;
    /**
     * tvFollow and tvMessage are DrawableTextView from the UI library rather than plain TextView,
     * so a subclass must pass that exact type.
     */
    public final DrawableTextView tvFollow;
    public final DrawableTextView tvMessage;
    public final ConstraintLayout clInfo;
    public final Space spaceBottom;
    public final ImageView ivAvatar;
    public final ImageView ivAvatarFrame;
    public final ImageView ivBadge;
    public final ImageView ivSex;
    public final ImageView ivLevel;
    public final ImageView ivCp;
    public final ImageView ivVip;
    public final ImageView ivRoomIcon;
    public final ImageView ivMedal;
    public final ImageView ivFollowIcon;
    public final ImageView ivMessageIcon;
    public final ImageView ivCountryFlag;
    public final ImageView ivGift;
    /**
     * rivCover is a RoundedImageView, and it is the only field of that type; the other image
     * fields are plain ImageView.
     */
    public final RoundedImageView rivCover;
    public final ImageView ivPrivate;
    public final ImageView ivCharm;
    public final ConstraintLayout clExtra;
    public final LinearLayout llTags;
    public final LinearLayout llFans;
    public final LinearLayout llVisit;
    public final LinearLayout llGift;
    public final LinearLayout llRank;
    /**
     * levelView is the custom LevelView widget, not an ImageView or a TextView, so its content is
     * set through that widget's own API.
     */
    public final LevelView levelView;
    public final LinearLayout llHeader;
    public final LinearLayout llFooter;
    public final TextView tvNick;
    public final RelativeLayout rlStar;
    public final RelativeLayout rlCar;
    public final RelativeLayout rlHeadwear;
    public final RelativeLayout rlBubble;
    public final RelativeLayout rlEffect;
    public final RelativeLayout rlTop;
    public final RelativeLayout rlBottom;
    public final TextView tvId;
    public final RelativeLayout rlAge;
    public final RelativeLayout rlSign;
    public final RelativeLayout rlTag;
    /**
     * svgaHead is an SVGAImageView, whose animation is driven through the SVGA player library's
     * own methods rather than plain image setters.
     */
    public final SVGAImageView svgaHead;
    public final TextView tvLevelText;
    public final TextView tvLevelDesc;
    public final TextView tvStarCount;
    public final TextView tvCarCount;
    public final TextView tvHeadwearCount;
    public final TextView tvBubbleCount;
    public final TextView tvEffectCount;
    public final TextView tvSign;
    public final TextView tvTagText;
    public final TextView tvAge;
    public final TextView tvCity;

    /**
     * This takes 54 view arguments. Many share a type: ImageView appears more than a dozen times,
     * and TextView, RelativeLayout and LinearLayout repeat as well. Two swapped arguments of the
     * same type still compile but attach the wrong view to a field, so any edit to the list must
     * keep the parameter order and the assignment order in step.
     */
    protected ProfileCardBinding(Object bindingComponent, View root, int localFieldCount,
        CardView cardAvatar, DrawableTextView tvFollow, DrawableTextView tvMessage, ConstraintLayout clInfo, Space spaceBottom, ImageView ivAvatar, ImageView ivAvatarFrame,
        ImageView ivBadge, ImageView ivSex, ImageView ivLevel, ImageView ivCp, ImageView ivVip, ImageView ivRoomIcon, ImageView ivMedal, ImageView ivFollowIcon, ImageView ivMessageIcon,
        ImageView ivCountryFlag, ImageView ivGift, RoundedImageView rivCover, ImageView ivPrivate, ImageView ivCharm, ConstraintLayout clExtra, LinearLayout llTags, LinearLayout llFans, LinearLayout llVisit,
        LinearLayout llGift, LinearLayout llRank, LevelView levelView, LinearLayout llHeader, LinearLayout llFooter, TextView tvNick, RelativeLayout rlStar, RelativeLayout rlCar, RelativeLayout rlHeadwear,
        RelativeLayout rlBubble, RelativeLayout rlEffect, RelativeLayout rlTop, RelativeLayout rlBottom, TextView tvId, RelativeLayout rlAge, RelativeLayout rlSign, RelativeLayout rlTag, SVGAImageView svgaHead, TextView tvLevelText,
        TextView tvLevelDesc, TextView tvStarCount, TextView tvCarCount, TextView tvHeadwearCount, TextView tvBubbleCount, TextView tvEffectCount, TextView tvSign, TextView tvTagText, TextView tvAge,
        TextView tvCity
    ) {
        // The parent constructor must be called before any final field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.cardAvatar = cardAvatar;
        this.tvFollow = tvFollow;
        this.tvMessage = tvMessage;
        this.clInfo = clInfo;
        this.spaceBottom = spaceBottom;
        this.ivAvatar = ivAvatar;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivBadge = ivBadge;
        this.ivSex = ivSex;
        this.ivLevel = ivLevel;
        this.ivCp = ivCp;
        this.ivVip = ivVip;
        this.ivRoomIcon = ivRoomIcon;
        this.ivMedal = ivMedal;
        this.ivFollowIcon = ivFollowIcon;
        this.ivMessageIcon = ivMessageIcon;
        this.ivCountryFlag = ivCountryFlag;
        this.ivGift = ivGift;
        this.rivCover = rivCover;
        this.ivPrivate = ivPrivate;
        this.ivCharm = ivCharm;
        this.clExtra = clExtra;
        this.llTags = llTags;
        this.llFans = llFans;
        this.llVisit = llVisit;
        this.llGift = llGift;
        this.llRank = llRank;
        this.levelView = levelView;
        this.llHeader = llHeader;
        this.llFooter = llFooter;
        this.tvNick = tvNick;
        this.rlStar = rlStar;
        this.rlCar = rlCar;
        this.rlHeadwear = rlHeadwear;
        this.rlBubble = rlBubble;
        this.rlEffect = rlEffect;
        this.rlTop = rlTop;
        this.rlBottom = rlBottom;
        this.tvId = tvId;
        this.rlAge = rlAge;
        this.rlSign = rlSign;
        this.rlTag = rlTag;
        this.svgaHead = svgaHead;
        this.tvLevelText = tvLevelText;
        this.tvLevelDesc = tvLevelDesc;
        this.tvStarCount = tvStarCount;
        this.tvCarCount = tvCarCount;
        this.tvHeadwearCount = tvHeadwearCount;
        this.tvBubbleCount = tvBubbleCount;
        this.tvEffectCount = tvEffectCount;
        this.tvSign = tvSign;
        this.tvTagText = tvTagText;
        this.tvAge = tvAge;
        this.tvCity = tvCity;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

}
