/*
 * Builds one equal-width TextView per SegmentItem in a horizontal row and keeps selectedIndex in
 * step with the children's selected state and text colour. setItems rebuilds the row and restores
 * the selection without telling the listener; only a tap calls select with notify set, which
 * reaches the listener.
 */
package com.dld.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of segments of which one is selected. Tapping a segment selects it and tells the
 * listener which item at which position was chosen.
 */
public class SegmentedControlView extends LinearLayout {

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(SegmentItem segmentItem, int position);
    }

    private final List<SegmentItem> items = new ArrayList<>();
    private OnSegmentSelectedListener listener;
    /**
     * Index into items; it is 0 before any items are set and can be 0 while the list is empty.
     */
    private int selectedIndex;

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setItems(List<SegmentItem> segmentItems) {
        items.clear();
        items.addAll(segmentItems);
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView segment = new TextView(getContext());
            segment.setText(items.get(i).getName());
            segment.setGravity(Gravity.CENTER);
            segment.setOnClickListener(v -> select(position, true));
            addView(segment, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the previous index, clamped to the new last one, without notifying: with index 4
        // and three new items it becomes min(4, 2) = 2; an empty list gives max(-1, 0) = 0.
        select(Math.min(selectedIndex, Math.max(items.size() - 1, 0)), false);
    }

    public void setOnSegItemClickListener(OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    private void select(int position, boolean notify) {
        selectedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView segment = (TextView) getChildAt(i);
            segment.setSelected(i == position);
            segment.setTextColor(i == position ? Color.WHITE : Color.GRAY);
        }
        if (notify && listener != null && position < items.size()) {
            listener.onSegmentSelected(items.get(position), position);
        }
    }
}
