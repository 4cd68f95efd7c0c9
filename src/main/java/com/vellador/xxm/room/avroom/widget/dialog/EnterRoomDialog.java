/*
 * A two-button dialog, inflated from dialog_enter_room, that hands confirm and cancel to an
 * optional listener.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.pelridor.erban.R;

/**
 * 进入房间确认: asks before leaving for another room (from a banner or a notice).
 */
public class EnterRoomDialog extends Dialog {

    public interface OnDialogClickListener {
        void onConfirm();

        void onCancel();
    }

    private OnDialogClickListener listener;

    public EnterRoomDialog(Context context) {
        super(context, R.style.ErbanUserInfoDialog);
    }

    /**
     * Returns this so the call can be chained after the constructor, before show().
     */
    public EnterRoomDialog setOnDialogClickListener(OnDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_enter_room);
        findViewById(R.id.tv_enter_room_confirm).setOnClickListener(v -> {
            // With a listener set, the dialog does not dismiss itself, so the listener decides
            // whether to close it; without one, both buttons just close it.
            if (listener != null) {
                listener.onConfirm();
            } else {
                dismiss();
            }
        });
        findViewById(R.id.tv_enter_room_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancel();
            } else {
                dismiss();
            }
        });
    }
}
