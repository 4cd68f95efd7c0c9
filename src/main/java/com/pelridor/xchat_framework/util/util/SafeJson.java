/*
 * A JSONObject whose getters return a default, such as false, -1, an empty string or null, instead
 * of throwing, and whose put helpers swallow errors. fromArgs builds an instance from one JSON
 * object string or from key:value strings. The array and nested readers send object values back
 * through fromArgs, so callers get SafeJson instances rather than plain JSONObjects.
 */
package com.pelridor.xchat_framework.util.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SafeJson extends JSONObject {
    public SafeJson() {
    }

    public static SafeJson fromArgs(String... args) {
        // No arguments give an empty object. One argument starting with { is parsed as JSON, and a
        // parse failure also gives an empty object.
        if (args.length <= 0) {
            return new SafeJson();
        }
        if (args.length == 1 && args[0] != null && args[0].startsWith("{")) {
            try {
                return new SafeJson(args[0]);
            } catch (Exception e) {
                return new SafeJson();
            }
        } else {
            // Any other input is read as key:value pairs split at the first colon, so "a:b:c"
            // becomes key a with string value "b:c". Null entries and entries without a colon are
            // skipped.
            SafeJson json = new SafeJson();
            for (int i = 0; i < args.length; i++) {
                if (args[i] != null) {
                    int idx = args[i].indexOf(":");
                    if (idx >= 0) {
                        String key = args[i].substring(0, idx);
                        String value = args[i].substring(idx + 1);
                        try {
                            json.put(key, value);
                        } catch (Exception e2) {
                        }
                    }
                }
            }
            return json;
        }
    }

    public Object[] getObjectArray(String key) {
        // Stays empty when the key is missing or not an array, since getJSONArray then throws and
        // the catch returns this.
        Object[] objects = new Object[0];
        try {
            JSONArray jsonArray = getJSONArray(key);
            objects = new Object[jsonArray.length()];
            for (int i = 0; i < jsonArray.length(); i++) {
                Object item = jsonArray.get(i);
                // Elements whose text starts with { become SafeJson through fromArgs; numbers,
                // other strings and nested arrays are kept as they are.
                if (item.toString().startsWith("{")) {
                    item = fromArgs(item.toString());
                }
                objects[i] = item;
            }
        } catch (JSONException e2) {
        }
        return objects;
    }

    public SafeJson(String jsonString) throws Exception {
        super(jsonString);
    }

    public boolean getBooleanOrFalse(String key) {
        try {
            return getBoolean(key);
        } catch (Exception e) {
            return false;
        }
    }

    public List<SafeJson> getList(String key) {
        Object[] array = getObjectArray(key);
        List<SafeJson> result = new ArrayList<>();
        for (int i = 0; i < array.length; i++) {
            try {
                // Elements that are not SafeJson fail the cast and are replaced by an empty
                // SafeJson, so the list is as long as the array.
                result.add((SafeJson) array[i]);
            } catch (Exception e) {
                result.add(new SafeJson());
            }
        }
        return result;
    }

    public SafeJson parseNested(String key) {
        try {
            // Returns null only when getString fails, such as for a missing key; fromArgs itself
            // turns bad text into an empty or pair-built object.
            return fromArgs(getString(key));
        } catch (Exception e) {
            return null;
        }
    }

    public SafeJson parseNestedOrEmpty(String key) {
        try {
            return fromArgs(getString(key));
        } catch (Exception e) {
            return new SafeJson();
        }
    }

    public String[] getKeys() {
        // Counts the keys in one pass, then fills the array in a second pass over a fresh
        // iterator.
        Iterator<String> keys = keys();
        int len = 0;
        while (keys.hasNext()) {
            len++;
            keys.next();
        }
        String[] result = new String[len];
        int idx = 0;
        Iterator<String> keys2 = keys();
        while (keys2.hasNext()) {
            result[idx] = keys2.next();
            idx++;
        }
        return result;
    }

    public int getIntOrMinusOne(String key) {
        return getIntOrDefault(key, -1);
    }

    public int getIntOrDefault(String key, int i) {
        try {
            // A missing key, or a value getInt cannot convert, returns the caller's default.
            return getInt(key);
        } catch (Exception e) {
            return i;
        }
    }

    public long getLongOrMinusOne(String key) {
        return getLongOrDefault(key, -1L);
    }

    public long getLongOrDefault(String key, long i) {
        try {
            return getLong(key);
        } catch (Exception e) {
            return i;
        }
    }

    public Object getValue(String key) {
        try {
            return get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public void putInt(String key, int i) {
        try {
            // A failing put, such as one with a null key, is ignored and leaves the object
            // unchanged.
            put(key, i);
        } catch (Exception e) {
        }
    }

    public void putLong(String key, long i) {
        try {
            put(key, i);
        } catch (Exception e) {
        }
    }

    public void putObject(String key, Object i) {
        try {
            put(key, i);
        } catch (Exception e) {
        }
    }

    public void putString(String key, String value) {
        try {
            put(key, value);
        } catch (Exception e) {
        }
    }

    public void putBoolean(String key, boolean value) {
        try {
            put(key, value);
        } catch (Exception e) {
        }
    }

    public String getStringOrEmpty(String key) {
        return getStringOrDefault(key, "");
    }

    public String getStringOrDefault(String key, String defaultValue) {
        try {
            String result = getString(key);
            return result != null ? result : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
