/*
 * Inflates a layout with an image and an empty-state view, and shows progress by scrolling the
 * image sideways so that a share of it is shown that matches progress out of maxProgress.
 */
package com.vellador.xxm.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelridor.erban.R;

public class EnergyView extends RelativeLayout {
    public static final String TAG = EnergyView.class.getSimpleName();
    private ImageView image;
    private float progress = 0;
    private int maxProgress = 100;
    private View emptyView;

    public EnergyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EnergyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.energy_view, this, true);
        image = (ImageView) findViewById(R.id.img);
        emptyView = findViewById(R.id.img_empty);
    }

    public void reset() {
        progress = 0;
        image.setScrollX(0);
    }

    public int getCurrentProgress() {
        return (int) progress;
    }
    public int getMaxProgress() {
        return maxProgress;
    }

    public void setEmptyVisibility(int value) {
        emptyView.setVisibility(value);
    }

    public void setMaxProgress(int value){
        this.maxProgress = value;
    }

    public void setProgress(int p){
        // Checks the stored value, not p, so after progress reaches maxProgress later calls do
        // nothing until reset.
        if(progress<maxProgress) {
            progress=p;
            int width = image.getWidth();
            // Scroll the image so that only the filled part stays visible
            float f = Math.abs(progress - maxProgress) / maxProgress;
            float imageWidth = width;
            image.setScrollX((int) (f * imageWidth - imageWidth));
        }
    }
}
