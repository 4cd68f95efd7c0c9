/*
 * Builds the minimised-room bar from a layout, starts it hidden, and reports taps to one optional
 * listener. Creator adds it to a parent, pinned to the vertical middle of the end edge. show()
 * reads the current room's title from the shared room data each time before it makes the bar
 * visible, and dismiss() only hides it. A tap on the bar calls onOpenRoom without hiding it. The
 * close button hides the bar first and then calls onExit.
 */
package com.velnonex.live.ui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelridor.erban.R;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.bean.RoomInfo;

/**
 * The bar the main screen shows while a room is minimised: the room's title, a tap opens the room
 * again, the close button leaves it.
 */
public class RoomMiniView extends FrameLayout {

    public interface RoomMiniListener {
        void onExit();

        void onOpenRoom();
    }

    public static class Creator {
        /** Inflates the bar into {@code root}, hidden until {@link #show()}. */
        public static RoomMiniView create(Context context, ViewGroup root) {
            RoomMiniView view = new RoomMiniView(context);
            ViewGroup.LayoutParams params;
            // A RelativeLayout needs its own LayoutParams with rules; any other parent gets
            // FrameLayout params with end and centre-vertical gravity.
            if (root instanceof RelativeLayout) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.addRule(RelativeLayout.ALIGN_PARENT_END);
                params = lp;
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL);
            }
            root.addView(view, params);
            return view;
        }
    }

    private final TextView titleView;
    private RoomMiniListener listener;

    public RoomMiniView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_room_mini, this, true);
        titleView = findViewById(R.id.tv_room_mini_title);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpenRoom();
            }
        });
        findViewById(R.id.iv_room_mini_close).setOnClickListener(v -> {
            // The bar is hidden before onExit is called, so it goes away even when no listener is
            // set.
            dismiss();
            if (listener != null) {
                listener.onExit();
            }
        });
        setVisibility(GONE);
    }

    public void setListener(RoomMiniListener listener) {
        this.listener = listener;
    }

    public void show() {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no current room, the title is cleared rather than left showing a stale one.
        titleView.setText(roomInfo == null ? null : roomInfo.getTitle());
        setVisibility(VISIBLE);
    }

    public void dismiss() {
        setVisibility(GONE);
    }
}
