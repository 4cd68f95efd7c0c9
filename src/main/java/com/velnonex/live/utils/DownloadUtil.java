package com.velnonex.live.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;

/**
 * Where downloaded files (gift effects) are kept, and the local name of a download URL.
 */
public class DownloadUtil {

    private DownloadUtil() {
    }

    /**
     * The app's files directory, or its sub-directory dirName when that is not empty; created when
     * missing (an IOException when it can't be).
     */
    public static String getDownloadDir(String dirName, Context context) throws IOException {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = TextUtils.isEmpty(dirName) ? base : new File(base, dirName);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return dir.getAbsolutePath();
    }

    /**
     * The last path segment of the URL, without any query.
     */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    public static boolean fileIsExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
