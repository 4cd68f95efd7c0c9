/*
 * Draws an image loaded through Glide in place of a run of text. The size starts at 1.2 times the
 * host's text size and can be changed. getSize reserves that width and widens the line's font
 * metrics to fit the height. The first draw starts a one-time load, and until the bitmap arrives
 * draw paints the placeholder if one was set. When the bitmap arrives it replaces the drawable and
 * invalidates the host so that the host redraws.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * An image from a URL inside a text (a medal, an avatar). It shows the placeholder until the image
 * has loaded, then redraws its text view.
 */
public class MedalImageSpan extends ReplacementSpan {

    private final Context context;
    private final String url;
    private final TextView host;
    private final boolean circle;
    private int width;
    private int height;
    private Drawable drawable;
    private boolean requested;

    public MedalImageSpan(Context context, String url, TextView host, boolean circle) {
        this.context = context;
        this.url = url;
        this.host = host;
        this.circle = circle;
        // E.g. a 30 px text size gives a 36 by 36 px image.
        int size = (int) (host.getTextSize() * 1.2f);
        this.width = size;
        this.height = size;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPlaceholder(int drawableRes) {
        // Ignored once a drawable exists, so it never replaces a loaded bitmap or an earlier
        // placeholder.
        if (drawableRes != 0 && drawable == null) {
            drawable = ContextCompat.getDrawable(context, drawableRes);
        }
    }

    private void load() {
        // The requested flag keeps repeated draws from starting more loads. With no URL, only the
        // placeholder ever shows.
        if (requested || url == null || url.isEmpty()) {
            return;
        }
        requested = true;
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap().load(url);
        if (circle) {
            request = request.circleCrop();
        }
        // The target size is the width and height at the time of the first draw; later setWidth or
        // setHeight calls change only the drawn bounds.
        request.into(new CustomTarget<Bitmap>(width, height) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                drawable = new BitmapDrawable(context.getResources(), resource);
                host.invalidate();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            Paint.FontMetricsInt textFm = paint.getFontMetricsInt();
            int textHeight = textFm.descent - textFm.ascent;
            // E.g. ascent -30 and descent 8 give a 38 px text. A 49 px image leaves 11 extra,
            // split as 5 above (ascent -35) and 6 below (descent 14). A smaller image leaves the
            // text's metrics unchanged.
            int extra = Math.max(0, height - textHeight);
            fm.ascent = textFm.ascent - extra / 2;
            fm.top = fm.ascent;
            fm.descent = textFm.descent + (extra - extra / 2);
            fm.bottom = fm.descent;
        }
        return width;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        load();
        if (drawable == null) {
            return;
        }
        // Centres the image in the line box: top 0, bottom 50 and height 48 give drawTop 1.
        int drawTop = top + (bottom - top - height) / 2;
        drawable.setBounds(0, 0, width, height);
        canvas.save();
        canvas.translate(x, drawTop);
        drawable.draw(canvas);
        canvas.restore();
    }
}
