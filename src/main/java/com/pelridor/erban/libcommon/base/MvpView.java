package com.pelridor.erban.libcommon.base;

/**
 * A screen or view that a presenter (BaseMvpPresenter) reports to.
 */
public interface MvpView {
}
