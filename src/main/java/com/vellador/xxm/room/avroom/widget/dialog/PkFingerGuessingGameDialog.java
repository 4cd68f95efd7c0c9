/*
 * Reads a PkFingerGuessingGameInfo from the arguments and shows its outcome in a plain alert with
 * one OK button.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;
import com.zalbevia.room.bean.PkFingerGuessingGameInfo;

/**
 * The outcome of joining a room's finger-guessing game, passed as the Parcelable argument "key":
 * who played whom and whether the joiner won, drew or lost.
 */
public class PkFingerGuessingGameDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Missing arguments and a missing parcel both lead to the fallback tip text.
        PkFingerGuessingGameInfo info = getArguments() == null ? null : getArguments().getParcelable("key");
        String message;
        if (info == null) {
            message = getString(R.string.room_msg_tips_04);
        } else {
            // Only the sign of the result counts: 2 gives won, -1 gives lost, 0 gives draw.
            int result = info.getResult() > 0 ? R.string.finger_guessing_won
                    : info.getResult() < 0 ? R.string.finger_guessing_lost : R.string.finger_guessing_draw;
            // The opponent's nick fills the "against" line, and the outcome goes on a second line.
            message = getString(R.string.finger_guessing_against, info.getNick()) + "\n" + getString(result);
        }
        // The null click listener means the button only closes the alert.
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .create();
    }
}
