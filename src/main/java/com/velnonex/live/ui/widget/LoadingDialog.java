/*
 * Shows an indeterminate progress spinner as the whole content of a plain dialog, built in
 * onCreate so that the window exists before its background is changed.
 */
package com.velnonex.live.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ProgressBar;

/**
 * A spinner on a transparent window that the user can't dismiss by tapping outside.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new ProgressBar(getContext()));
        setCanceledOnTouchOutside(false);
        // getWindow() can return null, so the guard skips that case; otherwise the default dialog
        // frame becomes transparent and only the spinner shows.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
