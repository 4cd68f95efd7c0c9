/*
 * Shows up to two small level badges in a row, built in code: the wealth badge first, then the
 * charm badge. Each setter passes its level into a string resource and shows that badge, or hides
 * it when the level is 0 or less, so the row shrinks to whichever levels the user has.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridor.erban.R;

/**
 * A user's wealth (experience) and charm level badges side by side; a level of 0 or less hides
 * its badge.
 */
public class LevelView extends LinearLayout {

    private final TextView experLevel;
    private final TextView charmLevel;

    public LevelView(Context context) {
        this(context, null);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        experLevel = badge(context, R.drawable.shape_level_exper_bg);
        charmLevel = badge(context, R.drawable.shape_level_charm_bg);
    }

    /**
     * Builds one badge and appends it to this row, so the call order in the constructor fixes the
     * left-to-right order. Each badge starts hidden until a level is set, and its 4 dp padding
     * also serves as the gap after it.
     */
    private TextView badge(Context context, int background) {
        TextView badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(getResources().getColor(R.color.white));
        badge.setBackgroundResource(background);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        badge.setPadding(padding, 0, padding, 0);
        badge.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMarginEnd(padding);
        addView(badge, lp);
        return badge;
    }

    public void setExperLevel(int level) {
        show(experLevel, R.string.level_exper_format, level);
    }

    public void setCharmLevel(int level) {
        show(charmLevel, R.string.level_charm_format, level);
    }

    /**
     * A level of 0 or less only hides the badge and leaves its old text in place; otherwise the
     * level is the single argument of the format resource.
     */
    private void show(TextView badge, int format, int level) {
        if (level <= 0) {
            badge.setVisibility(GONE);
            return;
        }
        badge.setText(getContext().getString(format, level));
        badge.setVisibility(VISIBLE);
    }
}
