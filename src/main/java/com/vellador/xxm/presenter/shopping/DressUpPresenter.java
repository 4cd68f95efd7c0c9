package com.vellador.xxm.presenter.shopping;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.MvpView;

/**
 * Presenter of the shop screen, whose pages load their own goods.
 */
public class DressUpPresenter extends BaseMvpPresenter<MvpView> {
}
