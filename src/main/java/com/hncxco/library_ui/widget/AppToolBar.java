/*
 * Stacks five children in a FrameLayout, each placed by gravity: the back icon at the start, the
 * title centred across the whole bar, and at the end a text button, an image button and a label
 * held 48dp in from the end. The three end views start hidden, and setting a listener shows its
 * view. Layout attributes are read once in the constructor into the title, the image button's art
 * and the end text, which the text button and the label share.
 */
package com.hncxco.library_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Title bar of the app's screens: a back button at the start, the title in the middle and, at the
 * end, a text button and an image button. Each button calls the listener set for it. In the layout,
 * android:title is the title, android:src the image button's art and android:text the end button's
 * word (the text button's text, or the label beside the image button).
 */
public class AppToolBar extends FrameLayout {

    // in the order of their ids, as obtainStyledAttributes reads them
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text, android.R.attr.title};

    private final ImageView backBtn;
    private final TextView titleView;
    private final TextView rightTitleView;
    /**
     * Shown only together with the image button, and only if it already has text when that
     * button's listener is set.
     */
    private final TextView rightBtnLabel;
    private final ImageView rightBtn;

    public AppToolBar(Context context) {
        this(context, null);
    }

    public AppToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int padding = dp(12);

        backBtn = new ImageView(context);
        backBtn.setImageResource(android.R.drawable.ic_menu_revert);
        backBtn.setPadding(padding, padding, padding, padding);
        addView(backBtn, new LayoutParams(dp(48), dp(48), Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine(true);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightTitleView = new TextView(context);
        rightTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightTitleView.setPadding(padding, 0, padding, 0);
        rightTitleView.setVisibility(GONE);
        addView(rightTitleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));

        rightBtnLabel = new TextView(context);
        rightBtnLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        rightBtnLabel.setVisibility(GONE);
        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
        // The 48dp end margin matches the image button's width, so the label ends where that
        // button begins.
        labelParams.setMarginEnd(dp(48));
        addView(rightBtnLabel, labelParams);

        rightBtn = new ImageView(context);
        rightBtn.setPadding(padding, padding, padding, padding);
        rightBtn.setVisibility(GONE);
        addView(rightBtn, new LayoutParams(dp(48), dp(48), Gravity.END | Gravity.CENTER_VERTICAL));

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            Drawable art = a.getDrawable(0);
            CharSequence word = a.getText(1);
            CharSequence title = a.getText(2);
            a.recycle();
            if (title != null) {
                titleView.setText(title);
            }
            // Art and word are applied even when absent: null art clears the image and null text
            // leaves both end text views empty.
            rightBtn.setImageDrawable(art);
            rightTitleView.setText(word);
            rightBtnLabel.setText(word);
        }
        setMinimumHeight(dp(48));
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: at density 2.625, dp(12) = 31.5 + 0.5 = 32 and dp(48) = 126
        // + 0.5, truncated to 126.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBackBtnListener(View.OnClickListener listener) {
        backBtn.setOnClickListener(listener);
    }

    public void setOnRightTitleClickListener(View.OnClickListener listener) {
        // Shows the text button even if it has no text; its text comes only from android:text in
        // the layout.
        rightTitleView.setVisibility(VISIBLE);
        rightTitleView.setOnClickListener(listener);
    }

    public void setOnRightBtnClickListener(View.OnClickListener listener) {
        rightBtn.setVisibility(VISIBLE);
        rightBtn.setOnClickListener(listener);
        // Checked only at this call; the label has no setter, so its text can only be android:text
        // from the layout.
        if (rightBtnLabel.getText().length() > 0) {
            rightBtnLabel.setVisibility(VISIBLE);
        }
    }
}
