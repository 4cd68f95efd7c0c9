package com.pelridor.xchat_framework.util.cache;

/**
 * Receives the cached content of a key, on the main thread.
 */
public interface DataCallback {
    void onData(Object data) throws Exception;
}
