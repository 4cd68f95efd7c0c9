/*
 * Callbacks through which the home page's presenter reports each request's outcome, mostly as
 * success and failure pairs. Each failure passes a message, except the recommended banner's.
 */
package com.vellador.xxm.presenter.home;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.TabInfo;
import com.zalbevia.home.WitchInfo;

import java.util.List;

/**
 * The home page as HomePresenter reports to it.
 */
public interface IHomeView extends MvpView {

    void getRecommendBannerSuccess(List<BannerInfo> data);

    void getRecommendBannerFailure();

    void getHomeTopBannerSuccess(List<BannerInfo> list);

    void getHomeTopBannerFail(String msg);

    void getSwitchSuccess(List<WitchInfo> witchInfoList);

    void getSwitchFail(String msg);

    /**
     * Takes a raw List, so the compiler does not check the element type here.
     */
    void getHomeBannerSuccess(List data);

    void getHomeBannerFail(String msg);

    void setupHomeIconsSuccessView(List iconInfoList);

    void setupHomeIconsFailView(String error);

    void getHomeHotRoomSuccess(HomeInfo info);

    void getHomeHotRoomFail(String error);

    void getHomeTabListSuccess(List<TabInfo> list);

    void getHomeTabListFail(String error);
}
