/*
 * Parses both colours with Color.parseColor, which throws IllegalArgumentException on an unknown
 * string, and sets a clamped horizontal shader on the view's paint.
 */
package com.velnonex.live.utils;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.widget.TextView;

/**
 * Paints a text view's text with a left-to-right two-colour gradient.
 */
public class GradientBackgroundUtil {

    private GradientBackgroundUtil() {
    }

    public static void applyGradient(TextView textView, String startColor, String endColor) {
        int start = Color.parseColor(startColor);
        int end = Color.parseColor(endColor);
        textView.setTextColor(start);
        CharSequence text = textView.getText();
        // The gradient spans the measured width of the current text, floored at 1 px. Text set
        // later keeps the old span until this is called again.
        float width = textView.getPaint().measureText(text == null ? "" : text.toString());
        Shader shader = new LinearGradient(0, 0, Math.max(width, 1f), 0, start, end, Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }
}
