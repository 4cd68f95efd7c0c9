package com.pelridor.xchat_framework.util.util;

import java.nio.charset.Charset;
import java.util.regex.Pattern;

public class StringUtils {

    private static final Pattern URL = Pattern.compile("^(https?|ftp)://[^\\s/$.?#].[^\\s]*$", Pattern.CASE_INSENSITIVE);

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    /**
     * Whether text is an http(s) or ftp address.
     */
    public static boolean isUrl(String text) {
        // Surrounding whitespace is trimmed before matching.
        return text != null && URL.matcher(text.trim()).matches();
    }

    public static String newString(byte[] bytes, Charset charset) {
        return bytes == null ? null : new String(bytes, charset);
    }
}
