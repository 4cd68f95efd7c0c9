/*
 * Loads a drawable resource through ContextCompat, which picks the right framework call for the
 * device's API level.
 */
package com.pelridor.xchat_framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public class DrawableUtil {

    public static Drawable getDrawable(Context context, int drawableId) {
        return ContextCompat.getDrawable(context, drawableId);
    }
}
