package com.vellador.xxm.ui.guild.member.view;

import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.ui.me.guild.bean.MyGuildHomeBean;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.pelridor.erban.libcommon.base.MvpView;

/**
 * Screen contract for guild member pages: empty state, several message levels, guild home,
 * applications, member detail and the president's live data.
 */
public interface GuildMemberView extends MvpView {

    void showEmptyState();

    void showFailure(String error);

    void showGuildHome(MyGuildHomeBean bean);

    void showMemberApply(GuildBean guild);

    void showGuildError(String error);

    void showInfo(String info);

    void showWarning(String warning);

    void showNotice(String notice);

    void showMessage(String message);

    void showMemberDetail(MemberDetailDataBean bean);

    void showBaseResult(BaseBean bean);

    void showPresidentCheck(PresidentCheckDataBean bean);
}
