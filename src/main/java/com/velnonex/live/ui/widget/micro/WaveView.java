/*
 * Draws a translucent white filled circle centred in the view, which grows and fades for a short
 * burst after start(). Each onDraw advances radius and alpha, then posts the next invalidate 65 ms
 * later through a Handler. After eleven drawn frames, reset() clears the animating flag and the
 * burst ends.
 */
package com.velnonex.live.ui.widget.micro;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.hncxco.library_utils.DensityUtil;
import com.pelridor.erban.R;

public class WaveView extends View {
    private float radius, minRadius = 56, maxRadius = 80, thresholdRadius = 72;
    private int alpha;
    private Paint wavePaint;
    private Handler handler;
    private boolean animating = false;
    private int frameCount;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        wavePaint = new Paint();
        wavePaint.setColor(0x40FFFFFF);

        // All three radii derive from one layout dimension: the maximum is two stroke widths
        // beyond it and the alpha-reset threshold one stroke width beyond it.
        TypedArray tp = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        if (tp != null) {
            float strokeWidth = DensityUtil.dp2px(context, 5.0F);
            minRadius = tp.getDimension(9, 88);
            maxRadius = minRadius + strokeWidth * 2;
            thresholdRadius = minRadius + strokeWidth * 1;
            tp.recycle();
        }

        radius = minRadius;
        alpha = 180;
        handler = new Handler();
    }

    /**
     * Clears frames still queued from an earlier burst, so two loops never advance the same radius
     * at once.
     */
    public void start() {
        frameCount = 0;
        animating = true;
        handler.removeCallbacksAndMessages(null);
        invalidate();
    }

    /**
     * Removes no queued callbacks and doesn't redraw; a pending invalidate simply draws nothing
     * once animating is false.
     */
    public void reset() {
        frameCount = 0;
        radius = minRadius;
        alpha = 180;
        animating = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!animating) return;

        wavePaint.setAlpha(alpha);
        wavePaint.setAntiAlias(true);
        canvas.drawCircle(getWidth() / 2.0F, getHeight() / 2.0F, radius, wavePaint);

        // Example with minRadius 88 and a stroke width of 10 px: the radius steps 88, 90 … 98,
        // where alpha jumps back to 180, then on to 108, and the next cycle starts again at 88.
        if (radius == maxRadius) {        //当到达最大范围后，半径和透明度由初始状态开始
            radius = minRadius;
            alpha = 180;
        } else {
            if (radius + 2 <= maxRadius) {
                radius += 2;
            } else {
                radius = maxRadius;
            }

            if (radius == thresholdRadius) {
                alpha = 180;
            } else {
                if (alpha - 5 >= 10) {
                    alpha = alpha - 5;
                } else {
                    alpha = 10;
                }
            }
        }

        // The frame drawn with frameCount 10 is the last one; the invalidate posted after reset
        // draws nothing until start() runs again.
        if (frameCount >= 10) {
            reset();
            handler.postDelayed(this::invalidate, 65);
        } else {
            handler.postDelayed(this::invalidate, 65);
            ++frameCount;
        }
    }
}
