/*
 * Shows the area-change layout as a small centred dialog with a transparent window and a
 * wrap-content size. onCreateView inflates the layout and binds it with ButterKnife, and
 * onDestroyView releases that binding. A tap on the ll_determine view goes to whatever
 * ConfirmListener was set through setListener.
 */
package com.vellador.xxm.ui.me.user.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.vellador.xxm.base.dialog.BaseDialog;
import com.pelridor.erban.R;

public class AlterAreaDialog extends BaseDialog {
    Unbinder unbinder;
    private ConfirmListener listener;

    @SuppressLint("ResourceType")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window dialogWindow = getDialog().getWindow();
        // The content frame is given as the parent only so the layout's own size attributes
        // resolve; attachToRoot is false because the dialog framework attaches the returned view
        // itself.
        ViewGroup viewGroup = dialogWindow.findViewById(android.R.id.content);
        View view = inflater.inflate(R.layout.dialog_alter_area, viewGroup, false);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setGravity(Gravity.CENTER);
        this.setCancelable(true);
        // The returned Unbinder is kept so onDestroyView can detach the click listener when the
        // view goes away.
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }

    private void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @OnClick({R.id.ll_determine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_determine:
                // With no listener set, the tap does nothing; the dialog is not dismissed here in
                // either case.
                if (listener != null) {
                    listener.onClick();
                }
                break;
        }
    }

    public interface ConfirmListener {
         void onClick();
    }
}
