/*
 * Encrypts and decrypts strings by passing them to AesUtil with a key and IV fixed in this class,
 * so text encrypted here decrypts only with the same pair.
 */
package com.pelridor.xchat_framework.util;

import android.content.Context;

public class JniUtils {

    public static String decrypt(Context context, String value) throws Exception {
        String key = "<aes-key>";
        String iv = "<aes-iv>";

        return AesUtil.decrypt(value, key, iv);
    }

    public static String encrypt(Context context, String value) throws Exception {
        String key = "<aes-key>";
        String iv = "<aes-iv>";
        return AesUtil.encrypt(value, key, iv);
    }

}
