package com.vellador.xxm.base.bindadapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Binding helpers for plain views.
 */
public class ViewAdapter {

    private ViewAdapter() {
    }

    /** Loads the image at url into the view, cropped to a circle. */
    public static void setRoundImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }
}
