/*
 * Loads one page of rooms for a given id through HomeHotModel and reports the outcome to the
 * attached IHomeListView. The callback forwards the whole ServiceResult on success. Every failure
 * reaches the view as an Exception, and nothing is called when the view is absent.
 */
package com.vellador.xxm.presenter.home;

import com.vellador.xxm.model.home.HomeHotModel;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeRoom;

import java.util.List;

/**
 * 交友馆列表
 *
 */
public class HomeListPresenter extends BaseMvpPresenter<IHomeListView> {

    /**
     * Package-private model created once in the constructor and shared by every request.
     */
    HomeHotModel homeModel;

    public HomeListPresenter() {
        if (homeModel == null) {
            homeModel = new HomeHotModel();
        }
    }

    /*根据交友馆id获取房间列表*/
    public void getHomeRoomListById(int id,int page,int pageSize){
        // id, page and pageSize are forwarded as given. A transport error is passed on as it is,
        // while a server message or the fixed fallback text is wrapped in a new Exception so the
        // view has one failure type to handle.
        homeModel.getHomeRoomListById(id, page, pageSize, new OkHttpManager.ResponseCallback<ServiceResult<List<HomeRoom>>>() {
            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().getHomeRoomListByIdFail(e);
                }
            }

            @Override
            public void onResponse(ServiceResult<List<HomeRoom>> serviceResult) {
                if (serviceResult != null) {
                    if (serviceResult.isSuccess()) {
                        if (getMvpView() != null) {
                            getMvpView().getHomeRoomListByIdSuccess(serviceResult);
                        }
                    } else {
                        if (getMvpView() != null) {
                            getMvpView().getHomeRoomListByIdFail(new Exception(serviceResult.getMessage()));
                        }
                    }
                } else {
                    if (getMvpView() != null) {
                        getMvpView().getHomeRoomListByIdFail(new Exception("数据异常！"));
                    }
                }
            }
        });
    }
}
