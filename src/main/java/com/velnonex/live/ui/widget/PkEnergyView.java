/*
 * Builds a horizontal row in code: the left number, then a 0 to 100 horizontal bar that takes all
 * spare width, then the right number. setEnergy fills all three, and getProgress reads the bar
 * back.
 */
package com.velnonex.live.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The PK energy bar: the left side's share of both sides' points, with each side's number.
 */
public class PkEnergyView extends LinearLayout {

    private final TextView leftView;
    private final ProgressBar progressBar;
    private final TextView rightView;

    public PkEnergyView(Context context) {
        this(context, null);
    }

    public PkEnergyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        leftView = new TextView(context);
        // The horizontal style attribute gives a determinate bar rather than a spinner. With max
        // 100, progress reads as a percent: a left side of 30 points against 70 gives 30.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        rightView = new TextView(context);
        addView(leftView);
        // Width 0 with weight 1 lets the bar take whatever width the two text views leave.
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightView);
    }

    /** progress is the left side's share in percent. */
    public void setEnergy(int progress, String leftNum, String rightNum) {
        progressBar.setProgress(progress);
        leftView.setText(leftNum);
        rightView.setText(rightNum);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }
}
