/*
 * Inflates a code-entry layout. Its confirm button trims the typed code and, when the code is not
 * empty, passes it to the public onConfirmListener. The dialog never closes itself, so it stays up
 * for retries until the caller dismisses it.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.pelridor.erban.R;

/**
 * Asks for the SMS code that the server wants before an exchange; confirm hands the typed code to
 * onConfirmListener. The caller dismisses the dialog once the exchange has gone through.
 */
public class ExchangeVerificationDialog extends DialogFragment {

    /**
     * Public so callers can assign it directly; it is read only when confirm is tapped.
     */
    public OnConfirmListener onConfirmListener;

    private EditText codeEditText;

    public static ExchangeVerificationDialog newInstance() {
        return new ExchangeVerificationDialog();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_exchange_verification, container, false);
        codeEditText = view.findViewById(R.id.et_exchange_verification_code);
        view.findViewById(R.id.tv_exchange_verification_confirm).setOnClickListener(v -> {
            String code = codeEditText.getText().toString().trim();
            // An empty or spaces-only entry shows an error on the field and calls no listener.
            if (TextUtils.isEmpty(code)) {
                codeEditText.setError(getString(R.string.exchange_verification_empty));
                return;
            }
            // With no listener set, a valid code is dropped and nothing changes on screen.
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(code);
            }
        });
        return view;
    }

    public interface OnConfirmListener {
        void onConfirm(String verificationCode);
    }
}
