/*
 * Builds four equal-width bottom tabs in code and keeps one of them marked as selected. A click on
 * a tab goes through selectTab, which reports the position to the listener and then recolours the
 * tabs. mark only recolours without reporting, and setVisibility uses it to move the highlight
 * back to the first tab when the bar reappears. The messages cell also holds a badge that
 * setMsgNum fills or hides.
 */
package com.vellador.xxm.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridor.erban.R;

/**
 * The main screen's bottom tabs: home, discover, messages (with an unread count) and me.
 */
public class MainTabLayout extends LinearLayout {

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    private static final int[] TITLES = {R.string.main_tab_home, R.string.main_tab_discover,
            R.string.main_tab_message, R.string.main_tab_me};
    /**
     * Index in TITLES of the messages tab; only that cell gets the unread badge.
     */
    private static final int MSG_TAB = 2;

    private final TextView[] tabs = new TextView[TITLES.length];
    private final TextView msgNum;
    private OnTabClickListener listener;
    /**
     * -1 means no tab is marked yet, so the first selectTab with a valid position always goes
     * through. Until then every tab keeps its default text colour.
     */
    private int selected = -1;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        TextView badge = null;
        for (int i = 0; i < TITLES.length; i++) {
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            // A per-iteration copy, so each click lambda captures its own position rather than the
            // loop counter.
            int position = i;
            tab.setOnClickListener(v -> selectTab(position));
            cell.addView(tab, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            if (i == MSG_TAB) {
                badge = new TextView(context);
                badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                badge.setTextColor(getResources().getColor(R.color.white));
                badge.setBackgroundResource(R.drawable.shape_msg_num_bg);
                badge.setGravity(Gravity.CENTER);
                badge.setVisibility(GONE);
                cell.addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            }
            tabs[i] = tab;
            // Width 0 with weight 1 splits the bar evenly among the four cells.
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Assigned once after the loop because a final field cannot be set inside it; this is the
        // badge made for MSG_TAB.
        msgNum = badge;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Tells the listener and marks the tab selected; false (and no call) when it already was.
     */
    public boolean selectTab(int position) {
        // Reselecting the current tab, or passing a position outside 0 to 3, returns false with no
        // listener call.
        if (position == selected || position < 0 || position >= tabs.length) {
            return false;
        }
        // The listener hears the click before the tabs are recoloured, so selected still holds the
        // old position while it runs.
        if (listener != null) {
            listener.onTabClick(position);
        }
        mark(position);
        return true;
    }

    private void mark(int position) {
        selected = position;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == position);
            tabs[i].setTextColor(getResources().getColor(i == position ? R.color.accent : R.color.text_secondary));
        }
    }

    /** MainActivity hides the bar only on the country pages, and every way back from them shows Home. */
    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE && getVisibility() == GONE) {
            mark(0);
        }
        super.setVisibility(visibility);
    }

    /** The unread count on the messages tab; 0 or less hides it, over 99 shows 99+. */
    public void setMsgNum(int num) {
        if (num <= 0) {
            msgNum.setVisibility(GONE);
        } else {
            // E.g. 7 shows "7", and 150 shows "99+".
            msgNum.setText(num > 99 ? "99+" : String.valueOf(num));
            msgNum.setVisibility(VISIBLE);
        }
    }
}
