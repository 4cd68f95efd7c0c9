// Stand-in for sticky headers (com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration), which is
// served here only for the old support library: leaves room above the first row of each header group, draws
// the group's header there, and keeps the top header pinned until the next group's header pushes it away.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.caching.HeaderProvider;
import com.timehop.stickyheadersrecyclerview.caching.HeaderViewCache;
import com.timehop.stickyheadersrecyclerview.calculation.DimensionCalculator;
import com.timehop.stickyheadersrecyclerview.rendering.HeaderRenderer;
import com.timehop.stickyheadersrecyclerview.util.LinearLayoutOrientationProvider;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

/**
 * Behaves like the library's decoration only for lists laid out front to back, because the
 * OrientationProvider's isReverseLayout is never read. In a reverse layout each new group's first
 * row still gets its gap above or to the left, and a group still starts where a row's id differs
 * from the previous position's. The library handles reverse order in both places.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter mAdapter;
    private final HeaderProvider mHeaderProvider;
    private final OrientationProvider mOrientationProvider;
    private final HeaderRenderer mRenderer;
    private final DimensionCalculator mDimensionCalculator = new DimensionCalculator();
    /** Where each header was drawn last, by adapter position, for the touch listener. */
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();
    private final Rect mTempRect = new Rect();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
        mOrientationProvider = new LinearLayoutOrientationProvider();
        mHeaderProvider = new HeaderViewCache(adapter, mOrientationProvider);
        mRenderer = new HeaderRenderer(mOrientationProvider);
    }

    private boolean isVertical(RecyclerView parent) {
        return mOrientationProvider.getOrientation(parent) == LinearLayoutManager.VERTICAL;
    }

    /** True when the row at position starts a header group. */
    public boolean hasNewHeader(int position) {
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return false;
        }
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || mAdapter.getHeaderId(position - 1) != headerId;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
            return;
        }
        View header = getHeaderView(parent, position);
        mDimensionCalculator.initMargins(mTempRect, header);
        if (isVertical(parent)) {
            outRect.top = header.getHeight() + mTempRect.top + mTempRect.bottom;
        } else {
            outRect.left = header.getWidth() + mTempRect.left + mTempRect.right;
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        mHeaderRects.clear();
        int childCount = parent.getChildCount();
        if (childCount <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }
        boolean vertical = isVertical(parent);
        for (int i = 0; i < childCount; i++) {
            View itemView = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(itemView);
            if (position == RecyclerView.NO_POSITION || mAdapter.getHeaderId(position) < 0) {
                continue;
            }
            boolean first = i == 0;
            if (!first && !hasNewHeader(position)) {
                continue;
            }
            View header = getHeaderView(parent, position);
            Rect offset = new Rect();
            if (vertical) {
                int top = itemView.getTop() - header.getHeight();
                if (first) {
                    // The top group's header stays pinned at the top, pushed up by the next group's header.
                    top = Math.max(parent.getPaddingTop(), top);
                    View next = findNextHeaderRow(parent, i, position);
                    if (next != null) {
                        top = Math.min(top, next.getTop() - header.getHeight() * 2);
                    }
                }
                offset.set(parent.getPaddingLeft(), top, parent.getPaddingLeft() + header.getWidth(), top + header.getHeight());
            } else {
                int left = itemView.getLeft() - header.getWidth();
                if (first) {
                    left = Math.max(parent.getPaddingLeft(), left);
                    View next = findNextHeaderRow(parent, i, position);
                    if (next != null) {
                        left = Math.min(left, next.getLeft() - header.getWidth() * 2);
                    }
                }
                offset.set(left, parent.getPaddingTop(), left + header.getWidth(), parent.getPaddingTop() + header.getHeight());
            }
            mRenderer.drawHeader(parent, canvas, header, offset);
            mHeaderRects.put(position, offset);
        }
    }

    private View findNextHeaderRow(RecyclerView parent, int index, int position) {
        long headerId = mAdapter.getHeaderId(position);
        for (int j = index + 1; j < parent.getChildCount(); j++) {
            View child = parent.getChildAt(j);
            int childPosition = parent.getChildAdapterPosition(child);
            if (childPosition != RecyclerView.NO_POSITION && mAdapter.getHeaderId(childPosition) != headerId) {
                return hasNewHeader(childPosition) ? child : null;
            }
        }
        return null;
    }

    /** The adapter position whose header was drawn under (x, y), or -1. */
    public int findHeaderPositionUnder(int x, int y) {
        for (int i = 0; i < mHeaderRects.size(); i++) {
            Rect rect = mHeaderRects.valueAt(i);
            if (rect.contains(x, y)) {
                return mHeaderRects.keyAt(i);
            }
        }
        return -1;
    }

    public View getHeaderView(RecyclerView parent, int position) {
        return mHeaderProvider.getHeader(parent, position);
    }

    /**
     * Clears only the recorded header rects. The library's version also clears its cached header
     * views, so here a header whose content changed can keep showing its old view.
     */
    public void invalidateHeaders() {
        mHeaderRects.clear();
    }
}
