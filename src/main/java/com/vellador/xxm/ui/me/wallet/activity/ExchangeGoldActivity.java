/*
 * Lets the user exchange a typed diamond amount through an ExchangePresenter and shows the diamond
 * and gold balances. onCreate binds the views, wires the listeners and attaches this screen as the
 * presenter's view, and onResume asks for wallet info, which comes back through showWalletInfo.
 * Every edit of the amount goes to validateDiamondNum, and a confirm tap goes to exchange. The
 * presenter answers through showExchangeResult or showCoinBalance, which open a progress dialog
 * and call exchangeWithSms or exchangeDirect. Success arrives in showWalletInfo2 and failure in
 * showExchangeError, where code 401 opens a verification dialog whose confirm resubmits through
 * submitExchange.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.vellador.xxm.base.activity.BaseMvpActivity;
import com.vellador.xxm.ui.wallet.data.LabelItem;
import com.vellador.xxm.ui.wallet.presenter.ExchangePresenter;
import com.vellador.xxm.ui.wallet.view.ExchangeView;
import com.vellador.xxm.ui.widget.dialog.ExchangeAwardsDialog;
import com.vellador.xxm.ui.widget.dialog.ExchangeVerificationDialog;
import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.pay.bean.ExchangeAwardInfo;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.user.IUserCore;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

@PresenterBinding(ExchangePresenter.class)
public class ExchangeGoldActivity extends BaseMvpActivity<ExchangeView, ExchangePresenter> implements ExchangeView, View.OnClickListener, TextWatcher {

    @BindView(R.id.toolbar)
    AppToolBar mToolBar;

    @BindView(R.id.et_exchange_gold_diamond_amount)
    EditText inputEditText;

    @BindView(R.id.tv_exchange_gold_diamond_balance)
    TextView diamondBalanceTextView;

    @BindView(R.id.tv_exchange_gold_result)
    TextView resultTextView;

    @BindView(R.id.tv_exchange_gold_gold_balance)
    TextView goldBalanceTextView;

    @BindView(R.id.btn_exchange_gold_confirm)
    DrawableTextView confirmButton;


    /**
     * Kept so that both a later 401 and a success can dismiss the dialog shown earlier. It stays
     * null until the first 401 that finds a usable phone.
     */
    private ExchangeVerificationDialog verificationDialog;

    public static void start(Context mContext) {
        Intent intent = new Intent(mContext,ExchangeGoldActivity.class);
        mContext.startActivity(intent);
    }

    private void setupListeners(){
        confirmButton.setOnClickListener(this);
        inputEditText.addTextChangedListener(this);
        mToolBar.setOnBackBtnListener(this::onBackClicked);
    }

    /**
     * Reads the field again when the dialog confirms, so the amount submitted is whatever is typed
     * at that moment, paired with the code the dialog passes in.
     */
    private void requestExchange(String verificationCode){
        String amount = inputEditText.getText().toString();
        getMvpPresenter().submitExchange(amount, verificationCode);
    }

    private void onBackClicked(View view){
        finish();
    }

    @Override
    public void showExchangeResult(long count, String unit) {
        // This progress dialog stays open until showExchangeError or showWalletInfo2 dismisses it.
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().exchangeWithSms(String.valueOf(count), unit);
    }

    @Override
    public void showAwardInfo(ExchangeAwardInfo info) {
        String message = info.getDrawMsg();
        String linkUrl = info.getDrawUrl();
        // The awards dialog opens only when both drawMsg and drawUrl are non-empty; otherwise the
        // info is dropped.
        if (!TextUtils.isEmpty(message) && !TextUtils.isEmpty(linkUrl)){
            ExchangeAwardsDialog awardsDialog = ExchangeAwardsDialog.newInstance();
            awardsDialog.setAwardInfo(info);
            awardsDialog.show(getSupportFragmentManager(),null);
        }
    }

    @Override
    public void showAwardType(int type) {
        toast(type);
    }

    @Override
    public void showCoinBalance(long count) {
        getDialogManager().showProgressDialog(this);
        getMvpPresenter().exchangeDirect(String.valueOf(count));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // A lone "0" is cleared so the field never holds just zero. That setText re-enters this
        // callback with empty text, so validateDiamondNum receives "" from the nested call and
        // then again here.
        if (inputEditText.getText().toString().equals("0")){
            inputEditText.setText("");
        }
        String amount = inputEditText.getText().toString();
        getMvpPresenter().validateDiamondNum(amount);
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        // Locale.US fixes a dot separator and two decimals, e.g. 1234.5 shows as "1234.50" on any
        // device. The %.2f conversion needs diamondNum and goldNum to be floating-point values.
        diamondBalanceTextView.setText(String.format(Locale.US,"%.2f", walletInfo.diamondNum));
        goldBalanceTextView.setText(String.format(Locale.US,"%.2f", walletInfo.goldNum));
        LabelItem labelItem = new LabelItem(String.format(Locale.US,"%.2f",walletInfo.diamondNum));
        // Posts the same formatted diamond balance on the default EventBus for any subscriber.
        EventBus.getDefault().post(labelItem);
    }

    @Override
    public void showExchangeError(int code, String message) {
        // Dismissed first, so the progress dialog from showExchangeResult or showCoinBalance
        // closes on every error path, 401 included.
        getDialogManager().dismissDialog();

        // For code 401 the message is not shown. Any earlier verification dialog is closed and a
        // new one is built in its place.
        if (code == 401){
            if (verificationDialog!=null){
                verificationDialog.dismiss();
            }

            // getCacheLoginUserInfo must return a user here, because getPhone is called on the
            // result directly.
            String phone = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().getPhone();
            // Only a non-empty phone of exactly 11 characters opens the dialog; any other value,
            // e.g. a 10-digit one, gets the fixed toast instead.
            if (!TextUtils.isEmpty(phone)&&phone.length() == 11){
                verificationDialog = ExchangeVerificationDialog.newInstance();
                verificationDialog.onConfirmListener = this::requestExchange;
                verificationDialog.show(getSupportFragmentManager(),null);
            } else {
                toast("请先绑定手机");
            }
            return;
        }

        toast(message);
    }

    @Override
    public void showError(String error) {
        toast(error);
        // Both balances drop to plain "0", unlike the two-decimal text that showWalletInfo writes.
        diamondBalanceTextView.setText("0");
        goldBalanceTextView.setText("0");
    }

    @Override
    public void showWalletInfo2(WalletInfo walletInfo) {
        // On success, clearing the input also fires afterTextChanged with an empty amount, and the
        // result text is reset to "0".
        getDialogManager().dismissDialog();
        toast(R.string.exchange_gold_success);
        inputEditText.setText("");
        resultTextView.setText("0");
        if (verificationDialog!=null){
            verificationDialog.dismiss();
        }
    }

    @Override
    public void showNotice(String text) {
        resultTextView.setText(text);
    }

    @Override
    public void onClick(View v) {
        // The raw text is passed as is; parsing and limits are left to the presenter.
        String amount = inputEditText.getText().toString();
        getMvpPresenter().exchange(amount);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_gold);
        ButterKnife.bind(this);

        setupListeners();

        // onCreate runs before onResume, so the view is already attached when loadWalletInfo is
        // called.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the balances refresh after the user leaves and
        // comes back.
        getMvpPresenter().loadWalletInfo(false);
    }
}
