/*
 * Shows a full-screen explanation of red packets with a single close button. onCreateView gives
 * the window a transparent background, makes it match its parent and binds the layout. The
 * generated binding sends taps on iv_close to onClick, which dismisses the dialog. onDestroyView
 * releases the binding.
 */
package com.vellador.xxm.ui.widget.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.pelridor.erban.R;

/**
 * <p> 红包说明弹框</p>
 *
 */
public class RedPacketDetailsDialog extends BaseDialog {
    @BindView(R.id.iv_close)
    ImageView ivClose;


    Unbinder unbinder;

    /**
     * Takes no arguments, so there is nothing to restore when the fragment is recreated.
     */
    public static RedPacketDetailsDialog newInstance() {
        RedPacketDetailsDialog fragment = new RedPacketDetailsDialog();
        return fragment;
    }

    /**
     * Reached only through the binding's debouncing listener on iv_close; any other id would fall
     * through the switch and do nothing.
     */
    @OnClick(R.id.iv_close)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup
            container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        View view = inflater.inflate(R.layout.dialog_red_packet_details, (ViewGroup) window.findViewById(android.R.id.content), false);
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
