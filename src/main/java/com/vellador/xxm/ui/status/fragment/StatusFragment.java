/*
 * Builds a centred icon-and-text column in code, reads its message, icon and tip from the
 * arguments that subclasses fill through args, and forwards taps on the whole page to whatever
 * reload listener is set.
 */
package com.vellador.xxm.ui.status.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * A page state laid over the content (loading, no data, network error, reload): an optional icon
 * above a message. A tap on it runs the reload listener.
 */
public abstract class StatusFragment extends Fragment {

    protected static final String KEY_MESSAGE_ID = "message_id";
    protected static final String KEY_ICON_ID = "icon_id";
    protected static final String KEY_TIP = "tip";

    /**
     * Read at tap time, so it may be set before or after the view is made; left null, a tap does
     * nothing.
     */
    protected View.OnClickListener onReloadListener;
    protected ImageView iconView;
    protected TextView messageView;

    public void setOnReloadListener(View.OnClickListener listener) {
        this.onReloadListener = listener;
    }

    /** The message shown when the arguments name none. */
    protected abstract int getDefaultMessageId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        // Clickable, so the overlay takes touches rather than the content beneath it.
        root.setClickable(true);
        iconView = new ImageView(inflater.getContext());
        root.addView(iconView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageView = new TextView(inflater.getContext());
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        Bundle args = getArguments();
        // Missing arguments read as 0 and null, giving the default message and no icon.
        int messageId = args != null ? args.getInt(KEY_MESSAGE_ID) : 0;
        int iconId = args != null ? args.getInt(KEY_ICON_ID) : 0;
        CharSequence tip = args != null ? args.getCharSequence(KEY_TIP) : null;
        // A non-empty tip wins over the message id; e.g. args(0, 0, "x") shows "x", while an empty
        // tip falls through to the ids.
        if (tip != null && tip.length() > 0) {
            messageView.setText(tip);
        } else {
            // Ids of 0 or below pick getDefaultMessageId().
            messageView.setText(messageId > 0 ? messageId : getDefaultMessageId());
        }
        if (iconId > 0) {
            iconView.setImageResource(iconId);
        } else {
            // GONE rather than invisible, so the text centres without an empty gap above it.
            iconView.setVisibility(View.GONE);
        }
        root.setOnClickListener(v -> {
            if (onReloadListener != null) {
                onReloadListener.onClick(v);
            }
        });
        return root;
    }

    /**
     * Keeps the three keys in one place so each subclass factory fills the same bundle layout.
     */
    protected static Bundle args(int messageId, int iconId, CharSequence tip) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MESSAGE_ID, messageId);
        bundle.putInt(KEY_ICON_ID, iconId);
        bundle.putCharSequence(KEY_TIP, tip);
        return bundle;
    }
}
