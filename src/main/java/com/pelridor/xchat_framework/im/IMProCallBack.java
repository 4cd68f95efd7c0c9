package com.pelridor.xchat_framework.im;

/**
 * Result of a request to the room server: onSuccessPro with the answer, or onError with its
 * errno and errmsg.
 */
public abstract class IMProCallBack {

    public abstract void onSuccessPro(IMReportBean imReportBean);

    public abstract void onError(int errorCode, String errorMsg);
}
