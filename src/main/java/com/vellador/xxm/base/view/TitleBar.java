package com.vellador.xxm.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar: a left (back) image and a centred title. In immersive mode it pads itself by the
 * status bar height so its content stays below the bar.
 */
public class TitleBar extends FrameLayout {

    private final ImageView leftImage;
    private final TextView titleView;
    private boolean immersive;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 48dp in pixels for this display; at density 3.0, for example, that is a 144px square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        leftImage = new ImageView(context);
        leftImage.setScaleType(ImageView.ScaleType.CENTER);
        leftImage.setVisibility(GONE);
        addView(leftImage, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setImmersive(boolean immersive) {
        // Returning on an unchanged flag stops the status bar height being added or removed twice.
        if (this.immersive == immersive) {
            return;
        }
        this.immersive = immersive;
        int statusBarHeight = getStatusBarHeight();
        // The change is relative. With a 72px status bar and 0 top padding, on gives 72 and off
        // gives 0 again. Other padding keeps its value.
        setPadding(getPaddingLeft(), getPaddingTop() + (immersive ? statusBarHeight : -statusBarHeight),
                getPaddingRight(), getPaddingBottom());
    }

    private int getStatusBarHeight() {
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // When the platform dimension is not found the height is 0, and toggling leaves the
        // padding as it was.
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
        // Setting an image is the only thing here that makes the hidden image visible.
        leftImage.setVisibility(VISIBLE);
    }

    public void setLeftClickListener(View.OnClickListener listener) {
        leftImage.setOnClickListener(listener);
    }
}
