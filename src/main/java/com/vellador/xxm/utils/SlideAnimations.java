/*
 * Builds a 500 ms slide-in that moves a view up from 2.5 times its own height below its place to
 * its resting position.
 */
package com.vellador.xxm.utils;

import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public class SlideAnimations {

    /**
     * Each call returns a new set, so several views can run it independently.
     */
    public static AnimationSet createSlideAnimation() {
        AnimationSet animationSet = null;
        animationSet = new AnimationSet(true);
        Animation animation = null;
        animation =
                new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 2.5f,
                        Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(500);

        animation.setInterpolator(new DecelerateInterpolator());
        animation.setStartOffset(0);

        // The set holds this single translation and is itself given the same 500 ms duration.
        animationSet.addAnimation(animation);
        animationSet.setDuration(500);
        return animationSet;
    }
}
