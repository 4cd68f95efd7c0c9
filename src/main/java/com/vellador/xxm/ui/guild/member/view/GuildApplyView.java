/*
 * Display contract for anchor application results; implementers must handle all four callbacks:
 * the apply data, error text, success text and a base result.
 */
package com.vellador.xxm.ui.guild.member.view;

import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.pelridor.erban.libcommon.base.MvpView;

public interface GuildApplyView extends MvpView {

    void showAnchorApply(AnchorApplyBean bean);

    void showErrorMessage(String error);

    void showSuccessMessage(String info);

    void showBaseResult(BaseBean bean);
}
