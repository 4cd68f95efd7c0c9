/*
 * Detects the soft keyboard opening and closing by watching the height of the window's visible
 * frame on each global layout of the activity's decor view. register builds a helper, which
 * attaches the layout listener, and then stores the callback in a weak reference. Each layout
 * compares the visible height with the last recorded one, reports changes of more than 200 px, and
 * only then updates the baseline.
 */
package com.vellador.xxm.room.avroom.other;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * 监听软键盘弹出与收起的小工具
 */
public class SoftKeyboardHelper {

    public interface KeyboardListener {
        void onKeyboardShown(int height);

        void onKeyboardHidden(int height);
    }

    /**
     * 软键盘辅助工具类，通过 register 注册监听
     */
    public SoftKeyboardHelper(Activity activity) {
        // The decor view covers the whole window, so its visible display frame shrinks when the
        // keyboard covers part of the screen.
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A listener that has already been collected turns every later layout into a
                // no-op.
                KeyboardListener listener = listenerRef.get();
                if (listener == null) {
                    return;
                }
                Rect rect = new Rect();
                decorView.getWindowVisibleDisplayFrame(rect);
                int visibleHeight = rect.height();
                // The first layout only records a baseline, because there is nothing yet to
                // compare it with.
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                if (lastVisibleHeight == visibleHeight) {
                    return;
                }
                // The 200 px threshold is in raw pixels; smaller shifts are ignored and the
                // baseline is kept. Example: a visible height going from 1920 to 1100 reports a
                // shown keyboard of 820.
                if (lastVisibleHeight - visibleHeight > 200) {
                    listener.onKeyboardShown(lastVisibleHeight - visibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // The mirror case: going from 1100 back to 1920 reports hidden with 820.
                if (visibleHeight - lastVisibleHeight > 200) {
                    listener.onKeyboardHidden(visibleHeight - lastVisibleHeight);
                    lastVisibleHeight = visibleHeight;
                    return;
                }
            }
        });
    }

    /**
     * The helper is not kept, and the layout listener it adds stays attached to the decor view.
     */
    public static void register(Activity activity, KeyboardListener listener) {
        SoftKeyboardHelper softKeyboardHelper = new SoftKeyboardHelper(activity);
        softKeyboardHelper.setListener(listener);
    }

    private void setListener(KeyboardListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    /**
     * Zero means no layout has been measured yet.
     */
    private int lastVisibleHeight;
    private WeakReference<KeyboardListener> listenerRef;
    private View decorView;
}
