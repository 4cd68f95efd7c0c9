/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, carrying ciphertext as
 * unwrapped Base64 text; the key comes from the aesKey string's bytes and the IV from the type
 * string's bytes.
 */
package com.pelridor.xchat_framework.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    private static final String AES = "AES";
    private static final String AES_CBC_PKCS5PADDING = "AES/CBC/PKCS5Padding";

    /**
     * Reverses encrypt: Base64-decodes value, decrypts it and reads the result as UTF-8; init
     * throws unless the key bytes number 16, 24 or 32 and the IV bytes 16.
     */
    static String decrypt(String value, String aesKey, String type) throws Exception {
        SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(), AES);
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5PADDING);
        IvParameterSpec iv = new IvParameterSpec(type.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, key, iv);
        byte[] decode_b = Base64.decode(value, Base64.NO_WRAP);
        byte[] cipher_b = cipher.doFinal(decode_b);

        return new String(cipher_b, "utf-8");
    }

    static String encrypt(String value, String aesKey, String type) throws Exception {
        SecretKeySpec key = new SecretKeySpec(aesKey.getBytes(), AES);
        Cipher cipher = Cipher.getInstance(AES_CBC_PKCS5PADDING);
        IvParameterSpec iv = new IvParameterSpec(type.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, key, iv);
        byte[] encrypted = cipher.doFinal(value.getBytes("utf-8"));

        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

}
