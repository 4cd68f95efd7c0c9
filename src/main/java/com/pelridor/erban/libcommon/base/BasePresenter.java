package com.pelridor.erban.libcommon.base;

/**
 * A BaseMvpPresenter.
 */
public abstract class BasePresenter<V extends MvpView> extends BaseMvpPresenter<V> {
}
