/*
 * Screen for changing the account's bound phone number. The user picks a country, enters a phone
 * number, requests an SMS code and submits both. The area code lives in the tag of
 * ivLoginAreaCode: it is filled at start from CountryManager, replaced by the country picker's
 * result, and read by the code request. One PhoneCodeWatcher on both inputs enables the submit
 * view only while both hold text. Submitting shows a progress dialog and passes phone, code and a
 * URL to MinePresenter; showKickError and onQuitSuccess dismiss that dialog, and the other
 * GuildView callbacks go to GuildViewHelper.
 */
package com.vellador.xxm.ui.me.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.countrypick.PickActivity;
import com.countrypick.PickedCountry;
import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.countdown.CodeCountDownTimer;
import com.vellador.xxm.ui.me.guild.bean.GuildBean;
import com.vellador.xxm.ui.mine.MinePresenter;
import com.vellador.xxm.ui.guild.GuildView;
import com.vellador.xxm.ui.guild.GuildViewHelper;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;
import com.zalbevia.utils.Logger;

/**
 * MinePresenter handles the bind request and the GuildView callbacks below, and onCreate attaches
 * this activity to it as its view before any click can reach it.
 */
@PresenterBinding(MinePresenter.class)
public class ModifyPhoneNumberActivity extends BaseMvpActivity<GuildView, MinePresenter> implements GuildView{
    private static final String TAG = "ModifyPhoneNumberActivity";
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_get_code)
    DrawableTextView btnGetCode;
    @BindView(R.id.account_bind_phone_box)
    TextView accountBindPhoneBox;
    @BindView(R.id.tv_forget_country_name)
    TextView tvForgetCountryName;
    @BindView(R.id.iv_login_area_code)
    TextView ivLoginAreaCode;
    /**
     * phone and smsCode are re-read from the inputs, trimmed, at the start of every click, so they
     * hold the text as of the last click.
     */
    private String phone;
    private String smsCode;
    /**
     * A new timer replaces this one on each accepted code request, and onDestroy cancels it so it
     * stops updating btnGetCode once the screen is gone.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Kept so onDestroy can detach the same watcher instance from both inputs.
     */
    private PhoneCodeWatcher phoneCodeWatcher;

    /**
     * If getCountryInfo(null) returns null, the labels and tags stay as the layout left them, and
     * the code request then runs only if ivLoginAreaCode already carries a tag.
     */
    private void initCountryAndWatchers() {
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);
        if (countryInfo != null) {
            // The label shows the code with a plus sign, so area code 44 displays as "+44", while
            // the tag keeps the bare value that requestSMSCode receives.
            ivLoginAreaCode.setText("+" + countryInfo.getAreaCode());
            ivLoginAreaCode.setTag(countryInfo.getAreaCode());

            tvForgetCountryName.setText(countryInfo.getCountry());
            tvForgetCountryName.setTag(countryInfo.getCountryCode());
        }
        // One watcher can serve both fields because afterTextChanged rereads both inputs instead
        // of using the Editable it is given.
        PhoneCodeWatcher watcher = new PhoneCodeWatcher();
        phoneCodeWatcher = watcher;
        etPhone.addTextChangedListener(watcher);
        etCode.addTextChangedListener(watcher);
    }

    private class PhoneCodeWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Both lengths are checked untrimmed, so whitespace-only input enables the view;
            // onViewClicked's trimmed checks then catch it and show a toast.
            if (etPhone.getText().toString().length() > 0 && etCode.getText().toString().length() > 0) {
                accountBindPhoneBox.setTextColor(getResources().getColor(R.color.white));
                accountBindPhoneBox.setBackgroundResource(R.drawable.bind_phone_box);
                accountBindPhoneBox.setEnabled(true);
            } else {
                accountBindPhoneBox.setTextColor(getResources().getColor(R.color.color_333333));
                accountBindPhoneBox.setBackgroundResource(R.drawable.shape_eeeeee_50);
                // A disabled view takes no clicks, so the submit branch in onViewClicked runs only
                // after both fields hold text.
                accountBindPhoneBox.setEnabled(false);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 111 is the request code sent by the ll_country click; the returned "country" extra is
        // parsed into area code, name and country code, which overwrite what
        // initCountryAndWatchers set.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            String countryString = data.getStringExtra("country");
            PickedCountry pickCountry = PickedCountry.parse(countryString);
            ivLoginAreaCode.setText("+" + pickCountry.areaCode);
            ivLoginAreaCode.setTag(pickCountry.areaCode);
            tvForgetCountryName.setText(pickCountry.countryName);
            tvForgetCountryName.setTag(pickCountry.countryCode);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_phone_number);
        // bind must follow setContentView so the views exist, and initCountryAndWatchers must
        // follow bind because it uses the bound fields.
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        initCountryAndWatchers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and removing the watcher from both inputs stops callbacks into this
        // activity after it is destroyed; the null checks cover fields that were never bound.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (etPhone != null) {
            etPhone.removeTextChangedListener(phoneCodeWatcher);
        }
        if (etCode != null) {
            etCode.removeTextChangedListener(phoneCodeWatcher);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();

    }

    /**
     * Receives IAuthClient's SMS-failure callback, shows the given error as a toast and logs a
     * fixed string resource.
     */
    @CoreClient(coreClientClass = IAuthClient.class)
    public void onSmsFail(String error) {
        toast(error);
        Logger.error(TAG, getString(R.string.login_forget_pwd_01));
    }

    @OnClick({R.id.ll_balck, R.id.btn_get_code, R.id.account_bind_phone_box, R.id.ll_country})
    public void onViewClicked(View view) {
        // Both inputs are read before the switch, even for the country and back clicks, where the
        // values go unused.
        phone = etPhone.getText().toString().trim();
        smsCode = etCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.ll_country:
                Intent intent = new Intent(getApplicationContext(), PickActivity.class);
                startActivityForResult(intent, 111);
                break;
            // ll_balck closes the screen without submitting anything.
            case R.id.ll_balck:
                this.finish();
                break;
            case R.id.btn_get_code:
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.login_input_phone_num_tip));
                    return;
                }
                // 60 * 1000L sets a 60-second countdown on btnGetCode that ticks every 1000 ms; it
                // starts before, and regardless of, the request below.
                countDownTimer = new CodeCountDownTimer(btnGetCode, 60 * 1000L, 1000L);
                countDownTimer.start();
                if (ivLoginAreaCode.getTag() != null) {
                    // Sends the trimmed phone together with the area-code tag as text, so tag 86
                    // is sent as "86".
                    CoreManager.getCore(IAuthCore.class).requestSMSCode(phone, 3, ivLoginAreaCode.getTag().toString());
                }
                break;
            case R.id.account_bind_phone_box:
                if (phone.isEmpty()) {
                    toast(getResources().getString(R.string.login_input_phone_num_tip));
                    return;
                }
                if (smsCode.isEmpty()) {
                    toast(getResources().getString(R.string.input_sms_code));
                    return;
                }
                // The dialog stays up until showKickError or onQuitSuccess dismisses it.
                getDialogManager().showProgressDialog(this, getString(R.string.task_binder_phone_tips_06));
                // Passes the trimmed phone and code with the modifyBinderPhone URL from
                // UriProvider as the target.
                getMvpPresenter().updatePassword(phone, smsCode, UriProvider.modifyBinderPhone());
                break;
        }
    }

    /**
     * Failure path of the submit: closes the progress dialog and shows the error.
     */
    @Override
    public void showKickError(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    @Override
    public void onQuitSuccess() {
        getDialogManager().dismissDialog();
        // Opens the confirmation screen, then finish removes this one so Back does not return to
        // the entry form.
        startActivity(new Intent(this, ModifyPhoneNumberConfirmActivity.class));
        toast(getString(R.string.task_binder_phone_tips_07));
        finish();
    }

    private void initData() {

    }

    /**
     * From here to the end, each GuildView method delegates to the GuildViewHelper method of the
     * same name, passing this activity and any argument.
     */
    @Override
    public void onGuildCreated() {
        GuildViewHelper.onGuildCreated(this);
    }

    @Override
    public void showJoinError(String message) {
        GuildViewHelper.showJoinError(this, message);
    }

    @Override
    public void showMessage(String message) {
        GuildViewHelper.showMessage(this, message);
    }

    @Override
    public void onGuildJoined() {
        GuildViewHelper.onGuildJoined(this);
    }

    @Override
    public void onGuildLoaded(GuildBean guildBean) {
        GuildViewHelper.onGuildLoaded(this, guildBean);
    }

    @Override
    public void getModifyPhoneSMSCodeFail(String errorMsg) {
        GuildViewHelper.getModifyPhoneSMSCodeFail(this, errorMsg);
    }

    @Override
    public void getModifyPhoneSMSCodeSuccess() {
        GuildViewHelper.getModifyPhoneSMSCodeSuccess(this);
    }

    @Override
    public void onBinderPhone() {
        GuildViewHelper.onBinderPhone(this);
    }

    @Override
    public void onBinderPhoneFail(String error) {
        GuildViewHelper.onBinderPhoneFail(this, error);
    }

    @Override
    public void onUserInfoLoaded(UserInfo cacheLoginUserInfo) {
        GuildViewHelper.onUserInfoLoaded(this, cacheLoginUserInfo);
    }

    @Override
    public void showQuitError(String errorMessage) {
        GuildViewHelper.showQuitError(this, errorMessage);
    }

    @Override
    public void onKickSuccess() {
        GuildViewHelper.onKickSuccess(this);
    }

    @Override
    public void showApplyError(String applyErrorInfo) {
        GuildViewHelper.showApplyError(this, applyErrorInfo);
    }
}
