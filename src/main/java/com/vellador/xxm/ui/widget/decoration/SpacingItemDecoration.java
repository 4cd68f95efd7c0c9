/*
 * Leaves a gap of spacing pixels before every list item except the one at adapter position 0, and
 * paints each gap in the given colour. getItemOffsets reserves the space and onDraw fills the same
 * rectangle, so both must agree on the orientation.
 */
package com.vellador.xxm.ui.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given size between the items of a linear list, filled with the given colour.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacing;
    private final Paint paint = new Paint();

    public SpacingItemDecoration(Context context, int orientation, int spacing, int colorRes) {
        this.orientation = orientation;
        this.spacing = spacing;
        paint.setColor(ContextCompat.getColor(context, colorRes));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            return;
        }
        // Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal, which
        // puts the gap on the item's left.
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.top = spacing;
        } else {
            outRect.left = spacing;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Position 0 got no offset, so nothing is drawn before it.
            if (parent.getChildAdapterPosition(child) == 0) {
                continue;
            }
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The rectangle sits just above the child: with spacing 8 and a child top of 100,
                // it covers 92 to 100.
                c.drawRect(child.getLeft(), child.getTop() - spacing, child.getRight(), child.getTop(), paint);
            } else {
                c.drawRect(child.getLeft() - spacing, child.getTop(), child.getLeft(), child.getBottom(), paint);
            }
        }
    }
}
