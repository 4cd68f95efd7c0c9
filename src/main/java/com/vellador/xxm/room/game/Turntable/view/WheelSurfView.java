package com.vellador.xxm.room.game.Turntable.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.pelridor.erban.R;

/**
 * 转盘: a wheel of blockCount blocks (one per player, at most maxBlockCount) with a start button
 * in its middle. The button hands itself to the listener (the organizer starts, anyone else
 * joins); startRotate turns the wheel rotateNum full turns and stops on the block at position,
 * then tells the listener which block and how many blocks there are.
 */
public class WheelSurfView extends FrameLayout {

    private final ImageView wheel;
    private final ImageView startButton;
    private TurntableAnimCallback rotateListener;
    private ConfigBuilder config = new ConfigBuilder();
    private int blockCount;
    private boolean joinState;
    private ValueAnimator animator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new ImageView(context);
        wheel.setImageResource(R.drawable.ic_turntable_wheel);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(R.drawable.ic_turntable_start);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;
        addView(startButton, lp);
        startButton.setOnClickListener(v -> {
            if (rotateListener != null) {
                rotateListener.onImageBind(startButton);
            }
        });
    }

    public void setConfig(ConfigBuilder config) {
        this.config = config;
        updateBlockCount(config.blockCount);
    }

    public void setRotateListener(TurntableAnimCallback rotateListener) {
        this.rotateListener = rotateListener;
    }

    /** Whether the user has joined: the start button is then no longer offered to join. */
    public void setJoinState(boolean joinState) {
        this.joinState = joinState;
    }

    public void setStartEnabled(boolean enabled) {
        startButton.setEnabled(enabled);
    }

    /** A player joined or dropped out: the wheel is redrawn with that many blocks. */
    public void updateBlockCount(int count) {
        blockCount = Math.max(0, Math.min(count, config.maxBlockCount));
        wheel.setRotation(0);
        requestLayout();
    }

    /** Turns rotateNum full turns and stops on the block at position (0 = the first block). */
    public void startRotate(final int position, int rotateNum) {
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        int blocks = Math.max(1, blockCount);
        float blockAngle = 360f / blocks;
        float target = 360f * rotateNum + (360f - blockAngle * position - blockAngle / 2);
        animator = ValueAnimator.ofFloat(0f, target);
        animator.setDuration(3000L + 500L * rotateNum);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            wheel.setRotation((Float) animation.getAnimatedValue() % 360f);
            if (rotateListener != null) {
                rotateListener.onAnimationUpdate(animation);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) {
                    rotateListener.onPositionChange(position, blockCount);
                }
            }
        });
        animator.start();
    }

    /** The wheel's settings: mode, how many blocks now and at most. */
    public static class ConfigBuilder {
        int mode = 1;
        int blockCount;
        int maxBlockCount = 9;

        public ConfigBuilder setMode(int mode) {
            this.mode = mode;
            return this;
        }

        public ConfigBuilder setBlockCount(int blockCount) {
            this.blockCount = blockCount;
            return this;
        }

        public ConfigBuilder setMaxBlockCount(int maxBlockCount) {
            this.maxBlockCount = maxBlockCount;
            return this;
        }

        public ConfigBuilder build() {
            return this;
        }
    }
}
