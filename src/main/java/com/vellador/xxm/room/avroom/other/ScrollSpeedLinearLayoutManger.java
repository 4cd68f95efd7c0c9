/*
 * Extends LinearLayoutManager so that smooth scrolls run at a fixed pace set by scrollSpeed. A
 * single reused LinearSmoothScroller carries out each scroll, and the last target is remembered so
 * a new request can start from where an unfinished one was heading.
 */
package com.vellador.xxm.room.avroom.other;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 使用定制滚动速度的LinearLayoutManager管理器
 */
public class ScrollSpeedLinearLayoutManger extends LinearLayoutManager {

    /**
     * LinearSmoothScroller treats this as milliseconds per pixel, so a 1000 px scroll takes about
     * 200 ms.
     */
    private float scrollSpeed = 0.2f; //滚动速度(数值越大越慢)

    private int pendingPosition = -1; //上次平滑滚动的目标位置

    private Context context;

    private LinearSmoothScroller scroller;

    public ScrollSpeedLinearLayoutManger(Context context) {
        super(context);
        this.context = context;
        scroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return scrollSpeed;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to the layout manager so that scroll direction follows its orientation
                // and layout order.
                return ScrollSpeedLinearLayoutManger.this.computeScrollVectorForPosition(targetPosition);
            }

        };
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {

        // If a previous scroll is still running, the list jumps straight to that target first, so
        // the new scroll starts from there instead of mid-flight.
        if (scroller.isRunning() && pendingPosition != -1)
            scrollToPosition(pendingPosition);

        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
        pendingPosition = position;
    }
}
