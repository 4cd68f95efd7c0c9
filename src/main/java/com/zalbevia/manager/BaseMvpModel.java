package com.zalbevia.manager;

import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;

import java.util.Map;

/**
 * Base of the MVP models: their requests go to the backend through OkHttpManager.
 */
public abstract class BaseMvpModel {

    protected <T> void getRequest(String url, Map<String, String> params, OkHttpManager.ResponseCallback<T> callback) {
        OkHttpManager.getInstance().getRequest(url, params, callback);
    }

    protected <T> void postRequest(String url, Map<String, String> params, OkHttpManager.ResponseCallback<T> callback) {
        OkHttpManager.getInstance().doPostRequest(url, params, callback);
    }
}
