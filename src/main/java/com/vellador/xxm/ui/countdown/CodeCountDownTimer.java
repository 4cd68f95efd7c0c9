/*
 * Drives a TextView through a countdown: on each tick it becomes unclickable and gray-backed and
 * shows whole seconds left, and when the timer ends it gets back the login_fetch_code text, white
 * text color, its box background and clickability.
 */
package com.vellador.xxm.ui.countdown;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.vellador.xxm.VelnoNexApplication;
import com.pelridor.erban.R;

public class CodeCountDownTimer extends CountDownTimer {

    private TextView codeButton;

    public CodeCountDownTimer(TextView button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        codeButton = button;
    }

    @Override
    public void onFinish() {
        codeButton.setText(VelnoNexApplication.getContext().getString(R.string.login_fetch_code));
        codeButton.setClickable(true);
        codeButton.setTextColor(VelnoNexApplication.getContext().getResources().getColor(R.color.white));
        codeButton.setBackgroundResource(R.drawable.bind_phone_box);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setClickable(false);
        // Integer division truncates, so 4999 ms left shows "4s".
        codeButton.setText(millisUntilFinished / 1000 + "s");
        codeButton.setTextColor(VelnoNexApplication.getContext().getResources().getColor(R.color.color_3e3e3e));
        codeButton.setBackgroundResource(R.drawable.shape_gray_radius_22dp);
    }
}
