package com.pelridor.erban.libcommon.base;

/**
 * The result of a request: onSuccess with its data, or onFail with a code and message.
 */
public abstract class CallBack<T> {

    public abstract void onSuccess(T data);

    public abstract void onFail(int code, String error);
}
