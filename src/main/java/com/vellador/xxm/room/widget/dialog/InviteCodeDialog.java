/*
 * A centered, non-cancelable dialog that collects an invite code and hands it to a listener.
 * onCreate sets the layout, wires the cancel and OK buttons to onClick and sizes the window.
 * onClick routes cancel to dismiss and OK to submitCode, which checks the trimmed text before
 * passing it to the registered InviteCodeListener. While started, the dialog is registered with
 * CoreManager as a client, and it is removed again in onStop.
 */
package com.vellador.xxm.room.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.StringUtils;

public class InviteCodeDialog extends Dialog implements View.OnClickListener {


    private ImageView mCancelButton;
    private EditText mEditCode;
    private TextView mButtonOK;

    public InviteCodeDialog(Context context) {
        super(context, R.style.ErbanUserInfoDialog);
    }

    /**
     * Receives the trimmed, non-empty code after the dialog has already been dismissed.
     */
    public interface InviteCodeListener {
        void onInviteCodeEntered(String code);
    }

    @Override
    public void dismiss() {
        // Clearing the field here means a dialog shown again starts empty. It also means the code
        // must be read before dismiss is called.
        mEditCode.getText().clear();
        // Any exception from closing is printed and swallowed, as in show, so the caller never
        // sees it.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private InviteCodeListener mListener;

    public void setListener(InviteCodeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                submitCode();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_invite_code_dialog);

        mCancelButton = (ImageView) findViewById(R.id.btn_cancel);
        mEditCode = (EditText) findViewById(R.id.edit_code);
        mButtonOK = (TextView) findViewById(R.id.btn_ok);

        mCancelButton.setOnClickListener(this);
        mButtonOK.setOnClickListener(this);

        // Back and outside touches are ignored, so only the cancel button or a successful submit
        // closes the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The width is the screen width minus 84dp in pixels, leaving equal margins on each
            // side when centered. For example, a 1080px screen where 84dp is 252px gives a width
            // of 828px.
            int margin = ScreenUtil.dip2px(84.0F);
            int width = ScreenUtil.getScreenWidth(getContext()) - margin;
            window.setWindowAnimations(R.style.ErbanCommonWindowAnimationStyle);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration lasts only while the dialog is started, and onStop undoes it.
        CoreManager.addClient(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        CoreManager.removeClient(this);
    }

    private void submitCode() {
        // Whitespace-only input trims to empty and is rejected with a toast, leaving the dialog
        // open.
        String code = mEditCode.getText().toString().trim();
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入邀请码!");
            return;
        }
        // dismiss clears the field, which is safe here because the code was already copied into a
        // local.
        dismiss();
        if (mListener != null) {
            mListener.onInviteCodeEntered(code);
        }
    }
}
