/*
 * Loads a page of visitors through VisitorModel and routes the outcome to VisitorView:
 * showVisitors for a response whose code is 200, showError otherwise. Every view call is guarded
 * against getMvpView() returning null.
 */
package com.vellador.xxm.ui.visitors.presenter;

import com.vellador.xxm.ui.me.visitors.bean.VisitorBean;
import com.vellador.xxm.ui.visitors.model.VisitorModel;
import com.vellador.xxm.ui.visitors.view.VisitorView;
import com.pelridor.erban.libcommon.base.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;

public class VisitorPresenter extends BasePresenter<VisitorView> {
    private VisitorModel model;

    public VisitorPresenter() {
        if (model == null) {
            model = new VisitorModel();
        }
    }

    public void loadVisitors(long pageNum) {
        if (model != null) {
            model.getVisitors(pageNum, new OkHttpManager.ResponseCallback<VisitorBean>() {
                @Override
                public void onResponse(VisitorBean visitorBean) {
                    // A non-null body with any code other than 200 is reported with the server
                    // message; a null body gives showError(null).
                    if (visitorBean != null && visitorBean.getCode() == 200) {
                        if (getMvpView() != null) getMvpView().showVisitors(visitorBean);
                    } else {
                        if (getMvpView() != null) getMvpView().showError(visitorBean != null ? visitorBean.getMessage() : null);
                    }
                }

                @Override
                public void onError(Exception e) {
                    if (getMvpView() != null) getMvpView().showError(e.getMessage());
                }
            });
        }
    }
}
