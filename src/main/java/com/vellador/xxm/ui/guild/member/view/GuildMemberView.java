/*
 * Display contract for guild member screens. Only showGuildError and showMemberDetail are
 * abstract; every other callback has an empty default, so an implementation overrides just the
 * results it displays.
 */
package com.vellador.xxm.ui.guild.member.view;

import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.pelridor.erban.libcommon.base.MvpView;

public interface GuildMemberView extends MvpView {

    default void showEmptyState() {
    }

    default void showFailure(String error) {
    }

    default void showGuildHome(MyGuildHomeBean bean) {
    }

    default void showMemberApply(GuildBean guild) {
    }

    void showGuildError(String error);

    default void showInfo(String info) {
    }

    default void showWarning(String warning) {
    }

    default void showNotice(String notice) {
    }

    default void showMessage(String message) {
    }

    /**
     * Mandatory alongside showGuildError, so every implementation must render member detail data.
     */
    void showMemberDetail(MemberDetailDataBean bean);

    default void showBaseResult(BaseBean bean) {
    }

    default void showPresidentCheck(PresidentCheckDataBean bean) {
    }
}
