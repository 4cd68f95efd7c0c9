/*
 * Builds a home header with an auto-playing image banner, a row of up to three rooms, ranking and
 * cp avatar previews, and shortcut entries. The constructor inflates the layout, gets a
 * HomeRankingViewModel scoped to the given store owner, and subscribes to its banner, ranking and
 * room LiveData with the given lifecycle owner. The public load methods only ask the view model
 * for data; rendering happens later, when that LiveData emits. Each of the three emissions is
 * rendered and then reported through callback.onHeaderLoaded. Banner pages that carry week, PK or
 * cp avatars draw those avatars into SVGA animations decoded from assets, and other pages show a
 * static picture.
 */
package com.vellador.xxm.ui.home.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.stx.xhb.xbanner.XBanner;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.RankingInfo;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.IHomeCoreClient;
import com.velnonex.live.data.bean.CPInfoBeanReq;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.velnonex.live.home.controller.MallViewModel;
import com.velnonex.live.ui.page.footprint.FootprintActivity;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * Acts both as a lifecycle observer of the owner passed to the constructor and as the click
 * listener for rankTopLayout and cpTopLayout.
 */
public class HomeHotNewHeaderViewV2 extends LinearLayout implements LifecycleEventObserver, View.OnClickListener {
    /**
     * Construction context, used for Glide requests, the image loaders and the name lookup of
     * jewel box icons.
     */
    private Context context;
    private XBanner banner;//顶部banner轮播图
    /**
     * Single optional listener for shortcut taps; every use checks for null, so those taps do
     * nothing until setOnViewListener is called.
     */
    private HeaderItemClickListener onViewListener;

    /**
     * topThreeLayout is the container switched by setTopListVisible; the first, second and third
     * layouts are the slots filled by the bind methods; rankTopLayout and cpTopLayout send their
     * taps to onClick.
     */
    private View topThreeLayout, firstRoomLayout, secondRoomLayout, thirdRoomLayout, rankTopLayout,cpTopLayout;//房间信息item
    private SVGAImageView firstHotSvga, secondHotSvga, thirdHotSvga;//房间播放动画
    private ImageView rankTop1Image,rankTop2Image,rankTop3Image,cpTop1Image,cpTop2Image,cpTop3Image;

    private SvgaAnimHelper preferences;
    private HomeRankingViewModel viewModel;
    /**
     * Receives onHeaderLoaded after each banner, ranking or room emission is rendered, so one full
     * load can produce three calls rather than one.
     */
    private MallViewModel callback;
    private LifecycleOwner lifecycleOwner;
    private ViewModelStoreOwner viewModelStoreOwner;
    /**
     * One parser per animated banner type, created once and reused for every banner page that the
     * banner binds.
     */
    SVGAParser weekParser ;
    SVGAParser pkParser ;
    SVGAParser cpParser ;


    public HomeHotNewHeaderViewV2(Context context, LifecycleOwner lifecycle, ViewModelStoreOwner storeOwner, MallViewModel callback) {
        super(context);
        this.context = context;
        lifecycleOwner = lifecycle;
        viewModelStoreOwner = storeOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
        // ViewModelProvider returns the same HomeRankingViewModel instance for the same store
        // owner, so this header shares its data with anything else that uses that owner.
        viewModel = new ViewModelProvider(viewModelStoreOwner).get(HomeRankingViewModel.class);
        this.callback = callback;
        weekParser = new SVGAParser(context);
        pkParser = new SVGAParser(context);
        cpParser = new SVGAParser(context);
        // initViews has to run before observeData: LiveData can deliver its current value as soon
        // as the owner is started, and the handlers write to the views found here.
        initViews(context);
        observeData();
        initState();
    }

    private void observeData() {
        observeBanners();
        observeRankings();
        observeTopRooms();
    }

    private void observeBanners(){
        // Observing with lifecycleOwner means updates arrive only while it is at least started,
        // and the observer is dropped when it is destroyed.
        viewModel.getBannerLiveData().observe(lifecycleOwner, this::handleBanners);
    }

    private void observeRankings(){
        viewModel.getRankingLiveData().observe(lifecycleOwner,this::showRankings);
    }

    private void observeTopRooms(){
        viewModel.getRoomLiveData().observe(lifecycleOwner,this::handleTopRooms);
    }

    private void handleBanners(List<BannerInfo> banners) {
        showBanners(banners);
        // Reported even for an empty list, since showBanners handles that case by hiding the
        // banner.
        callback.onHeaderLoaded();
    }

    private void handleTopRooms(List<HomeRoom> rooms){
        showTopRooms(rooms);
        callback.onHeaderLoaded();
    }

    private void initViews(Context context) {
        inflate(context, R.layout.ly_home_hot_new_head, this);
        preferences = SvgaAnimHelper.getInstance(context);

        firstHotSvga = findViewById(R.id.ic_item_hot_first);
        secondHotSvga = findViewById(R.id.ic_item_hot_second);
        thirdHotSvga = findViewById(R.id.ic_item_hot_third);

        banner = findViewById(R.id.banner);

        topThreeLayout = findViewById(R.id.ll_top_three);
        firstRoomLayout = findViewById(R.id.ll_first);
        secondRoomLayout = findViewById(R.id.ll_second);
        thirdRoomLayout = findViewById(R.id.ll_third);
        rankTopLayout = findViewById(R.id.lay_rank_top);
        cpTopLayout = findViewById(R.id.lay_cp_top);
        rankTop1Image = findViewById(R.id.iv_ranking_top1);
        rankTop2Image = findViewById(R.id.iv_ranking_top2);
        rankTop3Image = findViewById(R.id.iv_ranking_top3);
        cpTop1Image = findViewById(R.id.iv_cp_top1);
        cpTop2Image = findViewById(R.id.iv_cp_top2);
        cpTop3Image = findViewById(R.id.iv_cp_top3);
        // Only these two layouts use this object as their listener, so onClick has to handle just
        // their ids.
        rankTopLayout.setOnClickListener(this);
        cpTopLayout.setOnClickListener(this);
        LinearLayout footPrint = findViewById(R.id.ll_footprint);
        LinearLayout ranking = findViewById(R.id.ll_ranking);
        LinearLayout create = findViewById(R.id.ll_create);
        LinearLayout cp = findViewById(R.id.ll_cp);
        // The four shortcut entries use method references and bypass onClick.
        footPrint.setOnClickListener(this::onFootprintClick);
        create.setOnClickListener(this::onCreateClick);
        ranking.setOnClickListener(this::onRankingClick);
        cp.setOnClickListener(this::onCpRankClick);
    }

    private void onFootprintClick(View v) {
        Intent intent = new Intent(getContext(), FootprintActivity.class);
        getContext().startActivity(intent);
    }

    private void onCreateClick(View v) {
        if (onViewListener != null) {
            onViewListener.onSelect(1);
        }
    }

    /**
     * Sends the same index as the rank top layout in onClick, so both taps ask the listener for
     * the same page.
     */
    private void onRankingClick(View v) {
        if (onViewListener != null) {
            onViewListener.onSelect(0);
        }
    }
    private void onCpRankClick(View v) {
        // Opens UriProvider.getcpRank() in CommonWebViewActivity directly, while the cp top layout
        // goes through the listener with index 2.
        CommonWebViewActivity.start(this.getContext(), UriProvider.getcpRank());
    }


    /**
     * Only starts the request; the result comes back through the banner LiveData to handleBanners,
     * not as a return value.
     */
    public void getTopBanner() {
        viewModel.loadBanners();
    }

    public void showBanners(List<BannerInfo> bannerInfos) {
        // A null or empty list hides the banner rather than clearing its pages.
        if (banner != null && !CollectionUtils.isEmpty(bannerInfos)) {
            banner.setVisibility(VISIBLE);
            // The image adapter is set before setBannerData, which supplies the pages inflated
            // from banner_home_page_item that loadBannerImage then fills.
            banner.loadImage((XBanner.XBannerAdapter) (banner1, model, view, position) -> loadBannerImage(banner1, model, view, position));
            // The listener captures this bannerInfos list, so a tap at position p passes
            // bannerInfos.get(p) to IHomeCoreClient clients as onAutoJump; the next showBanners
            // call replaces it with a listener bound to the new list.
            banner.setOnItemClickListener((banner1, model, view, position) -> CoreManager.notifyClients(IHomeCoreClient.class, "onAutoJump", bannerInfos.get(position)));
            banner.setAutoPlayAble(true);
            banner.setBannerData(R.layout.banner_home_page_item, bannerInfos);
        } else {
            banner.setVisibility(GONE);
        }
    }

    /**
     * Binds one banner page: a non-empty week send avatar, PK king avatar or left cp avatar each
     * select an SVGA animation, and the static picture is used only when all three are empty.
     */
    private void loadBannerImage(XBanner banner, Object model, View view, int position) {
        try {
            // A model that is not a BannerInfo throws here and is caught below, which leaves the
            // page unbound.
            BannerInfo bannerInfo = (BannerInfo) model;
            ImageView imageView = view.findViewById(R.id.iv_star);
            final SVGAImageView weekSendSvga = view.findViewById(R.id.svgaImage);
            final SVGAImageView pkBannerSvga  = view.findViewById(R.id.svgaImage_pk);
            // These views belong to the page being bound, so its callbacks draw on that
            // page.
            final SVGAImageView cpBannerSvga = view.findViewById(R.id.svgaImage_cp);
            //设置周星动画
             String lastWeekSendAvatar = bannerInfo.getLastWeekSendAvatar();
             String lastWeekReceiveAvatar = bannerInfo.getLastWeekReceiveAvatar();
            // Each animated branch shows its own SVGA view and hides the other two and the static
            // image; the checks run in the order week, PK, cp, so when several fields are set the
            // later branch sets the visibility last on the synchronous path.
            if(!TextUtils.isEmpty(lastWeekSendAvatar)) {
                weekSendSvga.setVisibility(VISIBLE);
                cpBannerSvga.setVisibility(GONE);
                pkBannerSvga.setVisibility(GONE);
                // The two avatar loads are nested so that both bitmaps exist before the asset is
                // decoded; if either load fails, no callback runs and no new drawable is set.
                Glide.with(context).asBitmap().load(lastWeekSendAvatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource1, @Nullable Transition<? super Bitmap> transition) {
                        Glide.with(weekSendSvga.getContext()).asBitmap().load(lastWeekReceiveAvatar).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource2, @Nullable Transition<? super Bitmap> transition) {
                                weekParser.decodeFromAssets("home_week_receive_banner.svga", new SVGAParser.ParseCallback() {
                                    @Override
                                    public void onComplete(@NonNull SVGAVideoEntity svgaVideoEntity) {
                                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                        // Each bitmap replaces the asset's image under that key:
                                        // the send avatar goes under the first key and the receive
                                        // avatar under the second.
                                        dynamicEntity.setDynamicImage(resource1,"xiangpian");
                                        dynamicEntity.setDynamicImage(resource2,"xiangpian2");
                                        SVGADrawable drawable = new SVGADrawable(svgaVideoEntity,dynamicEntity);
                                        weekSendSvga.setImageDrawable(drawable);
                                        weekSendSvga.startAnimation();
                                        weekSendSvga.setVisibility(VISIBLE);
                                    }

                                    @Override
                                    public void onError() {

                                    }
                                });
                            }
                        });
                    }
                });
                // Hidden at once, before the asynchronous loads finish, so the static picture
                // stays hidden for this page.
                imageView.setVisibility(GONE);
            }
            String pkKingIcon = bannerInfo.getPkKingAvatar();
            String pkSupporterAvatar = bannerInfo.getPkSupporterAvatar();
            if(!TextUtils.isEmpty(pkKingIcon)) {
                String pkBanner = "pk_banner.svga";
                // The language is read on every page bind, so the asset choice follows the current
                // language each time a page is bound.
                if(LanguageUtils.getCurrentLanguage().equals("ar")){
                    pkBanner = "pk_banner_ar.svga";
                }
                String finalPkBanner = pkBanner;
                weekSendSvga.setVisibility(GONE);
                cpBannerSvga.setVisibility(GONE);
                pkBannerSvga.setVisibility(VISIBLE);
                // Here the asset is decoded first and the avatars are loaded inside its callback,
                // the reverse of the week branch; both orders have every input ready before the
                // drawable is built.
                pkParser.decodeFromAssets(finalPkBanner, new SVGAParser.ParseCallback() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoEntity) {

                        // Both PK avatars get RoundedCorners with a 155 pixel radius before they
                        // go into the animation.
                        Glide.with(context).asBitmap().load(pkSupporterAvatar).transforms(new RoundedCorners(155)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap supporterBitmap, @Nullable Transition<? super Bitmap> transition) {
                                Glide.with(pkBannerSvga.getContext()).asBitmap().load(pkKingIcon).transforms(new RoundedCorners(155)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {

                                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                        // The king avatar, loaded second, goes under pk1 and the
                                        // supporter avatar, loaded first, under pk.
                                        dynamicEntity.setDynamicImage(bitmap,"pk1");
                                        dynamicEntity.setDynamicImage(supporterBitmap,"pk");

                                        SVGADrawable drawable = new SVGADrawable(videoEntity,dynamicEntity);
                                        pkBannerSvga.setImageDrawable(drawable);
                                        pkBannerSvga.startAnimation();
                                        pkBannerSvga.setVisibility(VISIBLE);

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onError() {

                    }
                });
                imageView.setVisibility(GONE);
            }

            String cpWeekLeftAvatar = bannerInfo.getLeftCpWeekAvatar();
            String cpWeekRightAvatar = bannerInfo.getRightCpWeekAvatar();
            // Only the left avatar decides whether this branch runs; the right avatar must also
            // load before the drawable is built.
            if(!TextUtils.isEmpty(cpWeekLeftAvatar)){
                String cpBanner = "cp_banner.svga";
                if(LanguageUtils.getCurrentLanguage().equals("ar")){
                    cpBanner = "cp_banner_ar.svga";
                }
                String finalCpBanner = cpBanner;
                weekSendSvga.setVisibility(GONE);
                pkBannerSvga.setVisibility(GONE);
                cpBannerSvga.setVisibility(VISIBLE);
                cpParser.decodeFromAssets(finalCpBanner, new SVGAParser.ParseCallback() {
                    @Override
                    public void onComplete(@NotNull SVGAVideoEntity videoEntity) {

                        Glide.with(context).asBitmap().load(cpWeekLeftAvatar).transforms(new RoundedCorners(155)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap leftAvatar, @Nullable Transition<? super Bitmap> transition) {
                                Glide.with(cpBannerSvga.getContext()).asBitmap().load(cpWeekRightAvatar).transforms(new RoundedCorners(155)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap rightAvatar, @Nullable Transition<? super Bitmap> transition) {

                                        SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                                        // The key mapping is swapped relative to the load order:
                                        // the right avatar goes under cp and the left under cp1.
                                        dynamicEntity.setDynamicImage(rightAvatar,"cp");
                                        dynamicEntity.setDynamicImage(leftAvatar,"cp1");

                                        SVGADrawable drawable = new SVGADrawable(videoEntity,dynamicEntity);
                                        cpBannerSvga.setImageDrawable(drawable);
                                        cpBannerSvga.startAnimation();
                                        cpBannerSvga.setVisibility(VISIBLE);

                                    }
                                });
                            }
                        });

                    }

                    @Override
                    public void onError() {

                    }
                });
                imageView.setVisibility(GONE);
            }
            // Fallback when none of the three animated fields is set; the SVGA views are not
            // changed here, so they keep the visibility given by the layout or an earlier bind.
            if(TextUtils.isEmpty(pkKingIcon) && TextUtils.isEmpty(lastWeekSendAvatar) && TextUtils.isEmpty(cpWeekLeftAvatar)){
                imageView.setVisibility(View.VISIBLE);
                // The same placeholder drawable is passed for both the loading and the error
                // image, and the last argument is 6 dp converted to pixels.
                com.velnonex.live.utils.ImageLoader.INSTANCE.loadImageWithPlaceholder(context,
                        bannerInfo.getBannerPic(), imageView,
                        R.drawable.ic_home_banner_placeholder, R.drawable.ic_home_banner_placeholder, SizeUtils.dp2px(6f));
            }

        } catch (Exception e) {
            // Any exception while binding a page is only printed, so one bad entry does not stop
            // the banner from showing the others.
            e.printStackTrace();
        }
    }

    /**
     * 新版本大厅展示 前三房间
     */

    public void showTopRooms(List<HomeRoom> rooms) {
        // When rooms is null or empty, the header keeps whatever it showed before.
        if (null != rooms && !ObjectUtils.isEmpty(rooms)) {
            // The list size picks how many slots are bound: with two rooms the first two are bound
            // and the third slot is set INVISIBLE, which keeps its space in the row where GONE
            // would not; rooms after the third are ignored.
            if (rooms.size() == 1) {
                // Each bind method sets its slot back to VISIBLE, undoing an INVISIBLE left by an
                // earlier, shorter list.
                setTopListVisible(View.VISIBLE);
                secondRoomLayout.setVisibility(INVISIBLE);
                thirdRoomLayout.setVisibility(INVISIBLE);
                bindFirstRoom(rooms.get(0));
            } else if (rooms.size() == 2) {
                setTopListVisible(View.VISIBLE);
                thirdRoomLayout.setVisibility(INVISIBLE);
                bindFirstRoom(rooms.get(0));
                bindSecondRoom(rooms.get(1));
            } else if (rooms.size() >= 3) {
                setTopListVisible(View.VISIBLE);
                bindFirstRoom(rooms.get(0));
                bindSecondRoom(rooms.get(1));
                bindThirdRoom(rooms.get(2));
            }
        }
    }

    /**
     * Looks up the slot's child views on every call instead of caching them, then hands them to
     * bindRoomViews.
     */
    private void bindFirstRoom(HomeRoom room){
        firstRoomLayout.setVisibility(View.VISIBLE);
        TextView tvRoomMemberCountFirst = findViewById(R.id.tv_menber_count_first);
        TextView tvTitleFirst = findViewById(R.id.tv_room_title_first);
        CustomRoundAngleImageView imeLabelFirst = findViewById(R.id.im_first);
        ImageView ivAvatarFirst = findViewById(R.id.avatar_first);
        TextView ivNicknameFirst = findViewById(R.id.nickname_first);
        ImageView flagFirst = findViewById(R.id.iv_country_icon_first);
        ImageView sexFirst = findViewById(R.id.iv_user_type_first);
        ImageView isHotFirst = findViewById(R.id.iv_top_rank_first);
        ImageView onLineFirst = findViewById(R.id.iv_online_anim_frist);
        ImageView iv_jewel_box_first = findViewById(R.id.jewel_box_first);
        ImageView iv_turntable_first = findViewById(R.id.iv_turntable_first);
        ImageView iv_pk_first = findViewById(R.id.iv_pk_first);
        ImageView iv_ludo_first = findViewById(R.id.iv_ludo_first);
        bindRoomViews(room,tvRoomMemberCountFirst,tvTitleFirst,imeLabelFirst,ivAvatarFirst,ivNicknameFirst
        ,flagFirst,sexFirst,isHotFirst,onLineFirst,iv_jewel_box_first,iv_turntable_first,iv_pk_first,iv_ludo_first);
        // Replaces the previous listener, so a tap opens the room from the latest bind.
        firstRoomLayout.setOnClickListener(view -> onFirstRoomClick(room,view));
    }

    /**
     * Same steps as bindFirstRoom, using the second slot's view ids.
     */
    private void bindSecondRoom(HomeRoom room){
        secondRoomLayout.setVisibility(View.VISIBLE);
        TextView tvRoomMemberCountSecond = findViewById(R.id.tv_menber_count_second);
        TextView tvTitleSecond = findViewById(R.id.tv_room_title_second);
        CustomRoundAngleImageView imeLabelSecond = findViewById(R.id.im_second);
        ImageView ivAvatarSecond = findViewById(R.id.avatar_second);
        TextView ivNicknameSecond = findViewById(R.id.nickname_second);
        ImageView flagSecond = findViewById(R.id.iv_country_icon_second);
        ImageView sexSecond = findViewById(R.id.iv_user_type_second);
        ImageView isHotSecond = findViewById(R.id.iv_top_rank_second);
        ImageView onLineSecond = findViewById(R.id.iv_online_anim_second);
        ImageView iv_jewel_box_second = findViewById(R.id.jewel_box_second);
        ImageView iv_turntable_second = findViewById(R.id.iv_turntable_second);
        ImageView iv_pk_second = findViewById(R.id.iv_pk_second);
        ImageView iv_ludo_second = findViewById(R.id.iv_ludo_second);
        bindRoomViews(room,tvRoomMemberCountSecond,tvTitleSecond,imeLabelSecond,ivAvatarSecond,ivNicknameSecond
                ,flagSecond,sexSecond,isHotSecond,onLineSecond,iv_jewel_box_second,iv_turntable_second,iv_pk_second,iv_ludo_second);
        secondRoomLayout.setOnClickListener(view -> onSecondRoomClick(room,view));
    }
    /**
     * Same steps as bindFirstRoom, using the third slot's view ids.
     */
    private void bindThirdRoom(HomeRoom room){
        thirdRoomLayout.setVisibility(VISIBLE);
        TextView tvRoomMemberCountThird = findViewById(R.id.tv_menber_count_third);
        TextView tvTitleThird = findViewById(R.id.tv_room_title_third);
        CustomRoundAngleImageView imeLabelThird = findViewById(R.id.im_third);
        ImageView ivAvatarThird = findViewById(R.id.avatar_third);
        TextView ivNicknameThird = findViewById(R.id.nickname_third);
        ImageView flagThird = findViewById(R.id.iv_country_icon_third);
        ImageView sexThird = findViewById(R.id.iv_user_type_third);
        ImageView isHotThird = findViewById(R.id.iv_top_rank_third);
        ImageView onLineThird = findViewById(R.id.iv_online_anim_third);
        ImageView iv_jewel_box_third = findViewById(R.id.jewel_box_third);
        ImageView iv_turntable_third = findViewById(R.id.iv_turntable_third);
        ImageView iv_pk_third = findViewById(R.id.iv_pk_third);
        ImageView iv_ludo_third = findViewById(R.id.iv_ludo_third);
        bindRoomViews(room,tvRoomMemberCountThird,tvTitleThird,imeLabelThird,ivAvatarThird,ivNicknameThird
                ,flagThird,sexThird,isHotThird,onLineThird,iv_jewel_box_third,iv_turntable_third,iv_pk_third,iv_ludo_third);
        thirdRoomLayout.setOnClickListener(view -> onThirdRoomClick(room,view));
    }

    /**
     * Fills one room slot. All four badge views get a visibility on every call, so a slot that is
     * bound again does not keep a badge from the previous room.
     */
    private void bindRoomViews(HomeRoom room, TextView tvRoomMemberCountFirst,
                               TextView tvTitleFirst, CustomRoundAngleImageView imeLabelFirst,
                               ImageView ivAvatarFirst, TextView ivNicknameFirst, ImageView flagFirst,
                               ImageView sexFirst, ImageView isHotFirst, ImageView onLineFirst,
                               ImageView iv_jewel_box_first,ImageView iv_turntable_first,
                               ImageView iv_pk_first,ImageView iv_ludo_first) {
        // Concatenating with an empty string passes text to setText, not a number that the int
        // overload would read as a string resource id.
        tvRoomMemberCountFirst.setText(room.getOnlineNum() + "");
        tvTitleFirst.setText(room.getTitle());
        com.vellador.xxm.utils.ImageLoader.loadWithError(context, room.getAvatar(), imeLabelFirst, R.drawable.ic_default_room_cover);
        com.vellador.xxm.utils.ImageLoader.loadAvatar(getContext(), room.getUserAvatar(), ivAvatarFirst, true);
        ivNicknameFirst.setText(room.getNick());
        UserInfoViewHelper.INSTANCE.setUserTypeIcon(sexFirst, room.getDefUser());
        UserInfoViewHelper.INSTANCE.setRoomHotIcon(isHotFirst, room.getRankTag(), room.getRanking());

        // Badges are exclusive, with priority turntable, PK, ludo, treasure; for example, a room
        // with turnplate status 1 and isPk true shows only the turntable icon.
        if (room.getTurnplateStatus() == 1) {
            iv_turntable_first.setVisibility(VISIBLE);
            iv_pk_first.setVisibility(GONE);
            iv_ludo_first.setVisibility(GONE);
            iv_jewel_box_first.setVisibility(GONE);
        } else {
            iv_turntable_first.setVisibility(GONE);
            if (room.isPk()) {
                iv_pk_first.setVisibility(VISIBLE);
                iv_ludo_first.setVisibility(GONE);
                iv_jewel_box_first.setVisibility(GONE);
            }else {
                iv_pk_first.setVisibility(GONE);
                if (room.isLudo()) {
                    iv_ludo_first.setVisibility(VISIBLE);
                    iv_jewel_box_first.setVisibility(GONE);
                }else {
                    iv_ludo_first.setVisibility(GONE);
                    if (room.isTreasureCharge()) {
                        iv_jewel_box_first.setVisibility(VISIBLE);
                        // The icon is found by name, so box level 3 resolves to mipmap
                        // ic_room_jewel_box_level3; getIdentifier returns 0 when no resource has
                        // that name.
                        iv_jewel_box_first.setImageResource(context.getResources().getIdentifier("ic_room_jewel_box_level" + room.getBoxLevel(), "mipmap", context.getPackageName()));
                    } else {
                        iv_jewel_box_first.setVisibility(GONE);
                    }
                }
            }
        }
    }

    private void onFirstRoomClick(HomeRoom room,View view) {
        // Each of the three room click handlers opens the room through Navigator, using the room's
        // uid and avatar.
        Navigator.INSTANCE.openRoom(getContext(),room.getUid(),room.getAvatar());
    }

    private void onThirdRoomClick(HomeRoom rooms, View view) {
        Navigator.INSTANCE.openRoom(getContext(),rooms.getUid(),rooms.getAvatar());
    }

    private void onSecondRoomClick(HomeRoom rooms,View view) {
        Navigator.INSTANCE.openRoom(getContext(),rooms.getUid(),rooms.getAvatar());
    }


    /**
     * Unlike the other sections, this one is not fed by LiveData; the caller supplies the data
     * directly.
     */
    public void showCpInfo(CPInfoBeanReq cpInfo){
        if (null != cpInfo) {
            // cpTop1Image only has its visibility changed here; the left avatar goes into
            // cpTop2Image and the right avatar into cpTop3Image.
            cpTop1Image.setVisibility(View.VISIBLE);
            cpTop2Image.setVisibility(View.VISIBLE);
            cpTop3Image.setVisibility(View.VISIBLE);
            ImageLoader.loadAvatar(context, cpInfo.getLeftAvatar(),cpTop2Image, true);
            ImageLoader.loadAvatar(context, cpInfo.getRightAvatar(),cpTop3Image, true);
        }else {
            cpTop1Image.setVisibility(View.GONE);
            cpTop2Image.setVisibility(View.GONE);
            cpTop3Image.setVisibility(View.GONE);
        }
    }



    @Override
    public void onClick(View v) {
        // Only the two ids registered in initViews arrive here; any other id falls through the
        // switch with no effect.
        switch (v.getId()) {
            case R.id.lay_cp_top:
                if (onViewListener != null) {
                    onViewListener.onSelect(2);
                }
                break;
            case R.id.lay_rank_top:
                if (onViewListener != null) {
                    onViewListener.onSelect(0);
                }
                break;
        }
    }

    /**
     * Renders first and then reports, in the same order as the banner and room handlers.
     */
    private void showRankings(List<RankingInfo> rankingList){
        onRankingsLoaded(rankingList);
        callback.onHeaderLoaded();
    }

    /**
     * Makes the slot visible before loading, because an earlier empty list may have hidden it.
     */
    private void loadRankAvatar(String avatar,ImageView imageView){
        imageView.setVisibility(VISIBLE);
        ImageLoader.loadAvatar(context, avatar, imageView, true);
    }

    private void onRankingsLoaded(List<RankingInfo> rankingInfos) {
        // ObjectUtils.isEmpty is true for both null and an empty list, and in either case all
        // three avatars are hidden.
        if(ObjectUtils.isEmpty(rankingInfos)){
            rankTop1Image.setVisibility(GONE);
            rankTop2Image.setVisibility(GONE);
            rankTop3Image.setVisibility(GONE);
            return;
        }
        // With fewer than three entries, only the slots that are used are loaded; the unused
        // images keep whatever visibility an earlier call gave them.
        if (rankingInfos.size() == 1) {
            loadRankAvatar(rankingInfos.get(0).getAvatar(),rankTop1Image);
        }else if (rankingInfos.size() == 2){
            loadRankAvatar(rankingInfos.get(0).getAvatar(),rankTop1Image);
            loadRankAvatar(rankingInfos.get(1).getAvatar(),rankTop2Image);
        }else if (rankingInfos.size() >= 3){
            loadRankAvatar(rankingInfos.get(0).getAvatar(),rankTop1Image);
            loadRankAvatar(rankingInfos.get(1).getAvatar(),rankTop2Image);
            loadRankAvatar(rankingInfos.get(2).getAvatar(),rankTop3Image);
        }
    }



    private void loadHomeData() {
        // Only starts the ranking request; the answer arrives through the ranking LiveData at
        // showRankings.
        viewModel.loadRanking(1, 0, "");
    }

    /**
     * Refreshes the rankings only; banners reload through getTopBanner, and rooms are redrawn only
     * when the view model posts room data.
     */
    public void refreshHomeData(){
        loadHomeData();
    }

    public void loadRooms(long removeRoomId) {
        // The room row changes only if the view model then posts to its room LiveData, which
        // reaches handleTopRooms.
        viewModel.removeRoom(removeRoomId);
    }


    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Logs every event from the owner; the ON_RESUME and ON_DESTROY checks below take no
        // further action.
        Log.d("HomeHotNewHeaderViewV2", "onStateChanged: LifecycleOwner =" + source + ", event =" + event);
        if (event == Lifecycle.Event.ON_RESUME) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
        }
    }

    /**
     * Not driven by onStateChanged: the host has to call this and onPause itself to start and stop
     * banner auto-play.
     */
    public void onResume() {
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    public void onPause() {
        if (null != banner) {
            // Stops the banner from advancing pages while the host is paused.
            banner.stopAutoPlay();
        }
    }


    public interface HeaderItemClickListener {
        /**
         * @param index 0 ranking, 1 create room, 2 cp ranking
         */
        void onSelect(int index);
    }

    private void initState() {
    }

    public void onResumeState() {
    }

    public void onPauseState() {

    }

    /**
     * A later call replaces the earlier listener, and null turns the shortcut taps that use it
     * back into no-ops.
     */
    public void setOnViewListener(HeaderItemClickListener listener) {
        this.onViewListener = listener;
    }

    /**
     * Applies to the whole three-room container; within this class, showTopRooms only ever passes
     * VISIBLE.
     */
    public void setTopListVisible(int visibility) {
        topThreeLayout.setVisibility(visibility);
    }
}
