/*
 * Stand-in for the NetEase NIM IM SDK (com.netease.nimlib.sdk.RequestCallbackWrapper). Messages, recent contacts, friends and the black
 * list live in this process (see InProcessNim); nothing goes over the network.
 */
package com.netease.nimlib.sdk;

/**
 * One method for every outcome: code 200 with the result, another code, or an exception.
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {

    public abstract void onResult(int code, T result, Throwable exception);

    @Override
    public void onSuccess(T param) {
        onResult(ResponseCode.RES_SUCCESS, param, null);
    }

    @Override
    public void onFailed(int code) {
        onResult(code, null, null);
    }

    @Override
    public void onException(Throwable exception) {
        onResult(ResponseCode.RES_EXCEPTION, null, exception);
    }
}
