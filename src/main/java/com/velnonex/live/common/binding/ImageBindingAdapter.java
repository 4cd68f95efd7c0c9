/*
 * Two binding adapters for ImageView images, both ending in loadImage, which hands the URL to
 * Glide.
 */
package com.velnonex.live.common.binding;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/** Loads a bound image URL into an ImageView, round when asked. */
public class ImageBindingAdapter {

    /**
     * With requireAll false the adapter also runs when circle is not set; circle then takes its
     * default, false.
     */
    @BindingAdapter(value = {"imageUrl", "circle"}, requireAll = false)
    public static void loadImage(ImageView view, String url, boolean circle) {
        // A null or empty URL clears the image instead of leaving the previous one on the view.
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        if (circle) {
            Glide.with(view.getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(view);
        } else {
            Glide.with(view.getContext()).load(url).into(view);
        }
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView view, String url) {
        loadImage(view, url, false);
    }
}
