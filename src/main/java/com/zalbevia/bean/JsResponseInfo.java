/*
 * Holds one request outcome: an error flag with its message, the returned body text and an
 * urlController value, all set and read as plain bean properties.
 */
package com.zalbevia.bean;

public class JsResponseInfo {
    /**
     * 是否是请求的错误回调
     */
    private boolean isRequestError;
    /**
     * 错误信息
     */
    private String errorMsg;
    /**
     * 返回的内容
     */
    private String bodyString;
    /**
     * 请求控制
     */
    private String urlController;

    public String getBodyString() {
        return bodyString;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrlController() {
        return urlController;
    }

    public boolean isRequestError() {
        return isRequestError;
    }

    public void setBodyString(String bodyString) {
        this.bodyString = bodyString;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    /**
     * The setter drops the "is" prefix of the field isRequestError, so bean-style tools see a
     * property named requestError.
     */
    public void setRequestError(boolean requestError) {
        isRequestError = requestError;
    }

    public void setUrlController(String urlController) {
        this.urlController = urlController;
    }
}
