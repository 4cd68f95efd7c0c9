/*
 * Holds public final references to the views of a user-info screen built with Android data
 * binding. These include the app bar, collapsing toolbar, banner, bottom navigation, refresh
 * layout, photo list, SVGA views, and many icons, texts and layouts. The constructor passes the
 * component, root and local-field count to ViewDataBinding, then stores each remaining argument in
 * the field of the same name. The click proxy and MeViewModel sit in protected fields that nothing
 * here reads or writes.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellador.xxm.ui.widget.LevelView;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnonex.live.ui.page.me.MeViewModel;
import com.velnonex.live.ui.page.me.UserInfoActivity;
import com.youth.banner.Banner;

public abstract class UserInfoBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final Banner banner;

    @NonNull
    public final BottomNavigationView bottomNav;

    /**
     * This uses the full class name even though ConstraintLayout is imported; both name the same
     * class, as do the other fully qualified ConstraintLayout fields.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final DrawableTextView actionText;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;

    @NonNull
    public final ImageView avatarImageView;

    @NonNull
    public final ImageView levelIcon;

    @NonNull
    public final AppCompatImageView genderIcon;

    @NonNull
    public final AppCompatImageView ageIcon;

    @NonNull
    public final AppCompatImageView vipIcon;

    @NonNull
    public final AppCompatImageView starIcon;

    @NonNull
    public final ImageView badgeOne;

    @NonNull
    public final ImageView badgeTwo;

    @NonNull
    public final ImageView badgeThree;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout infoLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout giftLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout walletLayout;

    @NonNull
    public final LinearLayout followLayout;

    @NonNull
    public final LinearLayout fansLayout;

    @NonNull
    public final LinearLayout visitLayout;

    @NonNull
    public final LinearLayout tagLayout;

    @NonNull
    public final LevelView levelView;

    @NonNull
    public final RecyclerView photoList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final SVGAImageView svgaOne;

    @NonNull
    public final SVGAImageView svgaTwo;

    @NonNull
    public final TextView nickText;

    @NonNull
    public final TextView idText;

    @NonNull
    public final TextView followCountText;

    @NonNull
    public final TextView fansCountText;

    @NonNull
    public final TextView visitCountText;

    @NonNull
    public final TextView signText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView cityText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final View topDivider;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final MarqueeTextView marqueeText;

    @NonNull
    public final TextView sendText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final TextView charmText;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout editLayout;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout shareLayout;

    /**
     * This is a ViewStubProxy rather than the stub itself, because a ViewStub is replaced once it
     * is inflated. The proxy keeps track of the inflated view and its binding.
     */
    @NonNull
    public final ViewStubProxy stubHolder;

    /**
     * Null until an implementation assigns it; this class neither sets nor reads it, and the same
     * holds for userInfoViewModel.
     */
    protected UserInfoActivity.ClickProxy userInfoHandler;

    protected MeViewModel userInfoViewModel;

    /**
     * Arguments map one to one onto the fields in declaration order. Many share a type, such as
     * the TextView and ConstraintLayout runs, so a caller that swaps two of them still compiles
     * but binds the wrong views.
     */
    protected UserInfoBinding(@Nullable Object component, View root, int localFieldCount,
                              AppBarLayout appBar, Banner banner, BottomNavigationView bottomNav,
                              androidx.constraintlayout.widget.ConstraintLayout rootLayout, CollapsingToolbarLayout collapsingToolbar,
                              DrawableTextView actionText, ImageView coverImage, androidx.constraintlayout.widget.ConstraintLayout headerContainer,
                              ImageView avatarImageView, ImageView levelIcon, AppCompatImageView genderIcon,
                              AppCompatImageView ageIcon, AppCompatImageView vipIcon, AppCompatImageView starIcon,
                              ImageView badgeOne, ImageView badgeTwo, ImageView badgeThree,
                              androidx.constraintlayout.widget.ConstraintLayout infoLayout, androidx.constraintlayout.widget.ConstraintLayout giftLayout, androidx.constraintlayout.widget.ConstraintLayout walletLayout,
                              LinearLayout followLayout, LinearLayout fansLayout, LinearLayout visitLayout,
                              LinearLayout tagLayout, LevelView levelView, RecyclerView photoList,
                              SmartRefreshLayout refreshLayout, SVGAImageView svgaOne, SVGAImageView svgaTwo,
                              TextView nickText, TextView idText, TextView followCountText,
                              TextView fansCountText, TextView visitCountText, TextView signText,
                              TextView ageText, TextView cityText, TextView dateText,
                              View topDivider, View bottomDivider, MarqueeTextView marqueeText,
                              TextView sendText, TextView moneyText, TextView charmText, TextView rankText,
                              androidx.constraintlayout.widget.ConstraintLayout editLayout, androidx.constraintlayout.widget.ConstraintLayout shareLayout, ViewStubProxy stubHolder) {
        // localFieldCount is the number of observable fields the implementation will register with
        // ViewDataBinding.
        super(component, root, localFieldCount);
        this.appBar = appBar;
        this.banner = banner;
        this.bottomNav = bottomNav;
        this.rootLayout = rootLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.actionText = actionText;
        this.coverImage = coverImage;
        this.headerContainer = headerContainer;
        this.avatarImageView = avatarImageView;
        this.levelIcon = levelIcon;
        this.genderIcon = genderIcon;
        this.ageIcon = ageIcon;
        this.vipIcon = vipIcon;
        this.starIcon = starIcon;
        this.badgeOne = badgeOne;
        this.badgeTwo = badgeTwo;
        this.badgeThree = badgeThree;
        this.infoLayout = infoLayout;
        this.giftLayout = giftLayout;
        this.walletLayout = walletLayout;
        this.followLayout = followLayout;
        this.fansLayout = fansLayout;
        this.visitLayout = visitLayout;
        this.tagLayout = tagLayout;
        this.levelView = levelView;
        this.photoList = photoList;
        this.refreshLayout = refreshLayout;
        this.svgaOne = svgaOne;
        this.svgaTwo = svgaTwo;
        this.nickText = nickText;
        this.idText = idText;
        this.followCountText = followCountText;
        this.fansCountText = fansCountText;
        this.visitCountText = visitCountText;
        this.signText = signText;
        this.ageText = ageText;
        this.cityText = cityText;
        this.dateText = dateText;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.marqueeText = marqueeText;
        this.sendText = sendText;
        this.moneyText = moneyText;
        this.charmText = charmText;
        this.rankText = rankText;
        this.editLayout = editLayout;
        this.shareLayout = shareLayout;
        this.stubHolder = stubHolder;
    }

}
