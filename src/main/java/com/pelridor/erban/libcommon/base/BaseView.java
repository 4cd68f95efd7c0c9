package com.pelridor.erban.libcommon.base;

import io.reactivex.disposables.Disposable;

/**
 * A view whose subscriptions end with it: what it is given in addDisposable is disposed when it
 * is destroyed.
 */
public interface BaseView {
    void addDisposable(Disposable disposable);
}
