package com.pelridor.xchat_framework.util.util;

import java.util.UUID;

public class IdUtil {

    /**
     * A new unique id: 32 hex digits.
     */
    public static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
