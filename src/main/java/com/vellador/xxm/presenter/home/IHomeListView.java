/*
 * Callbacks HomeListPresenter uses for a room-list page: the full ServiceResult on success,
 * otherwise an Exception carrying the failure text.
 */
package com.vellador.xxm.presenter.home;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeRoom;

import java.util.List;

public interface IHomeListView extends MvpView {

    /**
     * 获取 交友馆 房间列表 成功、失败回调
     *
     * @param serviceResult
     */
    void getHomeRoomListByIdSuccess(ServiceResult<List<HomeRoom>> serviceResult);

    void getHomeRoomListByIdFail(Exception msg);
}
