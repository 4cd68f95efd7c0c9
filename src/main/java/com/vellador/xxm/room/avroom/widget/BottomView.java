/*
 * Builds the room's bottom bar in code, left to right: a message button that takes all spare
 * width, an unread dot, then the mic, gift, game, more and setting buttons. Each button's click
 * goes to the single BottomViewListener set on the bar. The room screen drives mic visibility, mic
 * state, the dot and the draft text through the public setters.
 */
package com.vellador.xxm.room.avroom.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelridor.erban.R;
import com.vellador.xxm.room.avroom.other.BottomViewListener;

/**
 * The room's bottom bar: message, mic, gift, game, more and setting buttons. The mic button shows
 * only while the user is on a seat; the message button carries the unsent draft and an unread dot.
 */
public class BottomView extends LinearLayout {

    private final TextView msgBtn;
    private final TextView micBtn;
    private final TextView giftBtn;
    private final TextView gameBtn;
    private final TextView moreBtn;
    private final TextView settingBtn;
    private final View unreadDot;
    /**
     * Null until setBottomViewListener is called; every click handler checks it, so taps before
     * then do nothing.
     */
    private BottomViewListener listener;

    public BottomView(Context context) {
        this(context, null);
    }

    public BottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        msgBtn = new TextView(context);
        msgBtn.setId(R.id.bottom_view_msg);
        msgBtn.setText(R.string.room_bottom_say_something);
        msgBtn.setSingleLine(true);
        msgBtn.setEllipsize(TextUtils.TruncateAt.END);
        // Width 0 with weight 1 lets the message button take whatever width the fixed-size buttons
        // leave; its single line is cut with an ellipsis at the end.
        addView(msgBtn, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        unreadDot = new View(context);
        unreadDot.setVisibility(GONE);
        // The 8 by 8 size is in pixels, as LayoutParams take them; the dot stays hidden until
        // setUnreadDotVisible(true).
        addView(unreadDot, new LayoutParams(8, 8));
        // Each button() call adds its view at once, so the order of these lines fixes the order of
        // the buttons on the bar.
        micBtn = button(context, R.id.bottom_view_mic, R.string.room_bottom_mic);
        giftBtn = button(context, R.id.bottom_view_gift, R.string.room_bottom_gift);
        gameBtn = button(context, R.id.bottom_view_game, R.string.room_main_games);
        moreBtn = button(context, R.id.bottom_view_more, R.string.room_bottom_more);
        settingBtn = button(context, R.id.bottom_view_setting, R.string.room_info_setting);
        // GONE rather than INVISIBLE: the hidden mic takes no room and the other buttons close up;
        // showMicButtons brings it back.
        micBtn.setVisibility(GONE);
        msgBtn.setOnClickListener(v -> {
            if (listener != null) listener.onMsgClick();
        });
        micBtn.setOnClickListener(v -> {
            if (listener != null) listener.onMicClick();
        });
        giftBtn.setOnClickListener(v -> {
            if (listener != null) listener.onSendGiftClick();
        });
        gameBtn.setOnClickListener(v -> {
            if (listener != null) listener.onGameClick();
        });
        moreBtn.setOnClickListener(v -> {
            if (listener != null) listener.onMoreClick();
        });
        settingBtn.setOnClickListener(v -> {
            if (listener != null) listener.onSettingClick();
        });
    }

    /** A round button with its name under it. */
    private TextView button(Context context, int id, int name) {
        TextView view = new TextView(context);
        view.setId(id);
        view.setGravity(Gravity.CENTER);
        // The round image sits above the text, so the name shows under it.
        view.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.room_bottom_button, 0, 0);
        view.setText(name);
        // 4 dp turned into pixels and truncated; at density 2.0 this gives 8 px of padding on each
        // side.
        int gap = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(gap, 0, gap, 0);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setBottomViewListener(BottomViewListener listener) {
        this.listener = listener;
    }

    public void showMicButtons() {
        micBtn.setVisibility(VISIBLE);
    }

    public void hideMicButtons() {
        micBtn.setVisibility(GONE);
    }

    /**
     * A disabled mic button still shows but delivers no click to the listener.
     */
    public void setMicBtnEnable(boolean enable) {
        micBtn.setEnabled(enable);
    }

    /** Open shows the mic as live, closed as muted. */
    public void setMicBtnOpen(boolean open) {
        // Sets the view's selected state, which drawables reacting to that state use to show live
        // or muted.
        micBtn.setSelected(open);
    }

    public void setUnreadDotVisible(boolean visible) {
        unreadDot.setVisibility(visible ? VISIBLE : GONE);
    }

    /** Shows the unsent draft on the message button. */
    public void setMsg(String msg) {
        // Replaces the placeholder text set in the constructor; the placeholder only comes back if
        // a caller sets it again.
        msgBtn.setText(msg);
    }
}
