/*
 * Collects the applicant's details for one guild and, after a confirmation dialog, submits them
 * through the presenter. The guild id arrives as the "id" extra set by AnchorApplyActivity. A live
 * watcher caps the self introduction at 140 characters and updates the counter. The presenter
 * answers through showBaseResult, which on code 200 closes this screen and reopens the apply list
 * with status 1. Errors come back through showErrorMessage, which clears the loading state and
 * shows the message.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.dialog.picker.confirm.ApplyAnchorDialog;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.vellador.xxm.ui.me.guild.bean.BaseBean;
import com.vellador.xxm.ui.guild.member.view.GuildApplyView;
import com.vellador.xxm.ui.guild.member.view.GuildApplyViewHelper;
import com.vellador.xxm.ui.guild.presenter.UnionApplyPresenter;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.util.util.StringUtils;
import com.velnonex.live.navigation.Navigator;

@PresenterBinding(UnionApplyPresenter.class)
public class ApplyToAnchorActivity extends BaseMvpActivity<GuildApplyView, UnionApplyPresenter> implements GuildApplyView {

    @BindView(R.id.actual_name)
    EditText actualName;
    @BindView(R.id.identification_number)
    EditText identificationNumber;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.whatsapp)
    EditText whatsApp;
    @BindView(R.id.self_introduction)
    EditText selfIntroduction;
    @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Read as an int extra that defaults to 0 when missing; submission refuses to run with 0.
     */
    private long unionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_to_anchor);
        ButterKnife.bind(this);
        getMvpPresenter().attachMvpView(this);
        unionId = getIntent().getIntExtra("id", 0);
        setupIntroWatcher();
    }

    /**
     * Built as a field initializer, so it already exists when onCreate attaches it through
     * setupIntroWatcher.
     */
    TextWatcher introTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.i("beforeTextChanged", charSequence.toString());
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            Log.i("onTextChanged", charSequence.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
            Log.i("afterTextChanged", editable.toString());
            // limit the self introduction to 140 characters
            if (editable.length() > 140) {
                // Deleting from the Editable fires afterTextChanged again; that nested pass sees
                // exactly 140 characters and skips the delete, so it cannot loop. Pasting 150
                // characters keeps the first 140 and shows 140/140.
                editable.delete(140, editable.length());
            }
            int number = editable.length();
            tvNum.setText(number + "/140");
        }
    };

    private void setupIntroWatcher() {
        selfIntroduction.addTextChangedListener(introTextWatcher);
        Log.e("unionId=========>>", "" + unionId);
    }

    @Override
    public void showSuccessMessage(String msg) {
        GuildApplyViewHelper.notifySuccessMessage(this, msg);
    }

    @Override
    public void showErrorMessage(String msg) {
        hideStatus();
        toast(msg);
    }

    @Override
    public void showBaseResult(BaseBean baseBean) {
        // Only code 200 leads anywhere; any other code just clears the loading state and keeps the
        // form open.
        hideStatus();
        if (baseBean.getCode() == 200) {
            toast(getString(R.string.application_submitted));
            // Closes the form before opening the apply list with 1, the applyStatus value
            // AnchorApplyActivity shows as under review.
            finish();
            Navigator.INSTANCE.openAnchorApply(this, 1);
        }
    }

    @Override
    public void showAnchorApply(AnchorApplyBean applyBean) {
        GuildApplyViewHelper.notifyAnchorApply(this, applyBean);
    }

    @OnClick({R.id.ll_balck, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.submit:
                String name = actualName.getText().toString();
                String idNumber = identificationNumber.getText().toString();
                String phone = phoneNumber.getText().toString();
                String whatsapp1 = whatsApp.getText().toString();
                String intro = selfIntroduction.getText().toString();
                // Name, ID number and phone are required; WhatsApp and the introduction may be
                // empty.
                if (StringUtils.isEmpty(name) || StringUtils.isEmpty(idNumber) || StringUtils.isEmpty(phone)) {
                    toast(getString(R.string.self_introduction_02));
                    return;
                }
                // The field values are captured before the dialog opens, so edits made while it is
                // showing are not sent.
                ApplyAnchorDialog dialog = new ApplyAnchorDialog(this);
                dialog.setListener(new ApplyAnchorDialog.ApplyAnchorListener() {
                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                        // Checked only after confirmation, so a missing guild id is reported after
                        // the user has already agreed.
                        if (unionId == 0) {
                            toast(ApplyToAnchorActivity.this.getString(R.string.toast_fetch_data_fail));
                            return;
                        }
                        // The loading state is cleared by hideStatus in showBaseResult or
                        // showErrorMessage.
                        showLoading();
                        getMvpPresenter().applyUnion(unionId, idNumber, name, phone, whatsapp1, intro);
                    }

                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                    }
                }).show();
                break;
        }
    }
}
