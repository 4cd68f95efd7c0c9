/*
 * Each key is stored in a file named by the MD5 hex of the key, inside this cache name's folder.
 * put writes the expiry time, a newline and the value. get reads them back and deletes the file
 * when it has expired or cannot be parsed. Both methods lock on the DiskCache instance, so two
 * instances with the same name do not exclude each other.
 */
package com.pelridor.xchat_framework.util.cache;

import android.content.Context;

import com.pelridor.xchat_framework.util.config.BasicConfig;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Strings kept as files in the app's cache directory, one folder per cache name. Each entry's
 * first line is the time (ms) it expires at.
 */
public class DiskCache {

    private final String name;

    public DiskCache(String name) {
        this.name = name;
    }

    private File dir() {
        Context context = BasicConfig.INSTANCE.getAppContext();
        // Without an app context the files go under the JVM temp directory.
        File base = context != null ? context.getCacheDir() : new File(System.getProperty("java.io.tmpdir"));
        File dir = new File(base, "disk_cache/" + name);
        // Runs on every access and its result is ignored; a folder that cannot be made shows up as
        // a failed write or a missing key.
        dir.mkdirs();
        return dir;
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros, so every file name is 32 hex digits.
                sb.append(String.format("%02x", b));
            }
            return new File(dir(), sb.toString());
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized String get(String key) throws NoSuchKeyException {
        File file = file(key);
        if (!file.exists()) {
            throw new NoSuchKeyException(key);
        }
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            int newline = text.indexOf('\n');
            // Example: "5000\nabc" expires at 5000 ms and holds "abc"; a file without a newline
            // makes substring throw, which the catch treats as a missing key.
            long expiresAt = Long.parseLong(text.substring(0, newline));
            if (expiresAt < System.currentTimeMillis()) {
                file.delete();
                throw new NoSuchKeyException(key);
            }
            return text.substring(newline + 1);
        } catch (IOException | RuntimeException e) {
            // Any read or parse failure deletes the entry, so a corrupt file is reported as
            // missing and the next put writes it afresh.
            file.delete();
            throw new NoSuchKeyException(key);
        }
    }

    public synchronized void put(String key, String value, long expireMillis) {
        // expireMillis is relative to now: 60000 keeps the entry for one minute, and a negative
        // value stores one that the next get deletes.
        long expiresAt = System.currentTimeMillis() + expireMillis;
        try {
            Files.write(file(key).toPath(), (expiresAt + "\n" + value).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Failures are only logged, so the caller cannot tell a failed put from one that
            // worked.
            android.util.Log.e("DiskCache", "cannot write " + key, e);
        }
    }
}
