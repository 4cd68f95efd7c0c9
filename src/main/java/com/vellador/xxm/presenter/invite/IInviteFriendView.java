package com.vellador.xxm.presenter.invite;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.redpacket.bean.RedPacketInfo;

/** The invite page: red packet info, the inviter's code being saved, and the check before a gold transfer. */
public interface IInviteFriendView extends MvpView {

    void onGetRedPacketSuccessView(RedPacketInfo redPacketInfo);

    void onGetRedPacketFailView(String error);

    void onSaveInviteCodeSuccessView(String msg);

    void onSaveInviteCodeFailView(String error);

    void onRemindToastSuc();

    void onRemindToastError(String error);

    void checkSucceed();

    void checkFailure(String error);

}
