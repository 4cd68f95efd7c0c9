/*
 * Shows a full-screen first-recharge dialog over a translucent black backdrop and wires three
 * clickable views to a caller-supplied confirm listener. The constructor creates a builder and an
 * initial dialog. showDialog first runs isActivityValid, dismisses any dialog already showing,
 * creates a new dialog from the same builder, shows it, and then sets the layout and click
 * handlers on its window. OK and gold-coin both dismiss and call onConfirm, while cancel dismisses
 * and calls onCancel. The context must be an Activity, since the validity checks cast it.
 */
package com.vellador.xxm.ui.common.widget.dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelridor.erban.R;
import com.pelridor.xchat_framework.util.util.log.ErrorLogger;

public class FirstRechargeDialog {

    private AlertDialog.Builder builder;
    private Context context;

    private Dialog dialog;
    /**
     * The dialog created here is never null, so the first showDialog call can query isShowing on
     * it safely.
     */
    public FirstRechargeDialog(Context context) {
        this.context = context;

        builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        dialog = builder.create();
    }

    /**
     * Exceptions from dismiss are caught and printed, so the OK and gold-coin paths still reach
     * the listener.
     */
    private void dismissDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onOkClicked(DialogManager.ConfirmListener listener, View view) {
        dismissDialog();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * This path calls dismiss directly, so an exception thrown there propagates and onCancel is
     * not called.
     */
    private void onCancelClicked(DialogManager.ConfirmListener listener, View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onCancel();
        }
    }

    private void onGoldCoinClicked(DialogManager.ConfirmListener listener, View view) {
        dismissDialog();
        if (listener != null) {
            listener.onConfirm();
        }
    }

    /**
     * Logs an error and returns false at the first failed check: null context, a dialog without a
     * window, a finishing activity, or a destroyed activity on API 17 and up.
     */
    @TargetApi(17)
    public boolean isActivityValid() {
        if (context == null) {
            ErrorLogger.error(this,
                    "Fragment " + this + " not attached to Activity");
            return false;
        }

        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                ErrorLogger.error(
                        this,
                        "window null");
                return false;
            }
        }

        if (((Activity) context).isFinishing()) {
            ErrorLogger.error(
                    this,
                    "activity is finishing");
            return false;
        }

        // isDestroyed exists only from API 17, so the SDK check guards the call.
        if (Build.VERSION.SDK_INT >= 17 && ((Activity) context).isDestroyed()) {
            ErrorLogger.error(
                    this,
                    "activity is isDestroyed");
            return false;
        }
        return true;
    }

    public void showDialog(DialogManager.ConfirmListener listener) {
        if (!isActivityValid()) {
            ErrorLogger.info(this,
                    "showOkCancelDialog ActivityInvalid....");
            return;
        }
        // 如果已经显示了Dialog就关闭
        if (dialog.isShowing()) {
            dismissDialog();
        }

        // A fresh dialog is built each call; the previous one was dismissed above.
        dialog = builder.create();

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Window setup runs after show() even if show() threw and was caught above.
        Window window = dialog.getWindow();

        window.setContentView(R.layout.dialog_first_recharge_packet);
        // 半透明的黑色背景
        window.setBackgroundDrawable(new ColorDrawable(0x99000000));
        // Filling the screen both ways lets the translucent background cover everything, while
        // gravity centers the content.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);

        // If a view id is missing, the remaining buttons stay unwired, but the dialog stays shown.
        try {

            TextView btnOK = (TextView) window.findViewById(R.id.btn_ok);
            // Each lambda captures the listener passed to this call, so every showDialog binds its
            // own listener.
            btnOK.setOnClickListener(view -> onOkClicked(listener, view));

            TextView btnCancel = (TextView) window.findViewById(R.id.btn_cancel);
            btnCancel.setOnClickListener(view -> onCancelClicked(listener, view));

            View btnGoldCoin = window.findViewById(R.id.ll_gold_coin);
            btnGoldCoin.setOnClickListener(view -> onGoldCoinClicked(listener, view));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
