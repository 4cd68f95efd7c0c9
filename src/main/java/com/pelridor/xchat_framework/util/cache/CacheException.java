package com.pelridor.xchat_framework.util.cache;

/**
 * A cache read or write that failed, for the given key.
 */
public class CacheException extends Exception {

    private final String key;

    public CacheException(String key, String message) {
        this(key, message, null);
    }

    public CacheException(String key, String message, Throwable cause) {
        super(message + " (key " + key + ")", cause);
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
