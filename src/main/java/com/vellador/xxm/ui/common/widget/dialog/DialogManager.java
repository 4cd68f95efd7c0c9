/*
 * Keeps the one dialog a screen shows in the dialog field. Every show method builds an AlertDialog
 * or an action sheet, and show dismisses the current one before storing and showing the new one.
 * Nothing is shown when the context is a finishing activity. OK taps go through dispatchOk, which
 * prefers onConfirm for a ConfirmListener. Update prompts live in a second manager, so calling
 * dismissDialog on this one does not close them.
 */
package com.vellador.xxm.ui.common.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.zalbevia.user.bean.CheckUpdataBean;

import java.util.List;

/**
 * Shows one dialog at a time for a screen: a loading dialog, an OK/cancel confirm, an OK-only
 * notice, an edit-text dialog and the action sheet. Showing one dismisses the one before.
 */
public class DialogManager {

    /** OK/cancel callback; a lambda is its OK action. */
    public interface OkCancelDialogListener {
        /**
         * For a plain OkCancelDialogListener this runs on OK. For a ConfirmListener it runs only
         * through onConfirm's default.
         */
        void onOk();

        /**
         * The empty default means a lambda of this interface does nothing on cancel.
         */
        default void onCancel() {
        }
    }

    /** Confirm callback; onConfirm is the OK action and runs onOk unless overridden. */
    public interface ConfirmListener extends OkCancelDialogListener {
        @Override
        default void onOk() {
        }

        /**
         * dispatchOk calls this, not onOk, for every ConfirmListener. Overriding it alone means
         * onOk is not called.
         */
        default void onConfirm() {
            onOk();
        }
    }

    /** Confirm callback for anonymous subclasses that override only what they need. */
    public abstract static class ConfirmCallback implements ConfirmListener {
        @Override
        public void onCancel() {
        }
    }

    public interface OnEditTextConfirmListener {
        void onConfirm(String text);
    }

    private final Context context;
    /**
     * Holds the dialog this manager shows. It is null after dismissDialog or after one of its
     * buttons closed it.
     */
    private Dialog dialog;
    /**
     * This default applies to progress dialogs shown without their own flag and to edit dialogs.
     */
    private boolean cancelable = true;
    /**
     * Only the short showOkCancelDialog reads this, and only when that dialog is cancelable.
     */
    private boolean canceledOnTouchOutside = true;

    public DialogManager(Context context) {
        this.context = context;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        // The change also reaches the dialog already showing, not just later ones.
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * A context that is not an activity always passes. A finishing activity fails, the show method
     * returns, and the current dialog is left as it is.
     */
    private boolean canShow(Context context) {
        return !(context instanceof Activity) || !((Activity) context).isFinishing();
    }

    private void show(Dialog newDialog) {
        // Dismissing first keeps a single dialog per manager. For example, showing a progress
        // dialog while a confirm is open closes the confirm.
        dismissDialog();
        dialog = newDialog;
        dialog.show();
    }

    public void showProgressDialog(Context context) {
        showProgressDialog(context, context.getString(R.string.loading_toast_02));
    }

    public void showProgressDialog(Context context, String message) {
        showProgressDialog(context, message, cancelable);
    }

    public void showProgressDialog(Context context, String message, boolean cancelable) {
        // The check and the build both use the context passed to this method, not the manager's
        // own.
        if (!canShow(context)) {
            return;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(padding, 0, 0, 0);
        layout.addView(text);
        AlertDialog loading = new AlertDialog.Builder(context).setView(layout).create();
        loading.setCancelable(cancelable);
        // The loading dialog never closes on an outside touch, whatever the flags say.
        loading.setCanceledOnTouchOutside(false);
        show(loading);
    }

    public void dismissDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                // the window may already be gone with its activity
            }
            // The field is cleared even when dismiss threw.
            dialog = null;
        }
    }

    public void showOkCancelDialog(CharSequence message, boolean cancelable, OkCancelDialogListener listener) {
        showOkCancelDialog(message, cancelable, 0, listener);
    }

    /**
     * OK/cancel confirm. Callers pass a style number (0-6); every style shows the same two
     * buttons. The listener hears which one was tapped, and cancel also when the dialog is
     * cancelled.
     */
    public void showOkCancelDialog(CharSequence message, boolean cancelable, int style, OkCancelDialogListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog confirm = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    // The AlertDialog closes itself after a button tap, so the field is cleared
                    // and the manager no longer points at a closing dialog.
                    dialog = null;
                    dispatchOk(listener);
                })
                .setNegativeButton(R.string.cancel, (d, which) -> {
                    dialog = null;
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        confirm.setCancelable(cancelable);
        // An outside touch cancels only when both flags are true. For example, cancelable true
        // after setCanceledOnTouchOutside(false) leaves only the back press to cancel.
        confirm.setCanceledOnTouchOutside(cancelable && canceledOnTouchOutside);
        show(confirm);
    }

    /** OK/cancel confirm with a title and the OK button's own label. */
    public void showOkCancelDialog(CharSequence title, CharSequence message, CharSequence okLabel, boolean cancelable, OkCancelDialogListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog confirm = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okLabel, (d, which) -> {
                    dialog = null;
                    dispatchOk(listener);
                })
                .setNegativeButton(R.string.cancel, (d, which) -> {
                    dialog = null;
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .setOnCancelListener(d -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        // Only setCancelable is applied here; the manager's outside-touch flag is not read.
        confirm.setCancelable(cancelable);
        show(confirm);
    }

    /** A notice with one OK button. */
    public void showOkDialog(CharSequence title, CharSequence message, boolean cancelable, OkCancelDialogListener listener) {
        if (!canShow(context)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (d, which) -> {
                    dialog = null;
                    dispatchOk(listener);
                });
        // A null or empty title leaves the notice without a title.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        AlertDialog notice = builder.create();
        // There is no cancel listener, so cancelling by back press calls nothing on the listener.
        notice.setCancelable(cancelable);
        show(notice);
    }

    private static void dispatchOk(OkCancelDialogListener listener) {
        // A lambda runs onOk. A ConfirmCallback that overrides onConfirm runs only that. A
        // ConfirmListener that overrides only onOk reaches it through onConfirm's default.
        if (listener instanceof ConfirmListener) {
            ((ConfirmListener) listener).onConfirm();
        } else if (listener != null) {
            listener.onOk();
        }
    }

    /**
     * Asks for one line of text, prefilled with text; OK hands the entered text to the listener.
     * An input type of 0 keeps plain text.
     */
    public void showEditTextDialog(String title, String text, String okText, int inputType, OnEditTextConfirmListener listener) {
        if (!canShow(context)) {
            return;
        }
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setInputType(inputType != 0 ? inputType : InputType.TYPE_CLASS_TEXT);
        if (text != null) {
            editText.setText(text);
            // The cursor is placed after the prefilled text.
            editText.setSelection(text.length());
        }
        AlertDialog edit = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(editText)
                .setPositiveButton(TextUtils.isEmpty(okText) ? context.getString(R.string.ok) : okText, (d, which) -> {
                    dialog = null;
                    if (listener != null) {
                        // The text is passed untrimmed and may be empty.
                        listener.onConfirm(editText.getText().toString());
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create();
        edit.setCancelable(cancelable);
        show(edit);
    }

    public void showActionSheet(List<ActionSheetItem> items, String cancelText) {
        showActionSheet(items, cancelText, true);
    }

    public void showActionSheet(List<ActionSheetItem> items, String cancelText, boolean cancelable) {
        if (!canShow(context)) {
            return;
        }
        // The same cancelable flag goes to the sheet's constructor and to setCancelable.
        CommonPopupDialog sheet = new CommonPopupDialog(context, null, items, cancelText, cancelable);
        sheet.setCancelable(cancelable);
        show(sheet);
    }

    /**
     * The update dialogs have a manager of their own: dismissDialog, which screens call as their
     * requests end, leaves them until the user answers; a newer one replaces the one before.
     */
    private DialogManager updateDialogs;

    /**
     * Created on first use with the same context. Its dialog field is separate from this
     * manager's.
     */
    private DialogManager updateDialogs() {
        if (updateDialogs == null) {
            updateDialogs = new DialogManager(context);
        }
        return updateDialogs;
    }

    public void showUpdateDialog(boolean cancelable, CheckUpdataBean updataBean) {
        // Confirming opens the store page. Cancel runs ConfirmCallback's empty onCancel, so the
        // prompt just closes.
        updateDialogs().showOkCancelDialog(context.getString(R.string.update_tips), cancelable, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                openStorePage();
            }
        });
    }

    /** An update that can't be skipped: cancel closes the given activity. */
    public void showForceUpdateDialog(boolean cancelable, CheckUpdataBean updataBean, Activity activity) {
        updateDialogs().showOkCancelDialog(context.getString(R.string.update_force_tips), cancelable, new ConfirmCallback() {
            @Override
            public void onConfirm() {
                openStorePage();
            }

            @Override
            public void onCancel() {
                // Cancelling by button, or by back press when cancelable, finishes the activity
                // passed in, which need not be this manager's context.
                activity.finish();
            }
        });
    }

    private void openStorePage() {
        // The market URI carries this app's package name and is handled by whichever store app is
        // installed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK lets startActivity work when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store on this device
        }
    }
}
