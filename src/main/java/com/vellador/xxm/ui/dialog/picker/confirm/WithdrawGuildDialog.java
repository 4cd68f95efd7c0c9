/*
 * Reuses the dialog_apply_anchor layout as a confirmation whose title comes from
 * withdraw_guild_tips, and forwards the positive and negative buttons to an optional
 * WithdrawGuildListener. onCreate must bind the buttons before setupClicks attaches the handlers.
 * The listener is read at click time, so it may be assigned before or after show.
 */
package com.vellador.xxm.ui.dialog.picker.confirm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelridor.erban.R;

/**
 * 确定退出公会弹窗
 */
public class WithdrawGuildDialog extends Dialog {

    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * Public as well as settable through setListener; while it is null, both buttons do nothing.
     */
    public WithdrawGuildListener listener;

    public interface WithdrawGuildListener {
        void onPositive();

        void onNegative();
    }

    public WithdrawGuildDialog(Context context) {
        super(context);
    }

    /**
     * Neither handler dismisses the dialog, so closing it is left to the listener.
     */
    private void setupClicks() {
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositive();
                }
            }
        });
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegative();
                }
            }
        });
    }

    /**
     * Returns this so that construction, setListener and show can be chained.
     */
    public WithdrawGuildDialog setListener(WithdrawGuildListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_anchor);
        positiveButton = (TextView) findViewById(R.id.positive);
        negativeButton = (TextView) findViewById(R.id.negtive);
        // Only this title text sets the dialog apart from ApplyAnchorDialog, which inflates the
        // same layout with the same button ids.
        TextView textView = (TextView) findViewById(R.id.tv_topic_title);
        textView.setText(getContext().getString(R.string.withdraw_guild_tips));
        setupClicks();
    }
}
