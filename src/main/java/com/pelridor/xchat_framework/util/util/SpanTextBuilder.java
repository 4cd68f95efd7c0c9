/*
 * Joins pieces into one spannable text. Each piece is a map holding its text and an int colour,
 * and build appends the pieces in list order, colouring each piece's own range. Pieces ("Hi ",
 * red) and ("Bob", blue) give red on 0-3 and blue on 3-6.
 */
package com.pelridor.xchat_framework.util.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.List;

/**
 * Builds one text out of coloured pieces: createItem gives a piece, build joins them in order.
 */
public class SpanTextBuilder {

    private static final String KEY_TEXT = "text";
    private static final String KEY_COLOR = "color";

    public static HashMap<String, Object> createItem(String text, int color) {
        HashMap<String, Object> item = new HashMap<>();
        // A null text is stored as empty, so build appends nothing for it.
        item.put(KEY_TEXT, text == null ? "" : text);
        item.put(KEY_COLOR, color);
        return item;
    }

    public static SpannableStringBuilder build(List<HashMap<String, Object>> items) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (items == null) {
            return builder;
        }
        for (HashMap<String, Object> item : items) {
            // A map lacking the text key would append the string "null".
            String text = String.valueOf(item.get(KEY_TEXT));
            int start = builder.length();
            builder.append(text);
            Object color = item.get(KEY_COLOR);
            // Empty pieces get no span, and a missing or non-Integer colour leaves the text
            // uncoloured.
            if (color instanceof Integer && text.length() > 0) {
                // EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the piece from
                // taking its colour.
                builder.setSpan(new ForegroundColorSpan((Integer) color), start, builder.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }
}
