package com.zalbevia.manager;

/**
 * Answer of a room (socket) request: the server's data as text, or its error.
 */
public abstract class IMSendCallBack {

    public abstract void onSuccess(String data);

    public abstract void onError(int errorCode, String errorMsg);
}
