/*
 * Records watchers added after construction in mWatchers and, when the view is detached, clears
 * focus and removes them all from the underlying text view.
 */
package com.hncxco.library_ui.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * An edit text that drops its text watchers when it leaves the window, so a watcher holding the
 * screen does not keep it alive.
 */
public class NoMemoryLeakEditText extends AppCompatEditText {

    private final List<TextWatcher> mWatchers = new ArrayList<>();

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
    public void addTextChangedListener(TextWatcher watcher) {
        super.addTextChangedListener(watcher);
        // The superclass constructor runs before mWatchers is initialised, so a watcher added
        // during it finds the field null and is not tracked.
        if (mWatchers != null) {
            mWatchers.add(watcher);
        }
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        super.removeTextChangedListener(watcher);
        if (mWatchers != null) {
            mWatchers.remove(watcher);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        clearFocus();
        // super.removeTextChangedListener is called so that the overridden method does not remove
        // from mWatchers while this loop iterates it. Watchers are not restored when the view is
        // attached again.
        for (TextWatcher watcher : mWatchers) {
            super.removeTextChangedListener(watcher);
        }
        mWatchers.clear();
    }
}
