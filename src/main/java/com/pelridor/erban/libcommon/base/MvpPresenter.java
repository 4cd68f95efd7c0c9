package com.pelridor.erban.libcommon.base;

/**
 * A BaseMvpPresenter.
 */
public abstract class MvpPresenter<V extends MvpView> extends BaseMvpPresenter<V> {
}
