/*
 * Draws a prepared header view onto a canvas at a given offset, clipped to the RecyclerView's
 * padded area when its layout manager clips to padding. drawHeader saves the canvas, clips if
 * needed, translates, draws and restores, so neither the clip nor the translation leaks into later
 * drawing. The clip edges depend on the orientation reported by the OrientationProvider.
 */
package com.timehop.stickyheadersrecyclerview.rendering;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

public class HeaderRenderer {
    private final OrientationProvider b;

    /**
     * Reused for every clipped draw instead of allocating a new Rect on each call.
     */
    private final Rect c = new Rect();

    private final DimensionCalculator a;

    public HeaderRenderer(final OrientationProvider orientationProvider) {
        this(orientationProvider, new DimensionCalculator());
    }

    private void initClipRectForHeader(final Rect outRect,
                   final RecyclerView parent,
                   final View header) {
        // initMargins writes into outRect first. Only its right value (vertical) or bottom value
        // (horizontal) is read back, and then set overwrites all four sides. Example: width 1080,
        // right padding 20 and a right value of 10 give a clip right edge of 1050.
        a.initMargins(outRect, header);

        if (b.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
            outRect.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight() - outRect.right,
                    parent.getHeight() - parent.getPaddingBottom()
            );
        } else {
            outRect.set(
                    parent.getPaddingLeft(),
                    parent.getPaddingTop(),
                    parent.getWidth() - parent.getPaddingRight(),
                    parent.getHeight() - parent.getPaddingBottom() - outRect.bottom
            );
        }
    }

    public void drawHeader(final RecyclerView parent, final Canvas canvas, final View header, final Rect offset) {
        canvas.save();

        // Requires parent to have a layout manager.
        if (parent.getLayoutManager().getClipToPadding()) {
            // Keep the header drawing inside the padded area of the RecyclerView.
            initClipRectForHeader(c, parent, header);
            canvas.clipRect(c);
        }

        canvas.translate(offset.left, offset.top);
        header.draw(canvas);
        canvas.restore();
    }

    private HeaderRenderer(final OrientationProvider orientationProvider,
              final DimensionCalculator rectCalculator) {
        this.b = orientationProvider;
        this.a = rectCalculator;
    }
}
