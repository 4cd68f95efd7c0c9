package com.pelridor.erban.libcommon.rx;

import io.reactivex.disposables.Disposable;

/**
 * An owner of subscriptions: what it is given in addDisposable is disposed when it is destroyed.
 */
public interface DisposableHost {
    void addDisposable(Disposable disposable);
}
