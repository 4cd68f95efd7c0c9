/*
 * Reports orientation and reverse-layout state by reading them from the RecyclerView's
 * LinearLayoutManager, and rejects any other layout manager.
 */
package com.timehop.stickyheadersrecyclerview.util;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class LinearLayoutOrientationProvider implements OrientationProvider {
    private void throwIfNotLinearLayoutManager(final RecyclerView.LayoutManager layoutManager) {
        // instanceof is false for null, so a missing layout manager throws the same
        // IllegalStateException. Subclasses such as GridLayoutManager pass the check.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            throw new IllegalStateException("StickyListHeadersDecoration can only be used with a LinearLayoutManager.");
        }
    }

    @Override
    public int getOrientation(final RecyclerView parent) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        throwIfNotLinearLayoutManager(layoutManager);
        // Yields LinearLayoutManager.VERTICAL or HORIZONTAL, which HeaderViewCache and
        // HeaderRenderer compare against VERTICAL.
        return ((LinearLayoutManager) layoutManager).getOrientation();
    }

    @Override
    public boolean isReverseLayout(final RecyclerView parent) {
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        throwIfNotLinearLayoutManager(layoutManager);
        return ((LinearLayoutManager) layoutManager).getReverseLayout();
    }
}
