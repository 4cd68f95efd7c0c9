/*
 * Collects a URL, a placeholder and a size, and on each build call turns them into a new
 * MedalImageSpan for the given TextView. Every setter returns the builder, so calls chain.
 */
package com.vellador.xxm.ui.widget.span;

import android.widget.TextView;

import com.vellador.xxm.ui.widget.MedalImageSpan;

/**
 * Builds the round image span for an avatar or gift picture inside a message.
 */
public class AvatarImageSpanBuilder {

    private String url;
    private int placeholder;
    private int width;
    private int height;

    public AvatarImageSpanBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public AvatarImageSpanBuilder setPlaceholder(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    public AvatarImageSpanBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public MedalImageSpan build(TextView textView) {
        MedalImageSpan span = new MedalImageSpan(textView.getContext(), url, textView, true);
        // The size is applied only when both sides are positive; otherwise the span keeps its own
        // size. The placeholder is passed on even when unset, as 0.
        if (width > 0 && height > 0) {
            span.setWidth(width);
            span.setHeight(height);
        }
        span.setPlaceholder(placeholder);
        return span;
    }
}
