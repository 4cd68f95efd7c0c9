// Stand-in for Advanced Luban (me.shaohui.advancedluban.Luban), which is not served here: scales an image down
// to the maximum width and height and lowers the JPEG quality until the file is under the maximum size (KB);
// the work runs off the main thread and the listener hears back on it.
package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class Luban {

    public static final int FIRST_GEAR = 1;
    public static final int THIRD_GEAR = 3;
    public static final int CUSTOM_GEAR = 4;

    private final File mCacheDir;
    private final File mFile;
    private int mGear = THIRD_GEAR;
    private int mMaxSize;
    private int mMaxWidth;
    private int mMaxHeight;

    private Luban(File cacheDir, File file) {
        mCacheDir = cacheDir;
        mFile = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context.getCacheDir(), file);
    }

    public Luban putGear(int gear) {
        mGear = gear;
        return this;
    }

    /** Largest result in KB. */
    public Luban setMaxSize(int size) {
        mMaxSize = size;
        return this;
    }

    public Luban setMaxWidth(int width) {
        mMaxWidth = width;
        return this;
    }

    public Luban setMaxHeight(int height) {
        mMaxHeight = height;
        return this;
    }

    public void launch(final OnCompressListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(() -> {
            try {
                final File result = compressFile();
                main.post(() -> listener.onSuccess(result));
            } catch (final Exception e) {
                main.post(() -> listener.onError(e));
            }
        }, "luban").start();
    }

    private File compressFile() throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mFile.getAbsolutePath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + mFile);
        }
        // Only CUSTOM_GEAR changes anything in this stub: FIRST_GEAR and THIRD_GEAR both get the
        // same 1280 px bounds and 200 KB target. The library's gears each follow their own size
        // rules.
        int maxWidth = mGear == CUSTOM_GEAR && mMaxWidth > 0 ? mMaxWidth : 1280;
        int maxHeight = mGear == CUSTOM_GEAR && mMaxHeight > 0 ? mMaxHeight : 1280;
        int sample = 1;
        while (bounds.outWidth / sample > maxWidth || bounds.outHeight / sample > maxHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + mFile);
        }
        long maxBytes = (mGear == CUSTOM_GEAR && mMaxSize > 0 ? mMaxSize : 200) * 1024L;
        int quality = 90;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        while (out.size() > maxBytes && quality > 10) {
            quality -= 10;
            out.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        File target = new File(mCacheDir, "luban_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(target)) {
            out.writeTo(fos);
        }
        return target;
    }
}
