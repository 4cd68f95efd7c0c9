/*
 * View callbacks for the medal screen: one receives the loaded medal data, the other an error
 * message.
 */
package com.vellador.xxm.ui.medal.view;

import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.pelridor.erban.libcommon.base.MvpView;

public interface MedalView extends MvpView {

    void showError(String message);

    void showMedal(MedalBean medalBean);

}
