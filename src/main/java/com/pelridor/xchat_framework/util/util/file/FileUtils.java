package com.pelridor.xchat_framework.util.util.file;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * A file of that name in the app's cache directory (not created).
     */
    public static File getCacheFile(Context context, String fileName) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return new File(dir, fileName);
    }
}
