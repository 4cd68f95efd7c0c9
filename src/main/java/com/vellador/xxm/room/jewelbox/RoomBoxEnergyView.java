/*
 * Shows the jewel box's energy as a full-width horizontal progress bar, with a hint text stacked
 * in the same FrameLayout. The hint stays hidden until setEmptyVisibility shows it. Callers set
 * the maximum first, then push progress values.
 */
package com.vellador.xxm.room.jewelbox;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelridor.erban.R;

/**
 * The jewel box's energy bar in the room: progress towards the box opening, and a hint shown while
 * the box is empty.
 */
public class RoomBoxEnergyView extends FrameLayout {

    private final ProgressBar progressBar;
    private final TextView emptyView;

    public RoomBoxEnergyView(Context context) {
        this(context, null);
    }

    public RoomBoxEnergyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without the horizontal style attribute, ProgressBar would draw an indeterminate spinner
        // instead of a bar.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        emptyView = new TextView(context);
        emptyView.setText(R.string.room_box_energy_empty);
        emptyView.setVisibility(View.GONE);
        addView(emptyView);
    }

    public void reset() {
        progressBar.setProgress(0);
    }

    /**
     * ProgressBar clamps progress to its maximum. Call setMax before setProgress, or a value above
     * the old maximum (100 by default) is cut down.
     */
    public void setMaxProgress(int max) {
        progressBar.setMax(max);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void setEmptyVisibility(int visibility) {
        emptyView.setVisibility(visibility);
    }

    public int getProgress() {
        return progressBar.getProgress();
    }
}
