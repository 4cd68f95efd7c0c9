/*
 * Callbacks through which sign-in task logic pushes a tip, the sign-day count, task data or error
 * text to its view.
 */
package com.vellador.xxm.ui.sign.task;

import com.pelridor.erban.libcommon.base.MvpView;
import com.zalbevia.mengcoin.MengCoinTaskBean;

public interface SignTaskView extends MvpView {

    void showTip(String data);

    void updateSignDays(int days);

    void showTask(MengCoinTaskBean mengCoinTaskBean);


    void showMessage(String errorStr);

}
