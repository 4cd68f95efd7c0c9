package com.vellador.xxm.presenter.home;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.home.HomeInfo;

public interface IHomeHotView extends MvpView {

    /**
     * 获取 交友馆 热门列表 、层级 成功、失败回调
     *
     * @param homeInfo
     */
    void getHomeHotRoomSuccess(HomeInfo homeInfo);

    /**
     * The parameter is named msg but holds an Exception.
     */
    void getHomeHotRoomFail(Exception msg);

}
