/*
 * Fills a hot-rooms header with a top banner and up to three ranked room slots. setHotListTopData
 * sets slot visibility from the list size, binds each of the first three rooms through its bind
 * method into the shared fillRoomView, and then starts the slot animations. Each slot's click
 * opens its room through Navigator. The banner forwards its clicks to IHomeCoreClient listeners.
 * The slot views, topListView and svgaUtil must already be assigned before setHotListTopData or
 * startSvgaAnimations runs, because both use them without checks.
 */
package com.vellador.xxm.ui.home.view;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.vellador.xxm.ui.home.adpater.HomeBannerAdapter;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.vellador.xxm.utils.ImageLoader;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.SvgaAnimHelper;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.helper.UserInfoViewHelper;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.home.IHomeCoreClient;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

public class HomeHotNewHeaderView extends LinearLayout implements LifecycleEventObserver {
    private ViewListener viewListener;
    private Context context;
    private Banner banner;
    private SVGAImageView firstSvga, secondSvga, thirdSvga;
    /**
     * Plays the three slot animations in startSvgaAnimations.
     */
    private SvgaAnimHelper svgaUtil;

    public void setOnViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        Log.d("HomeHotNewHeaderView", "onStateChanged: LifecycleOwner =" + source + ", event =" + event);
    }

    public void setTopBannerData(List<BannerInfo> bannerInfos) {
        // An empty list hides the banner if it exists. With no banner the call returns before
        // doing anything.
        if (CollectionUtils.isEmpty(bannerInfos) || banner == null) {
            if (banner != null) {
                banner.setVisibility(GONE);
            }
            return;
        }
        banner.setVisibility(VISIBLE);
        // Each call builds a new adapter and indicator, so the banner's previous pages and click
        // handler are replaced.
        HomeBannerAdapter homeBannerAdapter = new HomeBannerAdapter(bannerInfos, getContext());
        banner.setAdapter(homeBannerAdapter);
        banner.setIndicator(new CircleIndicator(getContext()));
        banner.setIndicatorGravity(1);
        // Banner clicks are not handled here: the clicked BannerInfo goes to IHomeCoreClient
        // listeners through CoreManager.notifyClients under the name onAutoJump.
        homeBannerAdapter.setOnBannerClickListener(
                bannerInfo -> CoreManager.notifyClients(IHomeCoreClient.class, "onAutoJump", bannerInfo));
    }

    /**
     * Root views of the three podium slots and their shared container. setHotListTopData toggles
     * them, and the slot roots also carry the click listeners.
     */
    private View firstRoomView, secondRoomView, thirdRoomView, topListView;

    /**
     * Each slot's SVGA view plays its own asset file with the same third argument. All three start
     * even when some slots are hidden.
     */
    public void startSvgaAnimations() {
        svgaUtil.playAssetAnim(firstSvga, "ic_item_hot_first.svga", 9999);
        svgaUtil.playAssetAnim(secondSvga, "ic_item_hot_second.svga", 9999);
        svgaUtil.playAssetAnim(thirdSvga, "ic_item_hot_third.svga", 9999);
    }

    /**
     * 设置热门房间数据，支持 1 到 3 个房间。
     */
    public void setHotListTopData(List<HomeRoom> roomEnterInfoList) {
        // An empty list hides the whole top list and returns before any binding or animation.
        if (roomEnterInfoList.size() == 0) {
            setTopListVisible(GONE);
            return;
        }
        // Slot visibility follows the count from 1 to 3. With more than three rooms, all three
        // slots show, and the loop binds only the first three.
        if (roomEnterInfoList.size() == 1) {
            firstRoomView.setVisibility(VISIBLE);
            secondRoomView.setVisibility(GONE);
            thirdRoomView.setVisibility(GONE);
        } else if (roomEnterInfoList.size() == 2) {
            firstRoomView.setVisibility(VISIBLE);
            secondRoomView.setVisibility(VISIBLE);
            thirdRoomView.setVisibility(GONE);
        } else if (roomEnterInfoList.size() >= 3) {
            firstRoomView.setVisibility(VISIBLE);
            secondRoomView.setVisibility(VISIBLE);
            thirdRoomView.setVisibility(VISIBLE);
        }
        // The container is shown only after each slot's visibility matches the count.
        setTopListVisible(VISIBLE);

        // 遍历房间列表，绑定数据到对应房间
        for (int i = 0; i < roomEnterInfoList.size(); i++) {
            if (i == 0) {
                bindFirstRoom(roomEnterInfoList.get(0));
            } else if (i == 1) {
                bindSecondRoom(roomEnterInfoList.get(1));
            } else if (i == 2) {
                bindThirdRoom(roomEnterInfoList.get(2));
            }
        }
        // Runs on every data update, so the animations restart each time the list is set.
        startSvgaAnimations();
    }

    /**
     * Finds the first slot's child views by id on every call, then fills them. The click listener
     * is replaced on each bind, so it always opens the room most recently bound here.
     */
    private void bindFirstRoom(HomeRoom roomEnterInfo) {
        TextView topOnlineNum = findViewById(R.id.tv_menber_count_first);
        TextView topTitle = findViewById(R.id.tv_room_title_first);
        CustomRoundAngleImageView topAvatar = findViewById(R.id.im_first);
        ImageView topUserAvatar = findViewById(R.id.avatar_first);
        TextView topUserName = findViewById(R.id.nickname_first);
        ImageView topUserCountry = findViewById(R.id.iv_country_icon_first);
        ImageView topUserGrade = findViewById(R.id.iv_user_type_first);
        ImageView topRank = findViewById(R.id.iv_top_rank_first);

        ImageView ivTurntable = findViewById(R.id.iv_turntable_first);
        ImageView ivMicAnim = findViewById(R.id.iv_online_anim_frist);
        ImageView ivBox = findViewById(R.id.jewel_box_first);

        fillRoomView(roomEnterInfo, topOnlineNum, topTitle, topAvatar, topUserAvatar, topUserName, topUserCountry, topUserGrade, topRank, ivMicAnim, ivBox, ivTurntable);

        firstRoomView.setOnClickListener(v -> onFirstRoomClick(roomEnterInfo, v));
    }

    private void onFirstRoomClick(HomeRoom roomEnterInfo, View v) {
        // Opens the room using the uid and avatar of the room captured when the slot was bound.
        Navigator.INSTANCE.openRoom(getContext(), roomEnterInfo.getUid(), roomEnterInfo.getAvatar());
    }

    /**
     * Same as bindFirstRoom, but uses the third slot's view ids and thirdRoomView.
     */
    private void bindThirdRoom(HomeRoom roomEnterInfo) {
        TextView topOnlineNum = findViewById(R.id.tv_menber_count_third);
        TextView topTitle = findViewById(R.id.tv_room_title_third);
        CustomRoundAngleImageView topAvatar = findViewById(R.id.im_third);
        ImageView topUserAvatar = findViewById(R.id.avatar_third);
        TextView topUserName = findViewById(R.id.nickname_third);
        ImageView topUserCountry = findViewById(R.id.iv_country_icon_third);
        ImageView topUserGrade = findViewById(R.id.iv_user_type_third);
        ImageView topRank = findViewById(R.id.iv_top_rank_third);

        ImageView ivMicAnim = findViewById(R.id.iv_online_anim_third);
        ImageView ivBox = findViewById(R.id.jewel_box_third);
        ImageView ivTurntable = findViewById(R.id.iv_turntable_third);

        fillRoomView(roomEnterInfo, topOnlineNum, topTitle, topAvatar, topUserAvatar, topUserName, topUserCountry, topUserGrade, topRank, ivMicAnim, ivBox, ivTurntable);

        thirdRoomView.setOnClickListener(v -> onThirdRoomClick(roomEnterInfo, v));
    }

    private void onThirdRoomClick(HomeRoom roomEnterInfo, View v) {
        // Opens the room using the uid and avatar of the room captured when the third slot was
        // bound.
        Navigator.INSTANCE.openRoom(getContext(), roomEnterInfo.getUid(), roomEnterInfo.getAvatar());
    }

    /**
     * Same as bindFirstRoom, but uses the second slot's view ids and secondRoomView.
     */
    private void bindSecondRoom(HomeRoom roomEnterInfo) {
        TextView topOnlineNum = findViewById(R.id.tv_menber_count_second);
        TextView topTitle = findViewById(R.id.tv_room_title_second);
        CustomRoundAngleImageView topAvatar = findViewById(R.id.im_second);
        ImageView topUserAvatar = findViewById(R.id.avatar_second);
        TextView topUserName = findViewById(R.id.nickname_second);
        ImageView topUserCountry = findViewById(R.id.iv_country_icon_second);
        ImageView topUserGrade = findViewById(R.id.iv_user_type_second);
        ImageView topRank = findViewById(R.id.iv_top_rank_second);
        ImageView ivTurntable = findViewById(R.id.iv_turntable_second);

        ImageView ivMicAnim = findViewById(R.id.iv_online_anim_second);
        ImageView ivBox = findViewById(R.id.jewel_box_second);

        fillRoomView(roomEnterInfo, topOnlineNum, topTitle, topAvatar, topUserAvatar, topUserName, topUserCountry, topUserGrade, topRank, ivMicAnim, ivBox, ivTurntable);

        secondRoomView.setOnClickListener(v -> onSecondRoomClick(roomEnterInfo, v));
    }

    private void onSecondRoomClick(HomeRoom roomEnterInfo, View v) {
        // Opens the room using the uid and avatar of the room captured when the second slot was
        // bound.
        Navigator.INSTANCE.openRoom(getContext(), roomEnterInfo.getUid(), roomEnterInfo.getAvatar());
    }

    /**
     * Writes one room into one slot's views: text, cover and host images, country, user type and
     * rank icons, then the title colour and the box or turntable badge.
     */
    private void fillRoomView(HomeRoom roomEnterInfo,
                              TextView topOnlineNum,
                              TextView topTitle,
                              CustomRoundAngleImageView topAvatar,
                              ImageView topUserAvatar,
                              TextView topUserName,
                              ImageView topUserCountry,
                              ImageView topUserGrade,
                              ImageView topRank,
                              ImageView ivMicAnim,
                              ImageView ivBox,
                              ImageView ivTurntable) {
        topOnlineNum.setText(roomEnterInfo.getOnlineNum());
        topTitle.setText(roomEnterInfo.getTitle());

        // The room cover falls back to ic_default_avatar if it fails to load; the host avatar goes
        // through loadAvatar.
        ImageLoader.loadWithError(getContext(), roomEnterInfo.getAvatar(), topAvatar, R.drawable.ic_default_avatar);
        ImageLoader.loadAvatar(getContext(), roomEnterInfo.getUserAvatar(), topUserAvatar, true);

        topUserName.setText(roomEnterInfo.getNick());

        final UserInfoViewHelper userInfoViewHelper = UserInfoViewHelper.INSTANCE;
        userInfoViewHelper.setCountry(topUserCountry, null, roomEnterInfo.getCountryCode());
        userInfoViewHelper.setUserTypeIcon(topUserGrade, roomEnterInfo.getDefUser());
        // The rank icon depends on both the rank tag and the ranking value.
        userInfoViewHelper.setRoomHotIcon(topRank, roomEnterInfo.getRankTag(), roomEnterInfo.getRanking());

        // A member level of 0 gives a grey title; any other value, including a negative one, gives
        // color_FFC059.
        if (roomEnterInfo.getMemberLevel() == 0) {
            topTitle.setTextColor(getContext().getResources().getColor(R.color.grey));
        } else {
            topTitle.setTextColor(getContext().getResources().getColor(R.color.color_FFC059));
        }
        // The treasure box and the turntable never show together: when isTreasureCharge is true
        // the box shows and the turntable is hidden, whatever the turnplate status.
        if (roomEnterInfo.isTreasureCharge()) {
            ivBox.setVisibility(VISIBLE);
            // The box image is looked up by name at run time. For example, box level 3 gives the
            // mipmap name ic_room_jewel_box_level3, searched in the app's own package.
            String imgLev = "ic_room_jewel_box_level" + roomEnterInfo.getBoxLevel();
            int id = getContext().getResources().getIdentifier(imgLev, "mipmap", getContext().getPackageName());
            ivBox.setImageResource(id);
            ivTurntable.setVisibility(GONE);
        } else {
            ivBox.setVisibility(GONE);
            // The turntable shows only when the status is exactly 1; every other value hides it.
            if (roomEnterInfo.getTurnplateStatus() == 1) {
                ivTurntable.setVisibility(VISIBLE);
            } else {
                ivTurntable.setVisibility(GONE);
            }
        }

    }

    /**
     * Expects an Android View visibility constant such as VISIBLE or GONE, and applies it to the
     * container of all three slots.
     */
    public void setTopListVisible(int visible) {
        topListView.setVisibility(visible);
    }

    protected HomeHotNewHeaderView() {
        super(null);
    }

    public interface ViewListener {

    }
}
