/*
 * Drives the account screen from the cached login user: each resume and each click reads the bound
 * phone again through getBoundPhone. Getting a code starts a CodeCountDownTimer on the button and
 * requests the SMS. Resetting checks only that both fields are filled, then forwards the phone and
 * the code to ResetPasswordConfirmActivity without checking the code here.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.ui.countdown.CodeCountDownTimer;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

/**
 * Account and security, opened from settings: shows the bound phone, opens the phone change, and
 * starts a password reset with an SMS code sent to the bound phone. The reset screen comes back
 * here when the new password is saved.
 */
public class AccountActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvPhone;
    private EditText etCode;
    private TextView btnGetCode;
    /**
     * Kept so onDestroy can cancel a countdown still running when the screen closes.
     */
    private CodeCountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        tvPhone = findViewById(R.id.tv_account_phone);
        etCode = findViewById(R.id.et_code);
        btnGetCode = findViewById(R.id.btn_get_code);
        findViewById(R.id.ll_balck).setOnClickListener(this);
        findViewById(R.id.tv_modify_phone).setOnClickListener(this);
        findViewById(R.id.tv_reset_password).setOnClickListener(this);
        btnGetCode.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The phone may have just been changed, so it is read again each time.
        tvPhone.setText(getBoundPhone());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private String getBoundPhone() {
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Returns "" when no user is cached or the user has no phone, so both click paths need
        // only an isEmpty check.
        return userInfo == null || userInfo.getPhone() == null ? "" : userInfo.getPhone();
    }

    @Override
    public void onClick(View v) {
        // Read once before the switch; the back and change-phone branches do not use it.
        String phone = getBoundPhone();
        switch (v.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.tv_modify_phone:
                startActivity(new Intent(this, ModifyPhoneNumberActivity.class));
                break;
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(phone)) {
                    toast(getString(R.string.account_no_phone));
                    return;
                }
                // Runs 60,000 ms in 1,000 ms steps, bound to btnGetCode; it starts before the
                // request is sent.
                countDownTimer = new CodeCountDownTimer(btnGetCode, 60 * 1000L, 1000L);
                countDownTimer.start();
                // Sends 2 as the second argument where signup sends 1, and an empty third argument
                // where signup sends the picked area code.
                CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 2, "");
                break;
            case R.id.tv_reset_password:
                String smsCode = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast(getString(R.string.account_no_phone));
                    return;
                }
                // smsCode comes from toString and trim, so it is never null and a code made only
                // of spaces counts as empty.
                if (smsCode.isEmpty()) {
                    toast(getString(R.string.input_sms_code));
                    return;
                }
                Intent intent = new Intent(this, ResetPasswordConfirmActivity.class);
                // The extra keys "phone" and "smsCode" must match what
                // ResetPasswordConfirmActivity reads.
                intent.putExtra("phone", phone);
                intent.putExtra("smsCode", smsCode);
                startActivity(intent);
                break;
        }
    }
}
