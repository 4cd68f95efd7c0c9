/*
 * Supplies sticky header views for a RecyclerView and builds each header at most once per header
 * id. On a cache miss, getHeader has the sticky adapter create and bind a holder for the requested
 * position. It then measures the holder's view against the parent's size and padding for the list
 * orientation, lays it out at the origin and stores it. Later requests for the same id return that
 * stored view unchanged.
 */
package com.timehop.stickyheadersrecyclerview.caching;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.LongSparseArray;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.util.OrientationProvider;

public class HeaderViewCache implements HeaderProvider {
    private final LongSparseArray<View> b = new LongSparseArray<>();
    private final StickyRecyclerHeadersAdapter a;
    private final OrientationProvider c;

    public HeaderViewCache(final StickyRecyclerHeadersAdapter stickyAdapter,
               final OrientationProvider orientationProvider) {
        this.a = stickyAdapter;
        this.c = orientationProvider;
    }

    @Override
    public View getHeader(final RecyclerView parent, final int position) {
        final long headerId = a.getHeaderId(position);

        // Headers are created, measured and laid out once, then cached by header id.
        View header = b.get(headerId);
        // Binding uses the first position seen for an id. Later positions that share the id reuse
        // the cached view without rebinding.
        if (header == null) {
            RecyclerView.ViewHolder holder = a.onCreateHeaderViewHolder(parent);
            a.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;

            // getChildMeasureSpec below reads width and height from the layout params, so a header
            // without params gets wrap-content ones.
            if (header.getLayoutParams() == null) {
                header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            final int widthSpec;
            final int heightSpec;

            // The scrolling axis is UNSPECIFIED so the header takes its natural length there,
            // while the cross axis is fixed to the parent. Example: a vertical list 1080 wide with
            // 16 padding on each side and a MATCH_PARENT header width gives an exact width of
            // 1048.
            if (c.getOrientation(parent) == LinearLayoutManager.VERTICAL) {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            } else {
                widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.UNSPECIFIED);
                heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);
            }

            final int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    header.getLayoutParams().width);
            final int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    header.getLayoutParams().height);

            header.measure(childWidth, childHeight);

            // Laid out at the origin; placement happens at draw time, for example when
            // HeaderRenderer.drawHeader translates the canvas by an offset.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());

            b.put(headerId, header);
        }
        return header;
    }
}
