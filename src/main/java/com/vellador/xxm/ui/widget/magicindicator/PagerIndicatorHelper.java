/*
 * Replays a selection change as the callbacks a ViewPager would send, so a MagicIndicator can move
 * without a bound pager. onPageSelected comes first. After it comes either a single jump to the
 * target, or a settling state, a run of onPageScrolled calls from a ValueAnimator and an idle
 * state at the end. Between calls only the last index and the running animator are kept, and a new
 * selection cancels the running animator before it starts its own.
 */
package com.vellador.xxm.ui.widget.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.ViewPager;

/**
 * Drives an indicator from page selections alone: each selection animates the indicator from the last
 * selected index to the new one, over the set duration and with the set interpolator.
 */
public class PagerIndicatorHelper {

    private final MagicIndicator magicIndicator;
    /**
     * Starts at 0, so a first selection of index 0 returns early and sends nothing.
     */
    private int lastSelectedIndex;
    private int duration = 150;
    private Interpolator interpolator = new AccelerateDecelerateInterpolator();
    private ValueAnimator scrollAnimator;

    public PagerIndicatorHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    public void handlePageSelected(int selectedIndex) {
        handlePageSelected(selectedIndex, true);
    }

    public void handlePageSelected(final int selectedIndex, boolean smooth) {
        if (lastSelectedIndex == selectedIndex) {
            return;
        }
        if (scrollAnimator != null) {
            // Cancelling also runs the old animator's end listener, which snaps the indicator to
            // its own target and reports idle before this selection begins.
            scrollAnimator.cancel();
        }
        magicIndicator.onPageSelected(selectedIndex);
        if (!smooth) {
            magicIndicator.onPageScrolled(selectedIndex, 0, 0);
            lastSelectedIndex = selectedIndex;
            return;
        }
        magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_SETTLING);
        scrollAnimator = ValueAnimator.ofFloat(lastSelectedIndex, selectedIndex);
        scrollAnimator.setDuration(duration);
        scrollAnimator.setInterpolator(interpolator);
        scrollAnimator.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            // Splits the animated value into page and offset: at 2.4, between pages 1 and 3, the
            // indicator gets position 2 and offset 0.4.
            int position = (int) Math.floor(value);
            magicIndicator.onPageScrolled(position, value - position, 0);
        });
        scrollAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                magicIndicator.onPageScrolled(selectedIndex, 0, 0);
                magicIndicator.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
                scrollAnimator = null;
            }
        });
        // This is set before the animation ends, so a selection that interrupts it animates from
        // this target, not from where the indicator is drawn.
        lastSelectedIndex = selectedIndex;
        scrollAnimator.start();
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }
}
