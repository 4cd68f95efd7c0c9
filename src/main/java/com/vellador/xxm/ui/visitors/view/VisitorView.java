/*
 * Receives either a loaded page of visitors or an error message from the presenter.
 */
package com.vellador.xxm.ui.visitors.view;

import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;
import com.pelridor.erban.libcommon.base.MvpView;

public interface VisitorView extends MvpView {
    void showVisitors(VisitorBean visitorBean);

    void showError(String msg);
}
