/*
 * Validates and submits exchanges of a diamond amount entered as text, reporting through
 * ExchangeView. validateDiamondNum gives live feedback, and submitExchange checks emptiness, the
 * multiple-of-ten rule and the balance in the inherited walletInfo before handing the amount back
 * to the view. exchangeDirect or exchangeWithSms then post to the change-gold endpoint; on success
 * both replace walletInfo, refresh three view callbacks and store the new wallet in IPayCore, so
 * later balance checks use post-exchange figures.
 */
package com.vellador.xxm.ui.wallet.presenter;

import android.text.TextUtils;

import com.vellador.xxm.ui.wallet.view.ExchangeView;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.bean.ExchangeAwardInfo;

import java.util.Map;

public class ExchangePresenter extends BaseWalletPresenter<ExchangeView> {


    public ExchangePresenter() {

    }

    //只允许数字输入
    private boolean isDigitsOnly(String str) {
        // Scans from the last character backwards and stops at the first non-digit; an empty
        // string passes, so callers check emptiness first.
        int i = str.length();
        while (--i >= 0) {
            int chr = str.charAt(i);
            if (!Character.isDigit(chr)) {
                return false;
            }
        }
        return true;
    }

    //是否是10的倍数
    private boolean isMultipleOfTen(long dImonad) {
        // Zero also counts as a multiple, so 0 passes this check.
        return dImonad % 10 == 0;
    }

    //校验兑换的钻石数
    public void validateDiamondNum(String cashInput) {
        // Example: "120" shows "120", while "125", "12a" and empty input each show "0".
        if (!StringUtil.isEmpty(cashInput) && isDigitsOnly(cashInput)) {
            long dImonad = 0L;
            try {
                // A digit string too long for a long throws here; the value stays 0, which passes
                // the multiple-of-ten check and so shows "0".
                dImonad = Long.parseLong(cashInput);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isMultipleOfTen(dImonad)) {
                if (getMvpView() != null) {
                    getMvpView().showNotice(dImonad + "");
                }
            } else {
                if (getMvpView() != null) {
                    getMvpView().showNotice("0");
                }
            }
        } else {
            if (getMvpView() != null) {
                getMvpView().showNotice("0");
            }
        }
    }

    //兑换钻石，可能需要短信验证
    public void exchange(String cashInput) {
        // Passes an empty SMS code, so a valid amount ends at showCoinBalance rather than
        // showExchangeResult.
        submitExchange(cashInput, "");
    }

    //兑换钻石，可能需要短信验证
    public void submitExchange(String cashInput, String smsCode) {
        if (StringUtil.isEmpty(cashInput)) {
            getMvpView().showAwardType(R.string.exchange_gold_error_empty_input);
            return;
        }

        // Example: "35" gives 35, which fails the multiple-of-ten rule and shows that error; "120"
        // against a diamond balance of 100 shows the not-enough-diamonds error.
        long goldNum = Long.parseLong(cashInput);
        //不是10倍数
        if (!isMultipleOfTen(goldNum)) {
            getMvpView().showAwardType(R.string.exchange_gold_error_is_not_ten_multiple);
            return;
        }

        //转化的钻石的数量
        if (walletInfo == null) return;
        // Reached only when walletInfo is set; with it null the method returns without any view
        // callback.
        if (goldNum > walletInfo.getDiamondNum()) {
            getMvpView().showAwardType(R.string.exchange_gold_error_diamond_less);
            return;
        }
        // This method sends no request itself; the view receives the checked amount, plus the code
        // when one was given, and decides the next step.
        if (TextUtils.isEmpty(smsCode)) {
            getMvpView().showCoinBalance(goldNum);
        } else {
            getMvpView().showExchangeResult(goldNum, smsCode);
        }
    }

    /**
     * 兑换钻石，不可能需要短信验证
     */
    public void exchangeDirect(String diamondNum) {
        // Parameters are the current uid, the amount string and the auth ticket; the amount is
        // sent as given, with no validation in this method.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("diamondNum", diamondNum);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.changeGold(), params, new OkHttpManager.ResponseCallback<ServiceResult<ExchangeAwardInfo>>() {
            @Override
            public void onResponse(ServiceResult<ExchangeAwardInfo> response) {
                // Success here also needs non-null data, so a success response without data takes
                // the else branch and, being non-null, is shown as an exchange error.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    walletInfo = response.getData();
                    if (getMvpView() != null) {
                        getMvpView().showWalletInfo2(response.getData());
                        getMvpView().showWalletInfo(response.getData());
                        getMvpView().showAwardInfo(response.getData());
                    }
                    // Updated even when no view is attached, so IPayCore holds the new wallet
                    // regardless of the screen.
                    CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(response.getData());
                } else {
                    if (getMvpView() != null && response != null) {
                        getMvpView().showExchangeError(response.getCode(), response.getErrorMessage());
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null && e != null) {
                    // Transport failures are reported with code -1.
                    getMvpView().showExchangeError(-1, e.getMessage());
                }
            }
        });

    }


    public void exchangeWithSms(String diamondNum, String smsCode) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("diamondNum", diamondNum);
        // Same request as exchangeDirect with the SMS code added.
        params.put("smsCode", smsCode);
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        OkHttpManager.getInstance().doPostRequest(UriProvider.changeGold(), params, new OkHttpManager.ResponseCallback<ServiceResult<ExchangeAwardInfo>>() {
            @Override
            public void onResponse(ServiceResult<ExchangeAwardInfo> response) {
                // Unlike exchangeDirect, a successful response with null data is still applied,
                // setting walletInfo to null and passing null to the view and IPayCore.
                if (response != null && response.isSuccess()) {
                    walletInfo = response.getData();
                    if (getMvpView() != null) {
                        getMvpView().showWalletInfo2(response.getData());
                        getMvpView().showWalletInfo(response.getData());
                        getMvpView().showAwardInfo(response.getData());
                    }
                    CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(response.getData());
                } else if (getMvpView() != null && response != null) {
                    getMvpView().showExchangeError(response.getCode(), response.getErrorMessage());
                }
            }

            @Override
            public void onError(Exception e) {
                if (getMvpView() != null) {
                    getMvpView().showExchangeError(-1, e.getMessage());
                }
            }
        });

    }


}
