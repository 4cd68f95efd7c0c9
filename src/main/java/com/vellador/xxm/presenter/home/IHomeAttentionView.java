/*
 * Contract HomeAttentionPresenter reports to. Success methods receive the full ServiceResult, or
 * just the row position for follow and unfollow. Failures for recommend-all, the follow room list,
 * follow and unfollow arrive as a String, while recommend rooms and users arrive as an Exception.
 */
package com.vellador.xxm.presenter.home;

import com.pelridor.erban.libcommon.base.MvpView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.user.bean.AttentionInfo;
import com.zalbevia.user.bean.RecommendAllInfo;

import java.util.List;

public interface IHomeAttentionView extends MvpView {

    /**
     * 用户推荐房间，用户列表，关注给出关注 相关数据接口）
     *
     * @param recommendAllInfoServiceResult
     */
    void userRecommendAllSuccess(ServiceResult<RecommendAllInfo> recommendAllInfoServiceResult);

    /**
     * msg is the exception message, the server message or fixed fallback text, and may be null
     * when an exception had no message.
     */
    void userRecommendAllFail(String msg);

    /**
     * 获取用户关注的房间列表
     *
     * @param attentionInfoServiceResult
     */
    void getRoomAttentionListSuccess(ServiceResult<AttentionInfo> attentionInfoServiceResult);

    void getRoomAttentionListFail(String msg);

    /**
     * 获取推荐房间 成功、失败回调
     *
     * @param recommendRoomsInfoServiceResult
     */
    void getRecommendRoomsSuccess(ServiceResult<List<RecommendAllInfo.RecommendRoomsBean>> recommendRoomsInfoServiceResult);

    /**
     * Despite its name, msg is an Exception whose getMessage() carries the failure text.
     */
    void getRecommendRoomsFail(Exception msg);

    /**
     * 获取推荐用户列表 成功、失败回调
     *
     * @param recommendRoomsInfoServiceResult
     */
    void getRecommendUsersSuccess(ServiceResult<List<RecommendAllInfo.RecommendUsersBean>> recommendRoomsInfoServiceResult);

    void getRecommendUsersFail(Exception msg);

    /**
     * 关注用户
     *
     * @param position
     */
    void userAttentionSuccess(int position);

    void userAttentionFail(String msg);

    /**
     * 取消关注
     *
     * @param position
     */
    void userNoAttentionSuccess(int position);

    /**
     * position is the same value the caller passed to userNoAttention.
     */
    void userNoAttentionFail(String msg);
}
