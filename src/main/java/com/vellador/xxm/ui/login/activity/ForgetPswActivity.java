/*
 * Sets a new password for a phone number, confirmed by an SMS code. onCreate fills the country
 * from CountryManager and routes each clickable view through onClick. Picking a country goes
 * through PickActivity and onActivityResult. requestCode asks IAuthCore for a code and starts a
 * 60-second countdown on the button. resetPassword checks the fields, posts them, and closes the
 * screen on success. The raw area code is kept in tvAreaCode's tag, while its text carries the
 * plus sign.
 */
package com.vellador.xxm.ui.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.countrypick.PickActivity;
import com.countrypick.PickedCountry;
import com.hncxco.library_ui.widget.AppToolBar;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

/**
 * 忘记密码: a new password for a registered phone, confirmed by an SMS code.
 */
public class ForgetPswActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvCountryName;
    private TextView tvAreaCode;
    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPassword2;
    private TextView btnGetCode;
    private CountDownTimer codeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_psw);
        AppToolBar toolBar = findViewById(R.id.tb_login_pwd);
        toolBar.setOnBackBtnListener(v -> finish());
        tvCountryName = findViewById(R.id.tv_forget_country_name);
        tvAreaCode = findViewById(R.id.iv_login_area_code);
        etPhone = findViewById(R.id.et_phone);
        etCode = findViewById(R.id.et_code);
        etPassword = findViewById(R.id.et_password);
        etPassword2 = findViewById(R.id.et_password2);
        btnGetCode = findViewById(R.id.btn_get_code);
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        // Without country info the layout's texts stay and the tag stays null, so requestCode
        // sends an empty area code.
        if (countryInfo != null) {
            tvCountryName.setText(countryInfo.getCountry());
            tvAreaCode.setText("+" + countryInfo.getAreaCode());
            tvAreaCode.setTag(countryInfo.getAreaCode());
        }
        // Only the ids in this array reach onClick.
        for (int id : new int[]{R.id.tv_forget_country_name, R.id.btn_get_code, R.id.btn_modify, R.id.iv_forget_phone,
                R.id.iv_forget_code, R.id.iv_forget_pwd, R.id.iv_forget_pwd2, R.id.iv_pw_is_show, R.id.iv_pw_is_show2}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_forget_country_name) {
            // The request code 111 is matched again in onActivityResult.
            startActivityForResult(new Intent(getApplicationContext(), PickActivity.class), 111);
        } else if (id == R.id.btn_get_code) {
            requestCode();
        } else if (id == R.id.btn_modify) {
            resetPassword();
        } else if (id == R.id.iv_forget_phone) {
            etPhone.setText("");
        } else if (id == R.id.iv_forget_code) {
            etCode.setText("");
        } else if (id == R.id.iv_forget_pwd) {
            etPassword.setText("");
        } else if (id == R.id.iv_forget_pwd2) {
            etPassword2.setText("");
        } else if (id == R.id.iv_pw_is_show) {
            togglePassword(etPassword);
        } else if (id == R.id.iv_pw_is_show2) {
            togglePassword(etPassword2);
        }
    }

    private void togglePassword(EditText editText) {
        if (editText.getTransformationMethod() instanceof PasswordTransformationMethod) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation can move the cursor, so this puts it back at the end.
        editText.setSelection(editText.length());
    }

    private void requestCode() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.start_phone_empty);
            return;
        }
        Object areaCode = tvAreaCode.getTag();
        // A null tag becomes an empty area code.
        CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 2, areaCode == null ? "" : areaCode.toString());
        // The button stays disabled until the countdown finishes, which blocks a second request in
        // the meantime. An SMS failure reported to onSmsFail does not enable it again.
        btnGetCode.setEnabled(false);
        codeTimer = new CountDownTimer(60_000, 1_000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left, rounded down. For example, 59,400 ms shows 59.
                btnGetCode.setText(getString(R.string.start_code_wait, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText(R.string.start_get_code);
            }
        }.start();
    }

    /**
     * Checks run in order: phone, code, password length of at least 6, then the match. The first
     * failure shows a toast and stops. For example, "abc12" has 5 characters and fails on length
     * even if the confirmation matches.
     */
    private void resetPassword() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The password is not trimmed, so spaces count toward the length and must match the
        // confirmation exactly.
        String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            toast(R.string.start_phone_empty);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            toast(R.string.start_code_empty);
            return;
        }
        if (password.length() < 6) {
            toast(R.string.start_password_short);
            return;
        }
        if (!password.equals(etPassword2.getText().toString())) {
            toast(R.string.start_password_differ);
            return;
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("phone", phone);
        params.put("smsCode", code);
        params.put("password", password);
        // The progress dialog goes up before the request, and both callbacks dismiss it.
        getDialogManager().showProgressDialog(this);
        OkHttpManager.getInstance().doPostRequest(UriProvider.resetPassword(), params,
                new OkHttpManager.ResponseCallback<ServiceResult<Object>>() {
                    @Override
                    public void onError(Exception e) {
                        getDialogManager().dismissDialog();
                        // Shows the exception's own message.
                        toast(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        getDialogManager().dismissDialog();
                        if (response != null && response.isSuccess()) {
                            toast(R.string.start_password_reset);
                            finish();
                        } else {
                            // A non-null response shows the server's message; the fallback text is
                            // used only for a null response.
                            toast(response == null ? getString(R.string.start_password_reset_fail) : response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker's request is handled here. A cancelled pick leaves the current
        // country as it is.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK && data != null) {
            PickedCountry picked = PickedCountry.parse(data.getStringExtra("country"));
            tvCountryName.setText(picked.name);
            tvAreaCode.setText("+" + picked.areaCode);
            // The tag is updated with the text, so the next requestCode sends the picked area
            // code.
            tvAreaCode.setTag(picked.areaCode);
        }
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onSmsFail(String error) {
        // An empty error text falls back to start_code_fail.
        toast(TextUtils.isEmpty(error) ? getString(R.string.start_code_fail) : error);
    }

    @Override
    protected void onDestroy() {
        if (codeTimer != null) {
            // Cancelling the timer stops its ticks from writing to the button of a destroyed
            // screen.
            codeTimer.cancel();
        }
        // Dismisses a progress dialog that is still showing, so its window does not outlive the
        // activity.
        getDialogManager().dismissDialog();
        super.onDestroy();
    }
}
