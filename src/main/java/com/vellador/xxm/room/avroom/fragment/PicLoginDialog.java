/*
 * A non-cancelable dialog that asks for a typed code and checks it against the expected code
 * passed in its arguments. newInstance stores title, button labels and expected code in a bundle;
 * onCreate reads them back, onCreateView binds views, and onViewCreated fills texts and wires both
 * buttons to onClick, which reports to the ResultListener. show commits its own transaction and
 * adds the dialog to the back stack.
 */
package com.vellador.xxm.room.avroom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;

import com.pelridor.erban.R;

public class PicLoginDialog extends DialogFragment implements View.OnClickListener {

    /**
     * onConfirm fires only on an exact code match; onCancel fires on the cancel button.
     */
    public interface ResultListener {
        void onConfirm();
        void onCancel();
    }

    private View rootView;
    private EditText inputView;
    private TextView titleView;
    private TextView confirmButton;
    private TextView cancelButton;
    private TextView errorView;
    private String title;
    private String okLabel;
    private String cancelLabel;
    private String resultCode;
    private ResultListener listener;

    /**
     * Values go through the argument bundle, so they are read back in onCreate and survive
     * fragment recreation.
     */
    public static PicLoginDialog newInstance(String title, String okLabel, String cancelLabel, String resultCode) {
        PicLoginDialog dialog = new PicLoginDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("okLabel", okLabel);
        args.putString("cancelLabel", cancelLabel);
        args.putString("resultCode", resultCode);
        dialog.setArguments(args);
        return dialog;
    }

    public void setListener(ResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Neither button dismisses the dialog here; closing is left to the listener.
        switch (v.getId()) {
            case R.id.btn_confirm:
                // The match uses String.equals, so it is exact and case-sensitive; a null or empty
                // expected code always fails. A failure shows the error text, which stays visible
                // on later tries.
                if(!TextUtils.isEmpty(resultCode)) {
                    if (resultCode.equals(inputView.getText().toString())) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                        return;
                    }
                }
                errorView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancel:
                if(listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args != null) {
            title = args.getString("title");
            okLabel = args.getString("okLabel");
            cancelLabel = args.getString("cancelLabel");
            resultCode = args.getString("resultCode");
        }

        // Back and outside taps do not close the dialog, so the buttons are the only way out.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_pic_login_dialog, container);
        titleView = (TextView) rootView.findViewById(R.id.pic_login_title);
        inputView = (EditText) rootView.findViewById(R.id.pic_login_input);
        errorView = (TextView) rootView.findViewById(R.id.pic_login_fail_msg);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_confirm);
        cancelButton = (TextView) rootView.findViewById(R.id.btn_cancel);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Focus goes to the input, and ADJUST_RESIZE shrinks the window for the keyboard so the
        // buttons stay reachable.
        inputView.requestFocus();
        Window window = getDialog().getWindow();
        if(window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        titleView.setText(title);
        cancelButton.setText(cancelLabel);
        confirmButton.setText(okLabel);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Adding to the back stack lets a back-stack pop remove the dialog;
        // commitAllowingStateLoss lets it show after state is saved, and the commit id is
        // returned.
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.add(this, tag).addToBackStack(null);
        return transaction.commitAllowingStateLoss();
    }
}
