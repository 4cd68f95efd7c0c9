package com.pelridor.erban.libcommon.base;

import android.os.Bundle;

/**
 * A presenter working for one MvpView. The view is attached while its screen is alive and
 * detached when it goes away, so getMvpView() is null for answers that arrive after that.
 */
public abstract class BaseMvpPresenter<V extends MvpView> {

    private V mMvpView;

    public void onCreatePresenter(Bundle savedState) {
    }

    public void attachMvpView(V view) {
        this.mMvpView = view;
    }

    public void detachMvpView() {
        this.mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
        mMvpView = null;
    }
}
