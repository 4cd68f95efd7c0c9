/*
 * Holds one backend answer, filled through the setters, the two-argument constructor or a JSON
 * reader; isSuccess compares code with SUCCESS.
 */
package com.pelridor.xchat_framework.http_image.result;

/**
 * The backend's answer: {"code": 200, "message": "...", "data": ...}. Code 200 is success.
 */
public class ServiceResult<T> {

    public static final int SUCCESS = 200;

    /**
     * Zero until set, so a result made with the empty constructor is not a success.
     */
    private int code;
    private String message;
    private T data;

    public ServiceResult() {
    }

    public ServiceResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The message to show when the call failed.
     */
    public String getErrorMessage() {
        // Gives the same text as getMessage, which is null when no message was set.
        return message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ServiceResult{code=" + code + ", message='" + message + "', data=" + data + "}";
    }
}
