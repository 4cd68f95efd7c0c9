/*
 * Overlays a centred progress bar or a centred error text on the content it wraps. Each overlay
 * view is created on its first use and added as the last child, so FrameLayout draws it above the
 * content. Showing one state hides the other, so at most one is visible at a time.
 */
package com.vellador.xxm.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a page's content and lays a loading or error state over it.
 */
public class StatusLayout extends FrameLayout {

    private ProgressBar loadingView;
    private TextView errorView;

    public StatusLayout(Context context) {
        super(context);
    }

    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showLoading() {
        // Hiding the error first keeps the two overlays from showing together.
        hideError();
        if (loadingView == null) {
            loadingView = new ProgressBar(getContext());
            addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * Shows the reason text; a tap on it runs the retry listener, when there is one.
     */
    public void showError(int reasonId, View.OnClickListener retryListener) {
        hideLoading();
        if (errorView == null) {
            errorView = new TextView(getContext());
            errorView.setGravity(Gravity.CENTER);
            addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        // A reasonId of 0 or less keeps the text set last time.
        if (reasonId > 0) {
            errorView.setText(reasonId);
        }
        // The listener is replaced on every call, so a retry from an earlier error does not
        // linger. Passing null clears it.
        errorView.setOnClickListener(retryListener);
        errorView.setVisibility(VISIBLE);
    }

    public void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    public void hideError() {
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }
    }
}
