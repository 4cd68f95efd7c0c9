/*
 * Forwards each of the picker's four load calls to the one shared ImageLoader, passing context,
 * url and view in that order. One shared instance is kept for the picker.
 */
package com.velnonex.live.utils.picture;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;
import com.velnonex.live.utils.ImageLoader;

/**
 * The picker's image engine: thumbnails and previews load through the app's ImageLoader.
 */
public class ImageEngineProvider implements ImageEngine {

    /**
     * Created eagerly at class load; the private constructor leaves getImageEngine as the only way
     * to reach it.
     */
    private static final ImageEngineProvider instance = new ImageEngineProvider();

    private ImageEngineProvider() {
    }

    public static ImageEngine getImageEngine() {
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(context, url, imageView);
    }

    /**
     * The size bounds are not passed on, so this load is not limited to maxWidth by maxHeight.
     */
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        ImageLoader.INSTANCE.loadImage(context, url, imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        ImageLoader.INSTANCE.loadImage(context, url, imageView);
    }

    /**
     * Both are empty, so the picker's pause and resume signals are not forwarded.
     */
    @Override
    public void pauseRequests(Context context) {
    }

    @Override
    public void resumeRequests(Context context) {
    }
}
