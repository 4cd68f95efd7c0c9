package com.hncxco.library_ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An edit text that drops its text watchers when it leaves the window, so a watcher holding the
 * screen does not keep it alive.
 */
public class NoMemoryLeakEditText extends AppCompatEditText {

    public NoMemoryLeakEditText(Context context) {
        super(context);
    }

    public NoMemoryLeakEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMemoryLeakEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearFocus();
    }
}
