package com.pelridor.xchat_framework.im;

/**
 * The room server's answer: {"errno": 0, "errmsg": "...", "data": ...}. errno 0 is success.
 */
public class IMReportResult<T> {

    private int errno;
    private String errmsg;
    private T data;

    public boolean isSuccess() {
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public T getData() {
        return data;
    }
}
