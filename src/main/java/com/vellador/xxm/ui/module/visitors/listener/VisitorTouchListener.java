/*
 * Reports single taps on the rows of a RecyclerView to an OnVisitorItemClickListener.
 * onInterceptTouchEvent feeds each event to a GestureDetector, and when the detector recognises a
 * tap over a child it calls back with that child and its adapter position. Interception always
 * returns false, so the touch still reaches the row's views and scrolling.
 */
package com.vellador.xxm.ui.module.visitors.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells which row of the visitor list a tap landed on, without taking the tap from the row's own views.
 */
public class VisitorTouchListener implements RecyclerView.OnItemTouchListener {

    public interface OnVisitorItemClickListener {
        void onItemClick(View view, int position);
    }

    private final OnVisitorItemClickListener listener;
    private final GestureDetector gestureDetector;

    public VisitorTouchListener(Context context, OnVisitorItemClickListener listener) {
        this.listener = listener;
        // onSingleTapUp returns true, so the detector reports true for the up event that ends a
        // tap.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Events that fall between rows find no child and are ignored.
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && listener != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION for a child being removed,
            // and that value is passed on as is.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
