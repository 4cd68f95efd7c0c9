/*
 * A dialog fragment that builds its layout in code: a centred message above one button. setContent
 * stores the texts and pushes them into the views only if the views exist, and onCreateView pushes
 * them again after building the views. Because of this, it does not matter whether setContent is
 * called before or after the dialog is shown. The button calls the confirm listener, if any, and
 * then dismisses the dialog.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelridor.erban.R;
import com.vellador.xxm.base.dialog.LevelDialogFragment;

/**
 * A short notice with one action button, mostly "not enough gold: recharge". The text may be set
 * before or after the dialog is shown; the button runs the confirm listener and closes the dialog.
 */
public class ChargeEnterRoom extends LevelDialogFragment {

    public interface OnConfirmListener {
        void onConfirm();
    }

    private CharSequence content;
    private CharSequence buttonText;
    private OnConfirmListener onConfirmListener;
    private TextView contentView;
    private Button confirmButton;

    public static ChargeEnterRoom newInstance() {
        return new ChargeEnterRoom();
    }

    /**
     * A null buttonText makes the button show the ok string.
     */
    public void setContent(CharSequence content, CharSequence buttonText) {
        this.content = content;
        this.buttonText = buttonText;
        bind();
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int padding = getResources().getDimensionPixelSize(R.dimen.dialog_padding);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundResource(R.color.white);
        contentView = new TextView(inflater.getContext());
        contentView.setGravity(Gravity.CENTER);
        contentView.setTextColor(getResources().getColor(R.color.text_primary));
        root.addView(contentView);
        confirmButton = new Button(inflater.getContext());
        // The listener runs before dismiss is requested.
        confirmButton.setOnClickListener(v -> {
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm();
            }
            dismiss();
        });
        root.addView(confirmButton);
        bind();
        return root;
    }

    private void bind() {
        // contentView is null until onCreateView, so calls made before then only store the texts.
        // Both views are created together, so checking one also covers the button.
        if (contentView != null) {
            contentView.setText(content);
            confirmButton.setText(buttonText != null ? buttonText : getString(R.string.ok));
        }
    }
}
