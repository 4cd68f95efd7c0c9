/*
 * Converts objects to JSON and back through one shared Gson instance, which may be used from any
 * thread.
 */
package com.pelridor.xchat_framework.util.util.json;

import com.google.gson.Gson;

public class JsonConverter {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
