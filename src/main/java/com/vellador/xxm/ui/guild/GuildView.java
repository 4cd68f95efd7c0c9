/*
 * View contract for guild screens: a presenter reports guild loading, creation, joining, quitting
 * and kicking, phone binding and SMS code requests, and each failure callback carries a message
 * string.
 */
package com.vellador.xxm.ui.guild;

import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.user.bean.UserInfo;

public interface GuildView extends MvpView {
    void getModifyPhoneSMSCodeFail(String msg);

    void getModifyPhoneSMSCodeSuccess();

    void onUserInfoLoaded(UserInfo userInfo);

    void showKickError(String msg);

    void onKickSuccess();

    void onGuildCreated();

    void showQuitError(String msg);

    void showJoinError(String msg);

    void showApplyError(String msg);

    void onQuitSuccess();

    void onGuildJoined();

    void onGuildLoaded(GuildBean data);

    void onBinderPhone();

    void onBinderPhoneFail(String msg);

    void showMessage(String msg);
}
