/*
 * Forwards a ViewPager's scroll, selection and scroll-state callbacks to a MagicIndicator. The
 * listener is remembered per pager in a static weak-keyed map so it can be removed later. bind
 * first removes any listener this helper added to the same pager, so each pager drives at most one
 * indicator through it.
 */
package com.vellador.xxm.ui.widget.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Binds an indicator to a ViewPager like ViewPagerHelper, and can unbind it again, so a screen that is
 * torn down stops driving an indicator it no longer shows.
 */
public class MagicIndicatorHelper {

    /**
     * Weak keys let a pager that is no longer referenced elsewhere drop out of the map.
     */
    private static final Map<ViewPager, ViewPager.OnPageChangeListener> LISTENERS = new WeakHashMap<>();

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        unbind(viewPager);
        ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        };
        LISTENERS.put(viewPager, listener);
        viewPager.addOnPageChangeListener(listener);
    }

    public static void unbind(ViewPager viewPager) {
        // A pager that was never bound, or was already unbound, finds nothing here and is left
        // unchanged.
        ViewPager.OnPageChangeListener listener = LISTENERS.remove(viewPager);
        if (listener != null) {
            viewPager.removeOnPageChangeListener(listener);
        }
    }
}
