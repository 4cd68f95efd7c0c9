package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;

/**
 * Tells the user a finger-guessing game can't be joined any more (taken or over).
 */
public class PkResultTipDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage(R.string.finger_guessing_over)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
