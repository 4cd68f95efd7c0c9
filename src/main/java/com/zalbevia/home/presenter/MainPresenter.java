/*
 * Drives the main screen's IMainView through three independent actions: leaving the current room,
 * asking the server whether the user has a bound phone, and fetching a room recommendation for a
 * new user. Both requests go through OkHttpManager with the default common params, and each
 * callback checks that the view is still attached before touching it. No state is shared between
 * calls except the AvRoomModel used for leaving.
 */
package com.zalbevia.home.presenter;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.home.view.IMainView;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.room.model.AvRoomModel;
import com.zalbevia.user.bean.NewRecommendBean;

import java.util.Map;

/**
 * 主页的 presenter: leaving the current room, the bind-phone check and the new-user room
 * recommendation.
 */
public class MainPresenter extends BaseMvpPresenter<IMainView> {

    /**
     * Created with the presenter and used only by exitRoom.
     */
    private final AvRoomModel avRoomModel = new AvRoomModel();

    /**
     * 退出当前房间 (if any), then tells the view.
     */
    public void exitRoom() {
        // The exit and release run only while a room is held, but the view is told in both cases.
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            avRoomModel.exitRoom(null);
            // Clears the local room data after the exit request, so the check above is false on
            // the next call.
            AvRoomDataManager.get().release();
        }
        // getMvpView() is null once the view has detached, and every callback below guards against
        // that.
        if (getMvpView() != null) {
            getMvpView().exitRoom();
        }
    }

    /**
     * 是否绑定手机 (a success means a phone is bound).
     */
    public void hasBindPhone() {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.isPhone(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            // e.getMessage() can be null when an exception carries no message.
                            getMvpView().hasBindPhoneFail(e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        // If the view has detached, the response is dropped without any report.
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            getMvpView().hasBindPhone();
                        } else {
                            // A null response is reported with an empty message rather than null.
                            getMvpView().hasBindPhoneFail(response == null ? "" : response.getMessage());
                        }
                    }
                });
    }

    /**
     * 新用户推荐房间; the red packet is handed back when there is nothing to recommend.
     */
    public void newUserRecommend(final RedPacketInfoV2 red) {
        Map<String, String> params = CommonParams.getDefaultParams();
        OkHttpManager.getInstance().getRequest(UriProvider.getNewUserRecommend(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<NewRecommendBean>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            // Hands the same red packet back, so the view can go on with it when
                            // there is no recommendation.
                            getMvpView().onNewUserRecommendFailView(red);
                        }
                    }

                    @Override
                    public void onResponse(ServiceResult<NewRecommendBean> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        // Success needs both the success flag and non-null data. A successful
                        // response with null data takes the fail path and returns the red packet.
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            getMvpView().onNewUserRecommendSuccessView(response.getData());
                        } else {
                            getMvpView().onNewUserRecommendFailView(red);
                        }
                    }
                });
    }
}
