/*
 * Presenter bound to IHomeHotView that holds a HomeHotModel and a log tag and declares no request
 * methods of its own.
 */
package com.vellador.xxm.presenter.home;

import com.vellador.xxm.model.home.HomeHotModel;
import com.pelridor.erban.libcommon.base.BaseMvpPresenter;

public class HomeHotPresenter extends BaseMvpPresenter<IHomeHotView> {
    private static final String TAG = "HomeHotPresenter";
    private HomeHotModel homeModel = new HomeHotModel();

}
