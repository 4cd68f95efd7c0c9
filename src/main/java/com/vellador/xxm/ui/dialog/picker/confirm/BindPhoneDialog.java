/*
 * Shows the dialog_bind_phone layout and forwards its positive and negative buttons to an optional
 * BindPhoneListener. onCreate binds both buttons before setupClicks attaches the handlers. Each
 * handler reads the listener when clicked, so it may be set before or after show.
 */
package com.vellador.xxm.ui.dialog.picker.confirm;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelridor.erban.R;

/**
 * 绑定手机弹窗
 */
public class BindPhoneDialog extends Dialog {

    private TextView positiveButton;
    private TextView negativeButton;
    /**
     * While this is null, both buttons do nothing; it can be assigned directly or through
     * setListener.
     */
    public BindPhoneListener listener;

    public interface BindPhoneListener {
        void onPositive();

        void onNegative();
    }

    public BindPhoneDialog(Context context) {
        super(context);
    }

    /**
     * Clicks never dismiss the dialog themselves, so the listener has to close it.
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
     * Returns this so the call can be chained.
     */
    public BindPhoneDialog setListener(BindPhoneListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bind_phone);
        positiveButton = (TextView) findViewById(R.id.positive);
        negativeButton = (TextView) findViewById(R.id.negtive);
        setupClicks();
    }
}
