/*
 * Shows a confirmation dialog built from dialog_apply_anchor, with its title taken from
 * anchor_application_01, and forwards the two buttons to an optional ApplyAnchorListener. onCreate
 * inflates the layout and binds the buttons before calling setupClicks, which needs those fields.
 * Each click reads the listener at that moment, so setListener works before or after show.
 */
package com.vellador.xxm.ui.dialog.picker.confirm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelridor.erban.R;

/**
 * 成为主播弹窗
 */
public class ApplyAnchorDialog extends Dialog {

    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * Public as well as settable through setListener; while it is null, both buttons do nothing.
     */
    public ApplyAnchorListener listener;

    public interface ApplyAnchorListener {
        void onPositive();

        void onNegative();
    }

    public ApplyAnchorDialog(Context context) {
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
    public ApplyAnchorDialog setListener(ApplyAnchorListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_apply_anchor);
        positiveButton = (TextView) findViewById(R.id.positive);
        negativeButton = (TextView) findViewById(R.id.negtive);
        TextView textView = (TextView) findViewById(R.id.tv_topic_title);
        textView.setText(getContext().getString(R.string.anchor_application_01));
        setupClicks();
    }
}
