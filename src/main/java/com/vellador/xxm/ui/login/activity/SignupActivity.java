/*
 * Registers an account by phone number. Picking a country sets the area code. requestCode sends
 * the SMS and locks its button for 60 seconds. register checks the form, then calls
 * IAuthCore.register behind a progress dialog. The outcome comes back through the IAuthClient
 * callbacks: onLogin closes the screen, and onLoginFail and onSmsFail show the error. The area
 * code is kept in the tag of tvAreaCode; onCreate and onActivityResult write it and requestCode
 * reads it.
 */
package com.vellador.xxm.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.countrypick.PickActivity;
import com.countrypick.PickedCountry;
import com.pelridor.erban.R;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;

/**
 * 手机号注册: phone, SMS code and password (typed twice). A new account is logged in at once.
 */
public class SignupActivity extends BaseActivity {

    private TextView tvCountryName;
    private TextView tvAreaCode;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPassword2;
    private TextView btnGetCode;
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initTitleBar(getString(R.string.start_sign_up));
        tvCountryName = findViewById(R.id.tv_country_name);
        tvAreaCode = findViewById(R.id.tv_area_code);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPassword2 = findViewById(R.id.et_password2);
        btnGetCode = findViewById(R.id.btn_get_code);
        // Prefills the country from CountryManager; when that gives null, the tag stays unset and
        // requestCode sends an empty area code.
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            tvCountryName.setText(countryInfo.getCountry());
            tvAreaCode.setText("+" + countryInfo.getAreaCode());
            // The tag holds the bare code while the label shows it with a leading "+", so
            // requestCode never has to strip the sign.
            tvAreaCode.setTag(countryInfo.getAreaCode());
        }
        tvCountryName.setOnClickListener(v ->
                startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111));
        btnGetCode.setOnClickListener(v -> requestCode());
        findViewById(R.id.btn_register).setOnClickListener(v -> register());
    }

    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.start_phone_empty);
            return;
        }
        Object areaCode = tvAreaCode.getTag();
        CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 1, areaCode == null ? "" : areaCode.toString());
        // Disabled before the timer starts so a second tap cannot send another SMS during the 60
        // seconds; only onFinish enables it again.
        btnGetCode.setEnabled(false);
        codeTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 59,400 ms left shows as 59.
                btnGetCode.setText(getString(R.string.start_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(R.string.start_get_code);
            }
        }.start();
    }

    private void register() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // Unlike phone and code, the password is not trimmed, so spaces count toward its length
        // and must also match in the second field.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.start_phone_empty);
        } else if (TextUtils.isEmpty(code)) {
            toast(R.string.start_code_empty);
        } else if (password.length() < 6) {
            toast(R.string.start_password_short);
        } else if (!password.equals(etPassword2.getText().toString())) {
            toast(R.string.start_password_differ);
        } else {
            getDialogManager().showProgressDialog(this, getString(R.string.loading_login_tips));
            CoreManager.getCore(IAuthCore.class).register(phone, password, code);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // All three checks must pass; a cancelled pick leaves the current country as it is.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            PickedCountry picked = PickedCountry.parse(data.getStringExtra("country"));
            tvCountryName.setText(picked.name);
            tvAreaCode.setText("+" + picked.areaCode);
            // Stored as in onCreate, so the next code request uses the newly picked area code.
            tvAreaCode.setTag(picked.areaCode);
        }
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int accountType) {
        // Ends the wait started by register and leaves the screen.
        getDialogManager().dismissDialog();
        finish();
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLoginFail(String error) {
        getDialogManager().dismissDialog();
        // Falls back to a fixed message when the callback brings no error text.
        toast(TextUtils.isEmpty(error) ? getString(R.string.start_sign_up_fail) : error);
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onSmsFail(String error) {
        // Only shows a toast; the get-code button stays in its countdown.
        toast(TextUtils.isEmpty(error) ? getString(R.string.start_code_fail) : error);
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the screen is gone;
        // the dialog is dismissed in case the screen closes mid-request.
        if (codeTimer != null) {
            codeTimer.cancel();
        }
        getDialogManager().dismissDialog();
        super.onDestroy();
    }
}
