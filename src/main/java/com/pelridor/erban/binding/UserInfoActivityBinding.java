/*
 * Holds typed references to the views of a user profile screen: a collapsing app bar, a bottom
 * navigation bar, avatar and badge images, medal icons, SVGA animation views, two LevelView
 * widgets, count and detail texts, a refreshable profile list, and a view stub proxy. It has three
 * protected variable slots: a click proxy, a MeViewModel and a ListAdapter. Each has an abstract
 * setter, so the concrete subclass decides how the values are stored and bound.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.velnonex.live.ui.page.me.MeViewModel;
import com.velnonex.live.ui.page.me.UserInfoActivity;

public abstract class UserInfoActivityBinding extends ViewDataBinding {

    /**
     * appBarLayout and collapsingToolbar are Material components, and the toolbar collapses as the
     * app bar scrolls.
     */
    public final AppBarLayout appBarLayout;
    public final BottomNavigationView bottomNavigation;
    public final ConstraintLayout contentLayout;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final DrawableTextView tvFollowButton;
    /**
     * The Guideline is an invisible layout anchor, and each Group lets the views it references be
     * shown or hidden together through the group.
     */
    public final Guideline guideline;
    public final Group groupTop;
    public final Group groupBottom;
    public final ImageView ivAvatarFrame;
    public final ImageView ivAvatarBadge;
    /**
     * Some image fields are AppCompatImageView and others are plain ImageView. A subclass must
     * pass the exact declared type, and ivMedal1 and ivMedal2 differ in type from ivMedal3 and
     * ivMedal4.
     */
    public final AppCompatImageView ivGender;
    public final AppCompatImageView ivLevelIcon;
    public final AppCompatImageView ivVipBadge;
    public final AppCompatImageView ivCpBadge;
    public final AppCompatImageView ivMedal1;
    public final AppCompatImageView ivMedal2;
    public final ImageView ivMedal3;
    public final ImageView ivMedal4;
    public final AppCompatImageView ivBack;
    public final ImageView ivShare;
    public final AppCompatImageView ivSetting;
    public final ImageView ivEdit;
    public final ImageView ivFollow;
    public final ImageView ivMessage;
    public final ImageView ivCover;
    public final ImageView ivRoomBadge;
    /**
     * Two separate LevelView widgets are kept, one for charm and one for wealth, so each is
     * updated on its own.
     */
    public final LevelView levelViewCharm;
    public final LevelView levelViewWealth;
    public final RecyclerView rvProfileList;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Six SVGAImageView fields are kept, and each drives its own animation through the SVGA player
     * library.
     */
    public final SVGAImageView svgaAvatar;
    public final SVGAImageView svgaCarRing;
    public final SVGAImageView svgaHeadwear;
    public final SVGAImageView svgaBubble;
    public final SVGAImageView svgaGift;
    public final SVGAImageView svgaEffect;
    public final TextView tvNickname;
    public final TextView tvId;
    public final TextView tvAge;
    public final TextView tvSignature;
    public final TextView tvFollowCount;
    public final TextView tvFansCount;
    public final TextView tvVisitCount;
    public final TextView tvCharmValue;
    public final TextView tvWealthValue;
    public final TextView tvRoomName;
    public final TextView tvCity;
    public final TextView tvJob;
    public final TextView tvTags;
    public final TextView tvTitle;
    public final View viewDivider;

    /**
     * This takes 51 view arguments plus the stub proxy in one long list. TextView, ImageView,
     * AppCompatImageView and SVGAImageView each repeat, so swapping two arguments of the same type
     * still compiles but binds the wrong view, and any edit must keep the parameter order and the
     * assignment order in step.
     */
    protected UserInfoActivityBinding(Object bindingComponent, View root, int localFieldCount,
        AppBarLayout appBarLayout, BottomNavigationView bottomNavigation, ConstraintLayout contentLayout, CollapsingToolbarLayout collapsingToolbar, DrawableTextView tvFollowButton, Guideline guideline, Group groupTop, Group groupBottom, ImageView ivAvatarFrame, ImageView ivAvatarBadge, AppCompatImageView ivGender, AppCompatImageView ivLevelIcon, AppCompatImageView ivVipBadge, AppCompatImageView ivCpBadge, AppCompatImageView ivMedal1, AppCompatImageView ivMedal2, ImageView ivMedal3, ImageView ivMedal4, AppCompatImageView ivBack, ImageView ivShare, AppCompatImageView ivSetting, ImageView ivEdit, ImageView ivFollow, ImageView ivMessage, ImageView ivCover, ImageView ivRoomBadge, LevelView levelViewCharm, LevelView levelViewWealth, RecyclerView rvProfileList, SmartRefreshLayout refreshLayout, SVGAImageView svgaAvatar, SVGAImageView svgaCarRing, SVGAImageView svgaHeadwear, SVGAImageView svgaBubble, SVGAImageView svgaGift, SVGAImageView svgaEffect, TextView tvNickname, TextView tvId, TextView tvAge, TextView tvSignature, TextView tvFollowCount, TextView tvFansCount, TextView tvVisitCount, TextView tvCharmValue, TextView tvWealthValue, TextView tvRoomName, TextView tvCity, TextView tvJob, TextView tvTags, TextView tvTitle, View viewDivider
        , final ViewStubProxy mDataBinder) {
        // The parent constructor must be called before any final field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bottomNavigation = bottomNavigation;
        this.contentLayout = contentLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.tvFollowButton = tvFollowButton;
        this.guideline = guideline;
        this.groupTop = groupTop;
        this.groupBottom = groupBottom;
        this.ivAvatarFrame = ivAvatarFrame;
        this.ivAvatarBadge = ivAvatarBadge;
        this.ivGender = ivGender;
        this.ivLevelIcon = ivLevelIcon;
        this.ivVipBadge = ivVipBadge;
        this.ivCpBadge = ivCpBadge;
        this.ivMedal1 = ivMedal1;
        this.ivMedal2 = ivMedal2;
        this.ivMedal3 = ivMedal3;
        this.ivMedal4 = ivMedal4;
        this.ivBack = ivBack;
        this.ivShare = ivShare;
        this.ivSetting = ivSetting;
        this.ivEdit = ivEdit;
        this.ivFollow = ivFollow;
        this.ivMessage = ivMessage;
        this.ivCover = ivCover;
        this.ivRoomBadge = ivRoomBadge;
        this.levelViewCharm = levelViewCharm;
        this.levelViewWealth = levelViewWealth;
        this.rvProfileList = rvProfileList;
        this.refreshLayout = refreshLayout;
        this.svgaAvatar = svgaAvatar;
        this.svgaCarRing = svgaCarRing;
        this.svgaHeadwear = svgaHeadwear;
        this.svgaBubble = svgaBubble;
        this.svgaGift = svgaGift;
        this.svgaEffect = svgaEffect;
        this.tvNickname = tvNickname;
        this.tvId = tvId;
        this.tvAge = tvAge;
        this.tvSignature = tvSignature;
        this.tvFollowCount = tvFollowCount;
        this.tvFansCount = tvFansCount;
        this.tvVisitCount = tvVisitCount;
        this.tvCharmValue = tvCharmValue;
        this.tvWealthValue = tvWealthValue;
        this.tvRoomName = tvRoomName;
        this.tvCity = tvCity;
        this.tvJob = tvJob;
        this.tvTags = tvTags;
        this.tvTitle = tvTitle;
        this.viewDivider = viewDivider;
        this.mDataBinder = mDataBinder;
    }

    /**
     * The click proxy slot starts null, and the only way this class exposes to fill it is the
     * abstract setPresenter.
     */
    protected UserInfoActivity.ClickProxy mUserInfoHandler;

    protected MeViewModel mUserInfoViewModel;

    /**
     * ListAdapter is used as a raw type here, so any item type can be passed, but the compiler
     * checks no item types.
     */
    protected ListAdapter mListAdapter;

    /**
     * Content behind this proxy exists only after the stub is inflated.
     */
    public final ViewStubProxy mDataBinder;

    /**
     * The parameter type matches mUserInfoHandler, but whether the presenter is stored there and
     * bound is decided by the implementation.
     */
    public abstract void setPresenter(UserInfoActivity.ClickProxy presenter);

    /**
     * This accepts any raw ListAdapter, and the implementation decides how it reaches
     * rvProfileList.
     */
    public abstract void setAdapter(ListAdapter adapter);

    /**
     * The parameter type matches mUserInfoViewModel, and storing and binding the value is left to
     * the implementation.
     */
    public abstract void setViewModel(MeViewModel viewModel);
}
