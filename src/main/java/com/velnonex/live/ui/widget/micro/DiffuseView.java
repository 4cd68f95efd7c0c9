/*
 * Draws one stroked circle per frame while running. The radius grows with a phase that wraps from
 * 1 back to 0, and the view redraws itself each animation frame until stop() clears running and
 * resets the phase.
 */
package com.velnonex.live.ui.widget.micro;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ripple behind a seat while its member speaks: start() spreads rings outwards until stop().
 * The ring colour follows the member's VIP nick colour.
 */
public class DiffuseView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean running;
    private float phase;

    public DiffuseView(Context context) {
        this(context, null);
    }

    public DiffuseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void start() {
        running = true;
        invalidate();
    }

    public void stop() {
        running = false;
        phase = 0;
        invalidate();
    }

    public boolean isDiffuse() {
        return running;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        // The radius runs from 60% to 100% of half the shorter side. On a 100 by 80 view, half the
        // shorter side is 40, so the radius is 24 at phase 0 and rises to 39.2 at phase 0.95.
        float max = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, max * (0.6f + 0.4f * phase), paint);
        // Steps of 0.05 make one ring cycle take 20 frames.
        phase = (phase + 0.05f) % 1f;
        postInvalidateOnAnimation();
    }
}
