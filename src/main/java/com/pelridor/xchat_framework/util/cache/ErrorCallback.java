package com.pelridor.xchat_framework.util.cache;

/**
 * Callback object when data get with error
 */
public interface ErrorCallback {
    public void onError(CacheException error) throws Exception;
}
