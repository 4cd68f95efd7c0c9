/*
 * Builds the home screen's tab strip and pager: fixed "mine" and "hot" tabs, a "find" tab when the
 * stored audit_find_switch preference is "false", then any server tabs passed to setupTabs.
 * Presenter callbacks from IHomeView mostly pass to HomeViewHelper or do nothing, while
 * getSwitchSuccess rebuilds the tabs. The room button asks IRoomCore for the current user's room,
 * and the @CoreClient handlers react to the answer: open the room, open a default room, start
 * RoomEditActivity, or show a room mode dialog and open by tag. pageIndex carries the selected
 * page across rebuilds. The SVGA animation stops on pause and starts on resume.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.vellador.xxm.base.adapter.FragmentListAdapter;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.presenter.home.HomePresenter;
import com.vellador.xxm.presenter.home.HomeViewHelper;
import com.vellador.xxm.presenter.home.IHomeView;
import com.vellador.xxm.ui.home.CreatRoomModeDialog;
import com.vellador.xxm.ui.home.adpater.TextTabNavigatorAdapter;
import com.vellador.xxm.ui.search.SearchActivity;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UiUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.opensource.svgaplayer.SVGAImageView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.FileLogger;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.TabInfo;
import com.zalbevia.home.WitchInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.navigation.Navigator;
import com.velnonex.live.ui.page.home.discover.FindFragment;
import com.velnonex.live.ui.page.home.minerecord.MineRecordFragment;
import com.velnonex.live.ui.page.roomEdit.RoomEditActivity;

import java.util.ArrayList;
import java.util.List;

@PresenterBinding(HomePresenter.class)
public class HomeFragment extends BaseMvpFragment<IHomeView, HomePresenter>
        implements IHomeView,
        View.OnClickListener,
        AppBarLayout.OnOffsetChangedListener,
        BaseQuickAdapter.OnItemClickListener,
        TextTabNavigatorAdapter.OnTextTabClickListener {
    @BindView(R.id.indicator_home)
    MagicIndicator indicatorHome;
    @BindView(R.id.vp_home)
    ViewPager vpHome;

    @BindView(R.id.iv_home_room)
    LinearLayout ivHomeRoom;

    @BindView(R.id.iv_search)
    LinearLayout ivSearch;

    @BindView(R.id.svga_top_three)
    SVGAImageView svgaTopThree;

    private CommonNavigator commonNavigator;

    /**
     * Defaults to 1, the "hot" tab, which is always at position 1 after "mine". Tab clicks and
     * page selection update it, and setupTabs uses it to restore the selection after a rebuild.
     */
    private int pageIndex = 1;

    //开关来控制显示"发现页"
    private String auditFindSwitch = "false";

    /**
     * Passes null, so a rebuild from here has only the built-in tabs and no HomeListFragment
     * pages.
     */
    private void reloadTabs() {
        setupTabs(null);
    }


    /**
     * Opens a room for the cached login user with the fixed type 3. Nothing happens when IUserCore
     * is unavailable.
     */
    private void openDefaultRoom() {
        FileLogger.debug("openRoom", "onOpenRoom");

        IUserCore core = CoreManager.getCore(IUserCore.class);
        if (core != null) {
            UserInfo userInfo = core.getCacheLoginUserInfo();
            CoreManager.getCore(IRoomCore.class).openRoom(userInfo.getUid(), 3);
        }
    }

    /**
     * Same as openDefaultRoom, but also passes the chosen tag id to openRoom.
     */
    private void openRoomByTag(int id) {
        FileLogger.debug("openRoom", "onOpenRoom--tagId");
        IUserCore core = CoreManager.getCore(IUserCore.class);
        if (core != null) {
            UserInfo userInfo = core.getCacheLoginUserInfo();
            CoreManager.getCore(IRoomCore.class).openRoom(userInfo.getUid(), 3, id);
        }
    }

    @Override
    public void onTabClick(int index) {
        // pageIndex is set before the pager moves; the pager listener sets it again when
        // onPageSelected fires.
        pageIndex = index;
        vpHome.setCurrentItem(index);

    }

    @Override
    public void getRecommendBannerSuccess(List<BannerInfo> data) {
        // Returns early when detached (mContext null) or when the list is null or empty, and does
        // nothing further with a non-empty list either.
        if (mContext == null) {
            return;
        }
        if (CollectionUtils.isEmpty(data)) {
            return;

        }

    }

    @Override
    public void getRecommendBannerFailure() {

    }

    @Override
    public void getHomeTopBannerSuccess(List<BannerInfo> list) {
    }

    @Override
    public void getHomeTopBannerFail(String msg) {
        HomeViewHelper.getHomeTopBannerFail(this, msg);
    }

    @Override
    public void getSwitchSuccess(List<WitchInfo> witchInfoList) {
        // Each entry named audit_find_switch, compared ignoring case, triggers a full tab rebuild.
        // isIsEff() is turned into the string "true" or "false" by concatenation. setupTabs then
        // reassigns auditFindSwitch from SPUtils, so the tab set follows the stored preference.
        for (int i = 0; i < witchInfoList.size(); i++) {
            WitchInfo witchInfo = witchInfoList.get(i);
            if (witchInfo.getSwitchName().equalsIgnoreCase("audit_find_switch")) {
                auditFindSwitch = "" + witchInfo.isIsEff();
                reloadTabs();
            }
        }
    }

    @Override
    public void getSwitchFail(String s) {
        HomeViewHelper.getSwitchFail(this, s);
    }

    @Override
    public void onClick(View view) {
        // svgaTopThree is also registered with this listener, but no case handles its id, so its
        // clicks have no effect.
        switch (view.getId()) {
            case R.id.iv_search:
                SearchActivity.start(mContext);
                break;
            case R.id.iv_home_room:
                // The progress dialog stays up until onGetRoomInfo dismisses it. That handler only
                // reacts to roomType 1, which is the type requested here.
                getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
                CoreManager.getCore(IRoomCore.class).requestRoomInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid(), 1);
                break;
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfoChunked("HomeFragment", "onCreate: ");
        // The presenter is attached in onCreate, before any view exists, so presenter callbacks
        // can arrive before the tabs are built.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    public void onFindViews() {
        ivSearch.setOnClickListener(this);
        ivHomeRoom.setOnClickListener(this);
        svgaTopThree.setOnClickListener(this);
        // Resets the selection to the "hot" tab each time the views are looked up.
        pageIndex = 1;
    }

    @Override
    public void onSetListener() {
        // All three pager callbacks are forwarded by hand so that the indicator follows drags as
        // well as selections. onPageSelected also recolors the titles and records pageIndex.
        vpHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                indicatorHome.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicatorHome.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                updateTitleColors(position);
                indicatorHome.onPageSelected(position);
                pageIndex = position;

            }
        });
    }

    @Override
    public void initiate() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtil.logDebugChunked("HomeFragment", ": onViewCreated");
        reloadTabs();
    }

    /**
     * Gives the selected title white and every other title color_73ffffff. It needs
     * commonNavigator, so it only works after setupTabs, and it casts every child of the title
     * container to TextView.
     */
    public void updateTitleColors(int index) {
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        if (linearLayout != null) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                TextView simplePagerTitleView = (TextView) linearLayout.getChildAt(i);
                if (index == i) {
                    simplePagerTitleView.setTextColor(getActivity().getResources().getColor(R.color.white));
                } else {
                    simplePagerTitleView.setTextColor(getActivity().getResources().getColor(R.color.color_73ffffff));
                }

            }
        }
    }

    /**
     * fragmentList and tabInfoList are built in parallel, so index i in one matches index i in the
     * other. Example: with the switch "false" and two server tabs, the tabs are mine(-2), hot(-1),
     * find(0), t1, t2, giving five pages.
     */
    public void setupTabs(List<TabInfo> list) {

        List<Fragment> fragmentList = new ArrayList<>();
        MineRecordFragment frg01 = new MineRecordFragment();
        HomeHotFragment frg02 = new HomeHotFragment();

        // Created on every call, but added only when the switch allows the find tab.
        FindFragment frg05 = new FindFragment();
        fragmentList.add(frg01);
        fragmentList.add(frg02);

        // Read from the stored preference, defaulting to "false" when it is unset, so a fresh
        // install shows the find tab.
        auditFindSwitch = SPUtils.getInstance().getString("audit_find_switch", "false");
        System.out.println("=====单个活动开关---audit_find_switch===========" + auditFindSwitch);
        LogUtil.printKeyStringValue("单个活动开关---audit_find_switch", auditFindSwitch);

        List<TabInfo> tabInfoList = new ArrayList<>();
        tabInfoList.add(new TabInfo(-2, getString(R.string.fun_tab_mine)));
        tabInfoList.add(new TabInfo(-1, getString(R.string.fun_tab_hot)));

        // Only "false", in any letter case, adds the find tab; "true" or any other value hides it.
        if (auditFindSwitch.equalsIgnoreCase("false")) {
            fragmentList.add(frg05);
            tabInfoList.add(new TabInfo(0, getString(R.string.fun_tab_find)));
        }//审核开关关闭，显示发现页

        if (!(CollectionUtils.isEmpty(list))) {
            for (int i = 0; i < list.size(); i++) {
                // Each server tab gets its own HomeListFragment, with the tab id passed as the
                // "tabId" argument.
                Fragment frg_home = new HomeListFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("tabId", list.get(i).getId());
                frg_home.setArguments(bundle);
                fragmentList.add(frg_home);
                tabInfoList.add(list.get(i));
            }
        }
        TextTabNavigatorAdapter adapter = new TextTabNavigatorAdapter(mContext, tabInfoList);
        adapter.setTextSize(18);
        // Normal and selected colors use the same resource, so the contrast between selected and
        // other titles comes from updateTitleColors.
        adapter.setNormalColor(R.color.white);
        adapter.setSelectedColor(R.color.white);
        adapter.setOnTabClickListener(this);
        // A new navigator replaces the old one on each rebuild, and updateTitleColors always works
        // on this latest one.
        commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(adapter);
        indicatorHome.setNavigator(commonNavigator);
        LinearLayout linearLayout = commonNavigator.getTitleContainer();
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UiUtil.dip2px(getActivity(), -5.0);
            }
        });
        // The limit equals the page count, so every tab's fragment stays alive once created.
        vpHome.setOffscreenPageLimit(fragmentList.size());
        // Each rebuild installs a new adapter with new fragment instances.
        vpHome.setAdapter(new FragmentListAdapter(getChildFragmentManager(), fragmentList));
        // pageIndex is restored only if it is still a valid position, otherwise the "hot" tab at 1
        // is used. Example: pageIndex 2 (find), then the find tab is hidden with no server tabs,
        // so the size is 2 and the selection falls back to 1.
        commonNavigator.onPageSelected(tabInfoList.size() > pageIndex ? pageIndex : 1);
        vpHome.setCurrentItem(tabInfoList.size() > pageIndex ? pageIndex : 1);
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void getHomeBannerSuccess(List data) {
        HomeViewHelper.getHomeBannerSuccess(this, data);
    }

    @Override
    public void getHomeBannerFail(String msg) {
        HomeViewHelper.getHomeBannerFail(this, msg);
    }

    @Override
    public void setupHomeIconsSuccessView(List iconInfoList) {
        HomeViewHelper.setupHomeIconsSuccessView(this, iconInfoList);
    }

    @Override
    public void setupHomeIconsFailView(String error) {
        HomeViewHelper.setupHomeIconsFailView(this, error);
    }

    @Override
    public void getHomeHotRoomSuccess(HomeInfo info) {

    }

    @Override
    public void getHomeHotRoomFail(String error) {

    }

    @Override
    public void getHomeTabListSuccess(List<TabInfo> list) {

    }

    @Override
    public void getHomeTabListFail(String error) {

    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onRoomGetTag(List<TabInfo> mTabs) {
        // Dismisses the progress dialog shown for the room request, then offers the tags in a mode
        // dialog built with the cached user's default-user value.
        getDialogManager().dismissDialog();
        IUserCore core = CoreManager.getCore(IUserCore.class);
        if (core != null) {
            UserInfo userInfo = core.getCacheLoginUserInfo();
            CreatRoomModeDialog creatRoomModeDialog = CreatRoomModeDialog.newInstance();
            creatRoomModeDialog.setData(mTabs, userInfo.getDefUser());
            creatRoomModeDialog.show(getFragmentManager(), "creatRoomModeDialog");
            creatRoomModeDialog.setOnRoomModeSelectedListener(new CreatRoomModeDialog.OnRoomModeSelectedListener() {
                @Override
                public void onRoomModeSelected(int index) {
                    // -1 means no mode was picked. A user whose getDefUser() is 1 is asked to pick
                    // a label; anyone else gets the first tag, which throws if mTabs is empty.
                    if (index == -1) {
                        if (userInfo.getDefUser() == 1) {
                            toast(getString(R.string.please_select_label));
                        } else {
                            Log.e("openRoom====>>", "" + mTabs.get(0).getId());
                            getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
                            openRoomByTag(mTabs.get(0).getId());
                            creatRoomModeDialog.dismiss();
                        }

                    } else {
                        // For an explicit choice, the tag at that index is opened and the dialog
                        // is closed.
                        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
                        openRoomByTag(mTabs.get(index).getId());
                        creatRoomModeDialog.dismiss();
                    }
                }
            });
        }
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onRoomGetTagFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * 有房间信息就展示
     * 没有就提示是否创建房间
     */
    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfo(RoomInfo roomInfo, int roomType) {
        // Ignores room info of any type other than 1, which is what the room button requests.
        if (1 != roomType) {
            return;
        }
        // There are three outcomes. A valid room is opened. An invalid room leads to
        // openDefaultRoom, which leaves the progress dialog showing. No room leads to
        // RoomEditActivity if the current user is known.
        if (roomInfo != null) {
            if (roomInfo.isValid()) {
                FileLogger.debug("charmOpen", "" + roomInfo.charmOpen);
                getDialogManager().dismissDialog();
                // charmOpen above 1 turns the charm flag on, for example 2 gives true and 1 gives
                // false.
                AvRoomDataManager.get().setHasCharm(roomInfo.charmOpen > 1);
                Navigator.INSTANCE.openRoom(getContext(), roomInfo.getUid(), roomInfo.getAvatar());
            } else {
                openDefaultRoom();
            }

        } else {
            IUserCore userCore = CoreManager.getCore(IUserCore.class);
            IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
            UserInfo userInfo = userCore.getUserInfoByUid(authCore.getCurrentUid());
            // When the current user's info is not cached, the dialog is closed and nothing else
            // happens.
            if (userInfo == null) {
                getDialogManager().dismissDialog();
                return;
            }
            getDialogManager().dismissDialog();
            Intent intent = new Intent(getContext(), RoomEditActivity.class);
            // The user's default-user value is passed to the editor as the "usertype" extra.
            intent.putExtra("usertype", userInfo.getDefUser());
            getContext().startActivity(intent);
        }
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoom(RoomInfo roomInfo) {
        // Uses the same charm rule and navigation as a valid room in onGetRoomInfo.
        getDialogManager().dismissDialog();
        FileLogger.debug("onOpenRoom", "" + roomInfo.charmOpen);
        AvRoomDataManager.get().setHasCharm(roomInfo.charmOpen > 1);
        Navigator.INSTANCE.openRoom(getContext(), roomInfo.getUid(), roomInfo.getAvatar());
    }

    @CoreClient(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoomFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked for null because the bound view may already be cleared. Stopping here and
        // starting in onResume keeps the animation running only while the fragment is visible.
        if (svgaTopThree != null) {
            svgaTopThree.stopAnimation();
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (svgaTopThree != null) {
            svgaTopThree.startAnimation();
        }
    }


}
