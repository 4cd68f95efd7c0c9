/*
 * Stand-in for SVGAPlayer's SVGAImageView (com.opensource.svgaplayer): an ImageView that plays
 * the SVGADrawable set on it. The stand-in draws nothing; it keeps time on the main looper: each
 * loop lasts frames / FPS seconds, `loops` counts them (0 = until stopped), and the callback gets
 * onStep, onRepeat between loops and onFinished when the playback ends or is stopped.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Plays the SVGADrawable it holds with timers on the main looper rather than frame animation: one
 * delayed loopEnd per loop, counted against loops, which pause, stop and stepping cancel or
 * reschedule.
 */
public class SVGAImageView extends AppCompatImageView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int loops;
    private boolean clearsAfterStop = true;
    private SVGACallback callback;
    private boolean animating;
    private int playedLoops;
    private final Runnable loopEnd = this::onLoopEnd;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SVGAImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getLoops() {
        return loops;
    }

    public void setLoops(int loops) {
        this.loops = loops;
    }

    public boolean getClearsAfterStop() {
        return clearsAfterStop;
    }

    public void setClearsAfterStop(boolean clearsAfterStop) {
        this.clearsAfterStop = clearsAfterStop;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public boolean isAnimating() {
        return animating;
    }

    /**
     * Unlike SVGAPlayer, which animates frame by frame and reports onStep for each frame, this
     * schedules one timer per loop, so onStep comes only at the end of a loop.
     */
    public void startAnimation() {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        handler.removeCallbacks(loopEnd);
        drawable.setCleared(false);
        drawable.setCurrentFrame(0);
        animating = true;
        playedLoops = 0;
        handler.postDelayed(loopEnd, loopMillis(drawable));
    }

    public void pauseAnimation() {
        if (!animating) {
            return;
        }
        handler.removeCallbacks(loopEnd);
        animating = false;
        if (callback != null) {
            callback.onPause();
        }
    }

    public void stopAnimation() {
        stopAnimation(clearsAfterStop);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(loopEnd);
        boolean wasAnimating = animating;
        animating = false;
        SVGADrawable drawable = svgaDrawable();
        if (drawable != null) {
            drawable.setCleared(clear);
        }
        if (wasAnimating && callback != null) {
            callback.onFinished();
        }
    }

    /**
     * Moves to the frame at the given part (0..1) of the animation and plays on from there if
     * asked to.
     */
    public void stepToPercentage(double percentage, boolean andPlay) {
        SVGADrawable drawable = svgaDrawable();
        if (drawable == null) {
            return;
        }
        pauseAnimation();
        int frames = drawable.getVideoItem().getFrames();
        int frame = (int) Math.max(0, Math.min(frames - 1, Math.round(frames * percentage)));
        drawable.setCleared(false);
        drawable.setCurrentFrame(frame);
        if (callback != null) {
            callback.onStep(frame, percentage);
        }
        if (andPlay) {
            animating = true;
            playedLoops = 0;
            long remaining = (long) (loopMillis(drawable) * (1 - (double) frame / frames));
            handler.postDelayed(loopEnd, remaining);
        }
    }

    private void onLoopEnd() {
        SVGADrawable drawable = svgaDrawable();
        if (!animating || drawable == null) {
            return;
        }
        int frames = drawable.getVideoItem().getFrames();
        drawable.setCurrentFrame(frames - 1);
        if (callback != null) {
            callback.onStep(frames - 1, 1.0);
        }
        playedLoops++;
        if (loops > 0 && playedLoops >= loops) {
            stopAnimation(clearsAfterStop);
            return;
        }
        drawable.setCurrentFrame(0);
        if (callback != null) {
            callback.onRepeat();
        }
        handler.postDelayed(loopEnd, loopMillis(drawable));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (animating && drawable != getDrawable()) {
            handler.removeCallbacks(loopEnd);
            animating = false;
        }
        super.setImageDrawable(drawable);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation(clearsAfterStop);
    }

    private SVGADrawable svgaDrawable() {
        Drawable drawable = getDrawable();
        return drawable instanceof SVGADrawable ? (SVGADrawable) drawable : null;
    }

    /**
     * With the stub entity's 20 frames at 20 FPS, a loop lasts 20 * 1000 / 20 = 1000 ms.
     */
    private static long loopMillis(SVGADrawable drawable) {
        SVGAVideoEntity video = drawable.getVideoItem();
        return Math.max(1, video.getFrames() * 1000L / Math.max(1, video.getFPS()));
    }
}
