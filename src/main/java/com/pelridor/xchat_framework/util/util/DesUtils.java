/*
 * Encrypts and decrypts text with DES, carrying ciphertext as Base64 and plaintext as UTF-8 bytes.
 * Every call builds its key from a key string through generateDesKey and gets a fresh Cipher, so
 * calls share no state. The two default methods pass the same fixed key string, so encryptDefault
 * output can be read back by decryptDefault.
 */
package com.pelridor.xchat_framework.util.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.Key;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesUtils {
    static String ALGORITHM = "DES";
    static String CHARSET_NAME = "UTF-8";

    public static String decryptDefault(String content) throws Exception {
        return decrypt(content, "YOUR_DES_KEY");
    }

    public static String decrypt(String content, String encryptKey) throws Exception {
        // Null or empty input returns null before any decoding or key work.
        if (StringUtils.isEmpty(content)) {
            return null;
        }
        return new String(decryptBytes(Base64.decode(content, 0), encryptKey), CHARSET_NAME);
    }

    public static String encryptDefault(String content) throws Exception {
        // Base64 flag 0 inserts line breaks into long output, and the outer removeWhitespace
        // strips them; whitespace in the input is also removed before encrypting.
        return removeWhitespace(StringUtils.newString(Base64.encode(encryptBytes(removeWhitespace(content).getBytes(CHARSET_NAME), "YOUR_DES_KEY"), 0), Charset.defaultCharset()));
    }

    private static byte[] decryptBytes(byte[] content, String encryptKey) throws Exception {
        return doDecrypt(content, generateDesKey(encryptKey), ALGORITHM);
    }

    private static byte[] doDecrypt(byte[] content, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(2, key);
        return cipher.doFinal(content);
    }

    private static byte[] doEncrypt(byte[] content, Key key, String algorithm) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm);
        cipher.init(1, key);
        return cipher.doFinal(content);
    }

    private static byte[] encryptBytes(byte[] content, String encryptKey) throws Exception {
        return doEncrypt(content, generateDesKey(encryptKey), ALGORITHM);
    }

    public static SecretKey generateDesKey(String encryptKey) throws Exception {
        // DESKeySpec reads the first 8 bytes of the key string, encoded in the platform charset,
        // and throws on a shorter key.
        return SecretKeyFactory.getInstance(ALGORITHM).generateSecret(new DESKeySpec(encryptKey.getBytes()));
    }

    public static String removeWhitespace(String str) {
        if (str != null) {
            // The \s* branch also matches empty gaps, and replacing those with nothing changes
            // nothing, so the net effect deletes every whitespace character.
            return Pattern.compile("\\s*|\t|\r|\n").matcher(str).replaceAll("");
        }
        return "";
    }
}
