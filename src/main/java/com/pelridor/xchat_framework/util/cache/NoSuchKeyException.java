package com.pelridor.xchat_framework.util.cache;

/**
 * Nothing is cached under the key, or what was cached has expired.
 */
public class NoSuchKeyException extends CacheException {

    public NoSuchKeyException(String key) {
        super(key, "no such key");
    }
}
