/*
 * Contract for the home screen's view: a presenter reports room exit, phone-binding outcome, the
 * new-user recommendation result and error messages through these callbacks.
 */
package com.zalbevia.home.view;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.user.bean.NewRecommendBean;

/**
 * 主页
 */
public interface IMainView extends MvpView {

    /** 已退出房间 */
    void exitRoom();

    /** 已绑定手机 */
    void hasBindPhone();

    void hasBindPhoneFail(String error);

    void onNewUserRecommendSuccessView(NewRecommendBean entity);

    /**
     * The failure callback carries a RedPacketInfoV2 rather than an error text.
     */
    void onNewUserRecommendFailView(RedPacketInfoV2 red);

    void showErrorMsg(int what, String msg);
}
