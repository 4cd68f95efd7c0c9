/*
 * Fluent builder that appends text pieces, each covered by its own span, into one
 * SpannableStringBuilder and then sets the result on a TextView; once applyTo has run, the builder
 * cannot be used again.
 */
package com.vellador.xxm.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * desc   : 控制Span
 */
public class SpanUtil {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public enum Which {
        FIRST,
        LAST,
        ALL
    }

    public static class SpanBuilder {
        private SpannableStringBuilder builder;

        public SpanBuilder() {
            builder = new SpannableStringBuilder("");
        }

        public SpanBuilder appendSpan(String text,
                                      Object object, int flags) {
            // The span covers only the text just appended: after "ab", appending "cd" sets the
            // span on 2 to 4.
            int start = builder.length();
            builder.append(text);

            int end = builder.length();
            builder.setSpan(object, start, end, flags);

            return this;
        }

        public SpanBuilder appendColor(String text, int color) {
            ForegroundColorSpan span = new ForegroundColorSpan(color);
            // Exclusive on both ends, so text appended later next to this piece does not take on
            // its color.
            return appendSpan(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Sets the text on the view and releases the builder; it cannot be used afterwards
        public void applyTo(TextView view) {
            view.setText(builder);
            builder.clearSpans();
            builder.clear();
            builder = null;
        }
    }
}
