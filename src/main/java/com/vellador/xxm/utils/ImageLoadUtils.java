/*
 * Loads an avatar URL into an ImageView through Glide, showing the default avatar while loading
 * and on failure, optionally cropped to a circle.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelridor.erban.R;

/**
 * Avatar loading with the default avatar as placeholder and error image.
 */
public class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    public static void loadAvatar(Context context, String url, ImageView imageView, boolean circle) {
        // Without a context or a view nothing is loaded and the view is left unchanged.
        if (context == null || imageView == null) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar);
        if (circle) {
            options = options.circleCrop();
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
