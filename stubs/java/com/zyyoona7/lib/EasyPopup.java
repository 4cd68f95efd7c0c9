// Stand-in for EasyPopup (com.zyyoona7.lib.EasyPopup), which is not served here: a PopupWindow built from a
// layout that can be shown beside an anchor view (above/below, aligned left/right/centre) and dismissed.
package com.zyyoona7.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Builds its PopupWindow from a view or layout on createPopup, or on first show if that was
 * skipped, and places it by adding offsets sized from the anchor and the content to a drop-down
 * below the anchor. Unlike EasyPopup, it has no background dimming, animation style or size
 * settings, and the popup always wraps its content.
 */
public class EasyPopup {

    /** Vertical placement against the anchor. */
    public static final int VERTICAL_CENTER = 0;
    public static final int VERTICAL_ABOVE = 1;
    public static final int VERTICAL_BELOW = 2;
    public static final int VERTICAL_ALIGN_TOP = 3;
    public static final int VERTICAL_ALIGN_BOTTOM = 4;
    /** Horizontal placement against the anchor. */
    public static final int HORIZONTAL_CENTER = 0;
    public static final int HORIZONTAL_LEFT = 1;
    public static final int HORIZONTAL_RIGHT = 2;
    public static final int HORIZONTAL_ALIGN_LEFT = 3;
    public static final int HORIZONTAL_ALIGN_RIGHT = 4;

    private final Context mContext;
    private PopupWindow mPopupWindow;
    private View mContentView;
    private int mLayoutId;
    private boolean mFocusAndOutsideEnable = true;
    private PopupWindow.OnDismissListener mOnDismissListener;

    public EasyPopup(Context context) {
        mContext = context;
    }

    public EasyPopup setContentView(int layoutId) {
        mContentView = null;
        mLayoutId = layoutId;
        return this;
    }

    public EasyPopup setContentView(View contentView) {
        mContentView = contentView;
        mLayoutId = 0;
        return this;
    }

    public EasyPopup setFocusAndOutsideEnable(boolean focusAndOutsideEnable) {
        mFocusAndOutsideEnable = focusAndOutsideEnable;
        return this;
    }

    public EasyPopup createPopup() {
        if (mContentView == null) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
        }
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mFocusAndOutsideEnable) {
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mPopupWindow.setOnDismissListener(() -> {
            if (mOnDismissListener != null) {
                mOnDismissListener.onDismiss();
            }
        });
        return this;
    }

    public <T extends View> T getView(int viewId) {
        return mContentView == null ? null : mContentView.findViewById(viewId);
    }

    public View getContentView() {
        return mContentView;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        mOnDismissListener = listener;
        return this;
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /** Shows the popup placed against the anchor by the two gravities, then moved by x and y. */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mPopupWindow == null) {
            createPopup();
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        x += calculateX(anchor, horizGravity, width);
        y += calculateY(anchor, vertGravity, height);
        // showAsDropDown places the popup just below the anchor's bottom-left corner.
        mPopupWindow.showAsDropDown(anchor, x, y);
    }

    private static int calculateX(View anchor, int horizGravity, int width) {
        switch (horizGravity) {
            case HORIZONTAL_LEFT:
                return -width;
            case HORIZONTAL_ALIGN_RIGHT:
                return anchor.getWidth() - width;
            case HORIZONTAL_CENTER:
                return anchor.getWidth() / 2 - width / 2;
            case HORIZONTAL_RIGHT:
                return anchor.getWidth();
            case HORIZONTAL_ALIGN_LEFT:
            default:
                return 0;
        }
    }

    private static int calculateY(View anchor, int vertGravity, int height) {
        switch (vertGravity) {
            case VERTICAL_ABOVE:
                return -(height + anchor.getHeight());
            case VERTICAL_ALIGN_BOTTOM:
                return -height;
            case VERTICAL_CENTER:
                return -(anchor.getHeight() / 2 + height / 2);
            case VERTICAL_ALIGN_TOP:
                return -anchor.getHeight();
            case VERTICAL_BELOW:
            default:
                return 0;
        }
    }

    public void dismiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }
}
