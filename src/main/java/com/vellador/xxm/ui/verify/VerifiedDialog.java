package com.vellador.xxm.ui.verify;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;

/**
 * Tells the user that the room can't be entered or opened before the account is verified: the
 * server's message, and the code (2507, 2508 or 2511) it answered with.
 */
public class VerifiedDialog extends DialogFragment {

    private static final String KEY_MESSAGE = "message";
    private static final String KEY_CODE = "code";

    public static VerifiedDialog newInstance(String message, int code) {
        VerifiedDialog dialog = new VerifiedDialog();
        Bundle args = new Bundle();
        args.putString(KEY_MESSAGE, message);
        args.putInt(KEY_CODE, code);
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.shell_verify_title)
                .setMessage(args.getString(KEY_MESSAGE))
                .setPositiveButton(R.string.shell_ok, (dialog, which) -> dismiss())
                .create();
    }

    public int getCode() {
        return requireArguments().getInt(KEY_CODE);
    }
}
