/*
 * Phone-number and password login screen: it binds its views, asks for runtime permissions, shows
 * a default country, and enables the login button only while both fields hold text. A login tap
 * goes through onPhoneLogin, which stores the inputs and sets loginType to 3. It then reaches
 * attemptLogin, which checks them and hands them to the IAuthCore service while a progress dialog
 * shows. The result comes back later through the IAuthClient callbacks: success runs ban and
 * version checks, signs into IM and closes the screen, while failure or logout only dismisses the
 * dialog. A country picker returns its choice through onActivityResult under request code 111.
 */
package com.vellador.xxm.ui.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.countrypick.PickActivity;
import com.countrypick.PickedCountry;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.widget.TextWatcherAdapter;
import com.vellador.xxm.utils.ImHelper;
import com.hncxco.library_ui.widget.AppToolBar;
import com.netease.nis.captcha.CaptchaListener;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.CreatePresenter;
import com.pelridor.xchat_framework.coremanager.BanCore;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.login.presenter.LoginPresenter;
import com.zalbevia.login.view.ILoginView;
import com.zalbevia.user.VersionsCore;

/**
 * 手机号码登录界面
 */
@CreatePresenter(LoginPresenter.class)
public class PhoneLoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView, View.OnClickListener{


    @BindView(R.id.tv_login)
    TextView tvLogin;

    @BindView(R.id.tv_register_new)
    TextView tvRegister;

    @BindView(R.id.tv_forget_pw)
    TextView tvForgetPw;

    @BindView(R.id.ll_user_protocol)
    LinearLayout llUserProtocol;

    @BindView(R.id.et_phone)
    EditText etPhone;

    @BindView(R.id.et_pw)
    EditText etPw;

    @BindView(R.id.iv_is_show)
    ImageView ivIsShow;

    @BindView(R.id.tb_login_pwd)
    AppToolBar tbLoginPwd;

    @BindView(R.id.tv_country_name)
    TextView tvCountryName;

    @BindView(R.id.tv_area_code)
    TextView tvAreaCode;

    @BindView(R.id.tv_sign_in)
    TextView tvSignIn;

    @BindView(R.id.iv_forget_phone)
    ImageView ivForgetPhone;

    @BindView(R.id.iv_forget_pwd)
    ImageView ivForgetPwd;

    /**
     * Flipped only by the iv_is_show branch of onClick, which also swaps the eye icon and the
     * password field's transformation method.
     */
    private boolean passwordVisible = false;

    private int mode = 0;

    /**
     * Copied from the field only in onPhoneLogin; attemptLogin and isInputValid read this copy,
     * not the live EditText text.
     */
    private String phone;

    private String password;


    /**
     * Shows clearIv only when the field has focus and holds more than one character, so "1" hides
     * it and "12" shows it. The other field's clear icon is always hidden.
     */
    private void updateClearIcon(EditText editText, ImageView clearIv, ImageView mayGoneClearIv) {
        if (editText.getEditableText().length() > 1 && editText.hasFocus()) {
            clearIv.setVisibility(View.VISIBLE);
        } else {
            clearIv.setVisibility(View.GONE);
        }

        mayGoneClearIv.setVisibility(View.GONE);
    }

    /**
     * Reached only from onPhoneLogin, after phone, password and loginType have been set.
     */
    private void performLogin() {
        attemptLogin();

    }

    /**
     * Checks the stored copies rather than the EditTexts. Null or empty in either returns false,
     * and attemptLogin then does nothing and shows no message.
     */
    private boolean isInputValid() {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            return false;
        }

        return true;
    }


    /**
     * Writes the area code with a "+" prefix and keeps the country code in tvCountryName's tag,
     * the same slots onActivityResult updates. If CountryManager returns null, both views keep
     * their layout text.
     */
    private void showDefaultCountry() {
        //默认显示的国家
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            tvAreaCode.setText("+" + countryInfo.getAreaCode());
            tvCountryName.setText(countryInfo.getCountry());
            tvCountryName.setTag(countryInfo.getCountryCode());
        }
    }

    /**
     * Sends the click views to onClick and makes each text field refresh its clear icon and the
     * login button after every edit. The toolbar back button just finishes the screen.
     */
    private void initListeners() {

        ivIsShow.setOnClickListener(this);

        tvLogin.setOnClickListener(this);
        tvForgetPw.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        llUserProtocol.setOnClickListener(this);
        tvCountryName.setOnClickListener(this);

        etPhone.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon(etPhone, ivForgetPhone, ivForgetPwd);
                updateLoginButton();
            }
        });

        etPw.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                updateClearIcon(etPw, ivForgetPwd, ivForgetPhone);
                updateLoginButton();
            }
        });

        tbLoginPwd.setOnBackBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Asked for all at once in onCreate through checkPermission.
     */
    private final String[] permissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO
    };

    /**
     * 尝试登录
     */
    private void attemptLogin() {
        // 3 = phone login
        if (loginType != 3) {
            // loginType starts at -1 and only onPhoneLogin sets it to 3, so this toast shows if
            // attemptLogin runs before any login tap, for example from the captcha listener.
            toast("请选择登录类型");
            return;
        }

        if (isInputValid()) {
            // 执行登录业务
            CoreManager.getCore(IAuthCore.class).login(phone, password, "");

            // The dialog is dismissed by onLogin, onLoginFail, onLogout, onResume or onDestroy,
            // whichever comes first.
            getDialogManager().showProgressDialog(this, getString(R.string.loading_login_tips));
        }
    }


    /**
     * Passes an empty callback along with R.string.ask_again, so this screen does no follow-up
     * work of its own after the request.
     */
    private void requestPermissions() {
        checkPermission(() -> {
        }, R.string.ask_again, permissions);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 matches the request code used when tv_country_name opens PickActivity. A cancelled
        // pick leaves the shown country as it was.
        if (requestCode == 111 && resultCode == Activity.RESULT_OK) {
            String country = data.getStringExtra("country");
            PickedCountry pickedCountry = PickedCountry.parse(country);
            // Fills the same three slots as showDefaultCountry: the name as text, the country code
            // as the tag, and the area code with a "+" prefix.
            tvCountryName.setText(pickedCountry.name);
            tvCountryName.setTag(pickedCountry.countryCode);
            tvAreaCode.setText("+" + pickedCountry.areaCode);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_is_show:
                if (passwordVisible) {
                    passwordVisible = false;
                    ivIsShow.setImageResource(R.drawable.ic_password_pre);
                    etPw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordVisible = true;
                    ivIsShow.setImageResource(R.drawable.ic_password_nor);
                    etPw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the cursor after the last character once the transformation has been
                // swapped.
                etPw.setSelection(etPw.length());
                break;


            case R.id.tv_country_name:
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent, 111);
                break;

            case R.id.tv_forget_pw:
                openResetPwPage(true);
                break;

            case R.id.tv_login:
                // Passes the live field text. checkMode true has no effect because canLogin
                // ignores its argument.
                onPhoneLogin(etPhone.getText().toString(), etPw.getText().toString(), true);
                break;

            case R.id.tv_register_new:
                openRegisterPage(true);
                break;

            case R.id.ll_user_protocol:
                openProtocolPage();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_login);
        // Must follow setContentView and come before initListeners and showDefaultCountry, which
        // use the bound fields.
        ButterKnife.bind(this);
        requestPermissions();
        setSwipeBackEnable(false);

        initListeners();
        showDefaultCountry();

        // Appends ">" to the layout's text. This runs once per inflation, since each onCreate
        // inflates a fresh view.
        tvSignIn.setText(tvSignIn.getText().toString() + ">");

    }

    @Override
    protected void onDestroy() {
        // Dismisses any login progress dialog before the activity is torn down.
        getDialogManager().dismissDialog();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    //--------------YunXin Captcha ui-------------
    /**
     * 验证码监听
     */
    private CaptchaListener captchaListener = new CaptchaListener() {
        @Override
        public void closeWindow() {
            captchaPending = false;
        }

        @Override
        public void onCancel() {
            captchaPending = false;
        }

        @Override
        public void onError(String s) {
            captchaPending = false;
        }

        @Override
        public void onReady(boolean b) {
        }

        @Override
        public void onValidate(String result, String validate, String message) {
            // A non-empty validate value runs attemptLogin again with the stored phone and
            // password; otherwise the returned message is shown.
            captchaPending = false;
            if (validate.length() > 0) {
                attemptLogin();
            } else {
                toast("验证失败：" + message);
            }
        }
    };

    /**
     * Cleared by every captcha callback except onReady.
     */
    private boolean captchaPending = false;

    /**
     * Stays -1 until the first onPhoneLogin; 3 marks phone login, the only type attemptLogin
     * accepts.
     */
    private int loginType = -1;


    /**
     * Called through IAuthClient when IAuthCore reports success. It runs the ban check and both
     * version checks and logs into IM with the uid as a string, but only when the uid is positive.
     * It then dismisses the dialog and closes this screen.
     */
    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo accountInfo, int accountType) {
        CoreManager.getCore(BanCore.class).checkBanned(true);//检查是否锁定
        CoreManager.getCore(VersionsCore.class).checkVersion();
        CoreManager.getCore(VersionsCore.class).forceUpdateVersion();
        final long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (currentUid > 0)
            ImHelper.getInstance().login(this,currentUid + "",8);
        getDialogManager().dismissDialog();
        PhoneLoginActivity.this.finish();
    }

    /**
     * Only dismisses the progress dialog: no error text is shown and the fields keep their
     * contents.
     */
    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLoginFail(String error) {
        getDialogManager().dismissDialog();
    }

    @CoreClient(coreClientClass = IAuthClient.class)
    public void onLogout() {
        getDialogManager().dismissDialog();
    }

    @Override
    protected void onResume() {
        // Clears any progress dialog still up when the screen comes back to the foreground.
        super.onResume();
        getDialogManager().dismissDialog();
    }

    @Override
    public void openPhoneLoginPage(boolean bindPhone) {
    }

    @Override
    public void openBinderPhonePage() {
    }

    @Override
    public void openRegisterPage(boolean checkMode) {

    }

    @Override
    public void openResetPwPage(boolean checkMode) {
        // canLogin always returns true, so this always opens ForgetPswActivity.
        if (canLogin(checkMode)) {
            startActivity(new Intent(PhoneLoginActivity.this, ForgetPswActivity.class));
        }
    }

    @Override
    public void openProtocolPage() {
        CommonWebViewActivity.start(this, WebUrl.USER_AGREEMENT);
    }

    @Override
    public void onPhoneLogin(String phone, String pwd, boolean checkMode) {

        // canLogin returns true, so this never returns early.
        if (!canLogin(checkMode)) {
            return;
        }
        this.phone = phone;
        this.password = pwd;
        // Set after the inputs are stored so that attemptLogin passes its type check and then
        // validates these values.
        loginType = 3;

        performLogin();
    }

    @Override
    public void onWechatLogin(boolean checkMode) {

    }

    @Override
    public void onQQLogin(boolean checkMode) {

    }

    @Override
    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * 更新登录按钮的状态
     */
    public void updateLoginButton() {
        // Disables the button first so that every early return leaves it off. Only non-empty phone
        // and password reach the enabled branch, so "138" with an empty password stays disabled.
        // Whitespace counts as text, so a single space enables the button.
        tvLogin.setEnabled(false);

        if (etPhone.getText() == null) {
            tvLogin.setBackgroundResource(R.drawable.shape_pwd_login_btn_normal_bg);
            return;
        }
        String phone = etPhone.getText().toString();

        if (etPw.getText() == null) {
            tvLogin.setBackgroundResource(R.drawable.shape_pwd_login_btn_normal_bg);
            return;
        }
        String pwd = etPw.getText().toString();

        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            tvLogin.setBackgroundResource(R.drawable.shape_pwd_login_btn_normal_bg);
            return;
        }

        tvLogin.setEnabled(true);
        tvLogin.setBackgroundResource(R.drawable.shape_pwd_login_btn_click_bg);

    }

    /**
     * Returns true for every checkMode, so none of the callers' checks stop anything.
     */
    private boolean canLogin(boolean checkMode) {
        return true;
    }

    /**
     * Wired by PhoneLoginActivity_ViewBinding with debounced listeners, separate from onClick. The
     * clear icons empty their field, which fires the text watchers and so hides that icon and
     * disables the login button.
     */
    @OnClick({R.id.iv_forget_phone, R.id.iv_forget_pwd, R.id.tv_sign_in})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_forget_phone:
                etPhone.setText("");
                break;
            case R.id.iv_forget_pwd:
                etPw.setText("");
                break;

            case R.id.tv_sign_in:
                startActivity(new Intent(PhoneLoginActivity.this, SignupActivity.class));
                break;
            default:
                break;
        }
    }
}
