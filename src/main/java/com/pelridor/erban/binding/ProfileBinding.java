/*
 * Base binding for a profile page layout. It holds one ConstraintLayout root, nine Groups,
 * eighteen ImageViews, one SVGAImageView and sixteen TextViews, plus the MePageItem that a
 * subclass binds. The constructor only copies each argument into the field of the same name in
 * declaration order. All setting of values on views happens in a concrete subclass.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.velnonex.live.ui.page.me.MePageItem;

public abstract class ProfileBinding extends ViewDataBinding {

    public final ConstraintLayout clRoot;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Each of these
     * nine fields therefore shows or hides a set of views at once.
     */
    public final Group groupVip;
    public final Group groupSvga;
    public final Group groupGift;
    public final Group groupLevel;
    public final Group groupFriend;
    public final Group groupFans;
    public final Group groupFollow;
    public final Group groupNoble;
    public final Group groupBadge;
    public final ImageView ivAvatar;
    public final ImageView ivVip;
    public final ImageView ivLevel;
    public final ImageView ivBadge;
    /**
     * ivDecor1 to ivDecor14 are passed by position in the same order. Reordering the constructor
     * arguments would swap decorations without any compile error.
     */
    public final ImageView ivDecor1;
    public final ImageView ivDecor2;
    public final ImageView ivDecor3;
    public final ImageView ivDecor4;
    public final ImageView ivDecor5;
    public final ImageView ivDecor6;
    public final ImageView ivDecor7;
    public final ImageView ivDecor8;
    public final ImageView ivDecor9;
    public final ImageView ivDecor10;
    public final ImageView ivDecor11;
    public final ImageView ivDecor12;
    public final ImageView ivDecor13;
    public final ImageView ivDecor14;
    /**
     * SVGAImageView comes from the svgaplayer library and plays SVGA animations.
     */
    public final SVGAImageView svgaEffect;
    public final TextView tvNick;
    public final TextView tvId;
    public final TextView tvSign;
    public final TextView tvGold;
    public final TextView tvLevel;
    public final TextView tvFans;
    public final TextView tvFollow;
    public final TextView tvSex;
    public final TextView tvAge;
    public final TextView tvCity;
    public final TextView tvTag;
    public final TextView tvIntro;
    /**
     * tvCount1 to tvCount4 are matched by position only, like the decor images, so their argument
     * order must follow the layout.
     */
    public final TextView tvCount1;
    public final TextView tvCount2;
    public final TextView tvCount3;
    public final TextView tvCount4;
    /**
     * Starts null and has no setter in this class, so only a subclass assigns it.
     */
    protected MePageItem profileViewModel;

    /**
     * Takes 45 view arguments after localFieldCount. Most share a type with others, so the
     * compiler cannot catch two swapped arguments, and a wrong order puts views in the wrong
     * fields.
     */
    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout clRoot, Group groupVip, Group groupSvga, Group groupGift, Group groupLevel, Group groupFriend, Group groupFans, Group groupFollow, Group groupNoble, Group groupBadge, ImageView ivAvatar, ImageView ivVip, ImageView ivLevel, ImageView ivBadge, ImageView ivDecor1, ImageView ivDecor2, ImageView ivDecor3, ImageView ivDecor4, ImageView ivDecor5, ImageView ivDecor6, ImageView ivDecor7, ImageView ivDecor8, ImageView ivDecor9, ImageView ivDecor10, ImageView ivDecor11, ImageView ivDecor12, ImageView ivDecor13, ImageView ivDecor14, SVGAImageView svgaEffect, TextView tvNick, TextView tvId, TextView tvSign, TextView tvGold, TextView tvLevel, TextView tvFans, TextView tvFollow, TextView tvSex, TextView tvAge, TextView tvCity, TextView tvTag, TextView tvIntro, TextView tvCount1, TextView tvCount2, TextView tvCount3, TextView tvCount4) {
        super(bindingComponent, root, localFieldCount);
        this.clRoot = clRoot;
        this.groupVip = groupVip;
        this.groupSvga = groupSvga;
        this.groupGift = groupGift;
        this.groupLevel = groupLevel;
        this.groupFriend = groupFriend;
        this.groupFans = groupFans;
        this.groupFollow = groupFollow;
        this.groupNoble = groupNoble;
        this.groupBadge = groupBadge;
        this.ivAvatar = ivAvatar;
        this.ivVip = ivVip;
        this.ivLevel = ivLevel;
        this.ivBadge = ivBadge;
        this.ivDecor1 = ivDecor1;
        this.ivDecor2 = ivDecor2;
        this.ivDecor3 = ivDecor3;
        this.ivDecor4 = ivDecor4;
        this.ivDecor5 = ivDecor5;
        this.ivDecor6 = ivDecor6;
        this.ivDecor7 = ivDecor7;
        this.ivDecor8 = ivDecor8;
        this.ivDecor9 = ivDecor9;
        this.ivDecor10 = ivDecor10;
        this.ivDecor11 = ivDecor11;
        this.ivDecor12 = ivDecor12;
        this.ivDecor13 = ivDecor13;
        this.ivDecor14 = ivDecor14;
        this.svgaEffect = svgaEffect;
        this.tvNick = tvNick;
        this.tvId = tvId;
        this.tvSign = tvSign;
        this.tvGold = tvGold;
        this.tvLevel = tvLevel;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvSex = tvSex;
        this.tvAge = tvAge;
        this.tvCity = tvCity;
        this.tvTag = tvTag;
        this.tvIntro = tvIntro;
        this.tvCount1 = tvCount1;
        this.tvCount2 = tvCount2;
        this.tvCount3 = tvCount3;
        this.tvCount4 = tvCount4;
    }
}
