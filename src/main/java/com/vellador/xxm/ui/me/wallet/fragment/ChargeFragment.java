/*
 * Sells recharge products and shows the user's gold balance. The presenter loads products and
 * wallet data and calls back into this view. Tapping a product picks a payment route: a Google
 * Play billing flow, a PayerMax web checkout, or a Huawei in-app purchase. Each route first
 * creates an order on the server through RechargeRepository while a shared loading dialog is
 * shown, and its callbacks later dismiss that dialog. Huawei results come back through an EventBus
 * ActivityResultBean or through a purchase restore. The purchase data is then reported to the
 * server together with the charge record id that was saved when the order was created.
 */
package com.vellador.xxm.ui.me.wallet.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.huawei_library.HuaweiPayHelper;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.base.dialog.BaseMvpFragment;
import com.vellador.xxm.bean.response.OrderBean;
import com.vellador.xxm.ui.common.widget.dialog.DialogManager;
import com.vellador.xxm.ui.me.wallet.adapter.ChargeAdapter;
import com.vellador.xxm.ui.me.wallet.adapter.ChargeAdapterV1;
import com.vellador.xxm.ui.me.wallet.model.GooglePaymentHelper;
import com.vellador.xxm.ui.me.wallet.model.PayCallback;
import com.vellador.xxm.ui.mine.MineRepository;
import com.vellador.xxm.ui.wallet.data.ActivityResultBean;
import com.vellador.xxm.ui.wallet.presenter.WalletPresenter;
import com.vellador.xxm.ui.wallet.view.WalletChargeView;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.web.PayWebViewActivity;
import com.vellador.xxm.utils.NumberFormatter;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.pelridor.erban.R;
import com.pelridor.erban.libcommon.base.factory.PresenterBinding;
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.erban.libcommon.widget.ActionSheetItem;
import com.pelridor.xchat_framework.coremanager.CoreClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.ChannelUtils;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.xchat_framework.util.util.LogUtil;
import com.pelridor.xchat_framework.util.util.SafeJson;
import com.zalbevia.WebUrl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.ChannelBean;
import com.zalbevia.pay.bean.ChargeBean;
import com.zalbevia.pay.bean.ChargeInfoBean;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.bean.UserInfo;
import com.velnonex.live.ui.page.room.event.TextHolder;
import com.velnonex.live.utils.LogUtils;
import com.velnonex.live.v2.business.repository.networkapi.RechargeRepository;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MVP view bound to WalletPresenter. The presenter answers through the WalletChargeView callbacks
 * below, such as showChargeInfo, showWalletInfo, showChargeError and hideLoading, and the fragment
 * handles its own clicks in onClick.
 */
@PresenterBinding(WalletPresenter.class)
public class ChargeFragment extends BaseMvpFragment<WalletChargeView, WalletPresenter>
        implements View.OnClickListener, WalletChargeView {

    /**
     * initiate hides this button in both branches of the level check; when it is tapped, onClick
     * requires a selected product before asking the presenter to refresh channels.
     */
    @BindView(R.id.tv_charge)
    TextView btnCharge;
    @BindView(R.id.tv_charge_web)
    TextView btnWebCharge;
    @BindView(R.id.tv_charge_only)
    TextView btnOnlyCharge;
    /**
     * Tapping this starts a manual balance check: it shows the checking dialog, sets
     * checkingCharge and posts a reload through chargeHandler.
     */
    @BindView(R.id.ll_charge_update)
    LinearLayout llChargeUpdate;
    /**
     * Holds the balance formatted by NumberFormatter; both gold-display methods write it.
     */
    @BindView(R.id.tv_gold)
    TextView mTv_gold;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Shown only when the current user's first-charge flag is 0; tapping it opens the first-charge
     * web page.
     */
    @BindView(R.id.rl_first_charge)
    RelativeLayout rl_first_charge;
    /**
     * This and the next three views are hidden when the fragment runs in dialog mode
     * (dialogRechargeType other than -1).
     */
    @BindView(R.id.ll_normal)
    LinearLayout ll_normal;
    @BindView(R.id.tv_charge_tips)
    TextView tv_charge_tips;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.fl_normal)
    FrameLayout fl_normal;
    @BindString(R.string.me_charge)
    String activityTitle;
    @BindView(R.id.webview)
    WebView mWebView;

    private int selectedIndex = 1;
    /**
     * Taken from MineRepository in initiate, falling back to the cached login user; it can remain
     * null.
     */
    private UserInfo userInfo;

    /**
     * Disposed in onDestroyView if it is set and still active.
     */
    private io.reactivex.disposables.Disposable disposable;
    private ChargeAdapter chargeAdapter;
    private ChargeAdapterV1 chargeAdapterV1;
    /**
     * Created lazily by startPay, onChargeFailed and the manual-check click. The order callbacks
     * in the Google and PayerMax paths dismiss it without a null check, so they rely on startPay
     * having created it first.
     */
    private DialogManager loadingDialog;
    /**
     * True only while a manual balance check started from ll_charge_update is pending.
     * onWalletInfoUpdate shows the success toast only in that case and then clears the flag;
     * showError clears it too.
     */
    private boolean checkingCharge;
    private boolean limitChargeReached;
    /**
     * Read from the "isInsideRecharge" argument. When true, showPayChannels offers PayerMax only.
     */
    private boolean insideRecharge;
    /**
     * Read from the "isDialogRecharge" argument, with -1 as the default. Any other value switches
     * initiate to a 3-column grid with ChargeAdapterV1. A value of 0 or 1 makes showPayChannels
     * pay immediately instead of showing a sheet.
     */
    private int dialogRechargeType;
    private String loadingText;
    /**
     * Server charge record id from the Huawei order. It is also stored in SPUtils under the same
     * key, so restoreHuaweiPurchase can attach it to a purchase that is restored after the
     * fragment has been recreated.
     */
    private String chargeRecordId;
    /**
     * Signature of the last Huawei purchase sent to the server; reportHuaweiPurchase uses it to
     * skip a second report of the same purchase.
     */
    private String lastPurchaseSignature;
    /**
     * Resolved once, from the application context, when the fragment object is constructed.
     */
    private String successToast = Utils.getApp().getString(R.string.play_success);
    /**
     * Set by a product tap. The order-creation methods read its chargeProdId, so each of them
     * needs a tap to have happened first.
     */
    private ChargeBean selectedCharge;
    private Realm realm;
    /**
     * The same list instance is handed to both adapters, so the isSelected flags set on a tap show
     * in whichever adapter is attached.
     */
    private List<ChargeBean> chargeList = new ArrayList<>();
    private List<ChannelBean> channelList = new ArrayList<>();
    /**
     * Overwritten by showChargeError. PayerMax is offered, or auto-started for dialog type 1, only
     * while this equals "false", ignoring case.
     */
    private String payStatus = "false";
    RechargeRepository chargeNetApi = new RechargeRepository();
    /**
     * The Google billing helper reports back through this callback, which shows and hides the
     * shared loadingDialog and toasts the result. onDestroy ends its connection and clears the
     * field.
     */
    GooglePaymentHelper payHelper = new GooglePaymentHelper(false, new PayCallback() {
        @Override
        public void showLoading() {
            loadingDialog.showProgressDialog(getActivity(), loadingText);
        }

        @Override
        public void onPaySuccess() {
            ToastUtils.showShort(successToast);
        }

        @Override
        public void hideLoading() {
            loadingDialog.dismissDialog();
        }

        @Override
        public void onPayFailed(String msg) {
            // An empty failure message shows no toast.
            if (ObjectUtils.isNotEmpty(msg))
                ToastUtils.showShort(msg);
        }
    });
    /**
     * Any message posted to this handler reloads wallet info. The manual-check click and error
     * code 202085 in onChargeFailed both use it.
     */
    private ChargeFragment.ChargeHandler chargeHandler = new ChargeFragment.ChargeHandler(this);

    /**
     * Asks for wallet data before the base class inflates the view; the result arrives later
     * through showWalletInfo.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getMvpPresenter().loadWalletInfo(true);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * The payBy methods below are the actions behind the channel sheet entries, and each one
     * funnels into startPay with a channel name.
     */
    private void payByGooglePay() {
        startPay("GooglePay");
    }

    private void payByDefaultChannel() {
        startPay("");
    }

    private void payByPayerMaxChannel() {
        startPay("PayerMax");
    }

    /**
     * Starts the same PayerMax payment as payByPayerMaxChannel; the compensation tip only changes
     * the label of the sheet entry.
     */
    private void payByPayerMaxWithTip() {
        startPay("PayerMax");
    }


    /**
     * Marks only the tapped product as selected, refreshes the list adapter and opens the channel
     * chooser with that product's PayerMax compensation text. Example: tapping position 2 of four
     * products sets the flags to false, false, true, false.
     */
    private void onProductSelected(BaseQuickAdapter adapter, View view, int position) {

        if (CollectionUtils.isEmpty(chargeList)) {
            return;
        }
        selectedCharge = chargeList.get(position);
        selectedIndex = position;
        for (int i = 0; i < chargeList.size(); i++) {
            chargeList.get(i).isSelected = (position == i);
        }

        btnCharge.setTextColor(getResources().getColor(R.color.color_3e3e3e));
        chargeAdapter.notifyDataSetChanged();

        showPayChannels(selectedCharge.getPayerMaxCompensate());

    }

    /**
     * Same selection step for the grid adapter. Instead of opening the chooser directly, it goes
     * through handlePayAction(5), which asks the presenter to refresh channels.
     */
    private void onProductV1Selected(BaseQuickAdapter adapter, View view, int position) {
        if (CollectionUtils.isEmpty(chargeList)) {
            return;
        }
        selectedCharge = chargeList.get(position);
        selectedIndex = position;
        for (int i = 0; i < chargeList.size(); i++) {
            chargeList.get(i).isSelected = (position == i);
        }
        btnCharge.setTextColor(getResources().getColor(R.color.color_3e3e3e));

        chargeAdapterV1.notifyDataSetChanged();

        handlePayAction(5);
    }

    /**
     * Holds the fragment only weakly, so a pending message does not keep a destroyed fragment
     * alive. Message contents are ignored.
     */
    private static class ChargeHandler extends Handler {
        private WeakReference<ChargeFragment> fragmentRef;

        ChargeHandler(ChargeFragment fragment) {
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the fragment has already been collected, the message is dropped.
            if (fragmentRef == null || fragmentRef.get() == null) {
                return;
            }
            fragmentRef.get().getMvpPresenter().loadWalletInfo(true);
        }
    }


    /**
     * Sets only "isInsideRecharge", so a fragment made here reads dialogRechargeType as -1 and
     * uses the single-column normal layout.
     */
    public static Fragment newInstance(Boolean insideRecharge) {
        Fragment fragment = new ChargeFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isInsideRecharge", insideRecharge);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void bindView() {
        super.bindView();
        // Binds the annotated views and strings against the inflated root mView.
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onSetListener() {
        btnCharge.setOnClickListener(this);
        btnWebCharge.setOnClickListener(this);
        btnOnlyCharge.setOnClickListener(this);
        llChargeUpdate.setOnClickListener(this);
        rl_first_charge.setOnClickListener(this);
    }

    /**
     * Makes sure a non-cancelable loading dialog is showing before any network call, because every
     * order callback dismisses it. It then routes on the exact channel name: "GooglePay",
     * "PayerMax", or an empty name for the Huawei order.
     */
    private void startPay(String payChannel) {

        // 判断渠道执行支付
        if (loadingDialog == null) {
            loadingDialog = new DialogManager(getContext());
        }
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.showProgressDialog(getActivity(), loadingText);
        if (payChannel.equals("GooglePay")) {
            createGooglePayOrder(payChannel);
        } else if (payChannel.equals("PayerMax")) {
            createPayerMaxOrder(payChannel);
        } else if (payChannel.equals("")){//华为支付
            createHuaweiOrder(payChannel);
        }
    }

    /**
     * Creates the server order first. On success, the returned charge record id becomes the Google
     * order id; any error or failure is passed to onChargeFailed, with code -1 for a transport
     * error.
     */
    private void createGooglePayOrder(String payChannel) {
        // 1. Create order
        chargeNetApi.createOrder(
                selectedCharge.chargeProdId,
                payChannel,
                new OkHttpManager.ResponseCallback<ServiceResult<OrderBean>>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.logDebugChunked("ChargeFragment", "createOrder e=" + e.getMessage());
                        loadingDialog.dismissDialog();
                        onChargeFailed(-1, getString(R.string.fetch_goodId_fail));
                    }

                    @Override
                    public void onResponse(ServiceResult<OrderBean> response) {
                        // Dismissed before the Google flow starts; from then on, payHelper shows
                        // its own loading through the PayCallback.
                        loadingDialog.dismissDialog();
                        if (response.isSuccess()) {
                            launchGooglePurchase(payChannel, response.getData().getChargeRecordId(), response.getData().getAmount2());
                        } else {
                            onChargeFailed(response.getCode(), getString(R.string.fetch_goodId_fail));
                        }
                    }
                });

    }

    //华为支付
    private void startHuaweiPay(String prodId) {
        // Runs the Huawei purchase for the product id returned by the server. checkHms calls back
        // onReady, which launches the purchase, or onUnavailable, which dismisses the dialog and
        // tells the user to install HMS. Purchase data from the callback goes to
        // reportHuaweiPurchase.
        LogUtils.log("====华为支付===========prodId===" + prodId);
        HuaweiPayHelper huaweiHelper = new HuaweiPayHelper();
        huaweiHelper.setCallback(new HuaweiPayHelper.PayResultCallback() {

            @Override
            public void onPurchaseData(String inAppPurchaseData, String inAppDataSignature) {
                reportHuaweiPurchase(inAppPurchaseData, inAppDataSignature);
            }

            @Override
            public void onUnavailable() {
                if (loadingDialog != null)
                    loadingDialog.dismissDialog();
                ToastUtils.showShort(Utils.getApp().getString(R.string.install_hms));
                LogUtils.log("====该地区不支持华为支付=====");
            }

            @Override
            public void onReady() {
                huaweiHelper.startPurchase(getActivity(), prodId);
            }

        });
        try {
            huaweiHelper.checkHms(getActivity());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Unlike the Google path, it keeps the loading dialog up on success. The dialog is dismissed
     * later, by the report callback or by the result handling in upHwMessage.
     */
    private void createHuaweiOrder(String payChannel) {
        // 1. Create order
        chargeNetApi.createOrderHuaWei(
                selectedCharge.chargeProdId,
                payChannel,
                new OkHttpManager.ResponseCallback<ServiceResult<OrderBean>>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.logDebugChunked("ChargeFragment", "createOrder e=" + e.getMessage());
                        loadingDialog.dismissDialog();
                        onChargeFailed(-1, getString(R.string.fetch_goodId_fail));
                    }

                    @Override
                    public void onResponse(ServiceResult<OrderBean> response) {
                        LogUtil.logDebugChunked("ChargeFragment", "===华为获取订单==" + response);
                        if (response.isSuccess()) {
                            // Kept both in the field and in SPUtils, so the report, including one
                            // made after a restore, can be matched to this server order.
                            chargeRecordId = response.getData().getChargeRecordId();
                            SPUtils.getInstance().put("chargeRecordId", chargeRecordId);
                            LogUtils.log("华为获取订单 chargeRecordId 0", chargeRecordId);
                            startHuaweiPay(response.getData().getChargeProdId());
                        } else {
                            loadingDialog.dismissDialog();
                            onChargeFailed(response.getCode(), getString(R.string.fetch_goodId_fail));
                        }
                    }
                });
    }

    /**
     * Only the "GooglePay" case acts. It puts the server order id and the selected product id on
     * the helper before starting its payment flow.
     */
    private void launchGooglePurchase(String payChannel, String orderId, double amount) {
        switch (payChannel) {
            case "GooglePay":
                payHelper.setOrderId(orderId);
                payHelper.setGoodsId(selectedCharge.chargeProdId);
                payHelper.startPaymentFlow();
                break;
        }
    }

    private void createPayerMaxOrder(String payChannel) {
        String channel = ChannelUtils.getChannel(BasicConfig.INSTANCE.getAppContext());
        if (insideRecharge) {
            if (channel.equalsIgnoreCase("")) {
                payChannel = "";
            } else {
                payChannel = "";
            }
        } else {
            if (channel.equalsIgnoreCase("")) {
                payChannel = "";
            }
        }

        // On success, the server returns a request URL that is opened in PayWebViewActivity; the
        // payment itself finishes in that web page.
        chargeNetApi.createOrder3(
                selectedCharge.chargeProdId,
                payChannel,
                new OkHttpManager.ResponseCallback<ServiceResult<OrderBean>>() {
                    @Override
                    public void onError(Exception e) {
                        LogUtil.logDebugChunked("ChargeFragment", "createOrder e=" + e.getMessage());
                        loadingDialog.dismissDialog();
                        onChargeFailed(-1, getString(R.string.fetch_goodId_fail));

                    }

                    @Override
                    public void onResponse(ServiceResult<OrderBean> response) {
                        loadingDialog.dismissDialog();

                        LogUtil.logDebugChunked("ChargeFragment", "" + response);
                        if (response.isSuccess()) {

                            PayWebViewActivity.start(getContext(), response.getData().getRequestUrl());
                        } else {
                            onChargeFailed(response.getCode(), getString(R.string.fetch_goodId_fail));
                        }
                    }
                });
    }


    /**
     * Called at the end of initiate to pick up Huawei purchases that were never reported. Each
     * restored purchase reloads the saved charge record id, defaulting to "", before it is
     * reported. onReady stays empty because a restore starts no new purchase.
     */
    private void restoreHuaweiPurchase() {
        String channel = ChannelUtils.getChannel(BasicConfig.INSTANCE.getAppContext());
        if (channel.equalsIgnoreCase("")) {
            HuaweiPayHelper huaweiHelper = new HuaweiPayHelper();
            huaweiHelper.setCallback(new HuaweiPayHelper.PayResultCallback() {
                @Override
                public void onPurchaseData(String inAppPurchaseData, String inAppDataSignature) {
                    chargeRecordId = SPUtils.getInstance().getString("chargeRecordId", "");
                    reportHuaweiPurchase(inAppPurchaseData, inAppDataSignature);
                }

                @Override
                public void onUnavailable() {
                    if (loadingDialog != null)
                        loadingDialog.dismissDialog();
                    ToastUtils.showShort(Utils.getApp().getString(R.string.install_hms));
                    LogUtils.log("====该地区不支持华为支付=====");
                }

                @Override
                public void onReady() {

                }

            });
            try {
                huaweiHelper.restorePurchase(getActivity());

            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Sends a Huawei purchase and its signature to the server together with the charge record id.
     * Empty data or an empty signature is ignored.
     */
    private void reportHuaweiPurchase(String inAppPurchaseDataStr, String inAppPurchaseDataSignature) {
        LogUtils.log("===华为====inAppPurchaseDataStr===" + inAppPurchaseDataStr);
        LogUtils.log("===华为====inAppPurchaseDataSignature===" + inAppPurchaseDataSignature);
        LogUtils.log("===华为====chargeRecordId=1==" + chargeRecordId);
        if (TextUtils.isEmpty(inAppPurchaseDataStr) || TextUtils.isEmpty(inAppPurchaseDataSignature)) {
            return;
        }
        // Skips a signature equal to the last one sent, ignoring case, so a purchase that arrives
        // both from the live callback and from a restore is reported only once per fragment
        // instance.
        if (!TextUtils.isEmpty(lastPurchaseSignature) && lastPurchaseSignature.equalsIgnoreCase(inAppPurchaseDataSignature)) {
            return;
        }
        lastPurchaseSignature = inAppPurchaseDataSignature;
        // A null record id is sent as "".
        if (TextUtils.isEmpty(chargeRecordId)) {
            chargeRecordId = "";
        }
        chargeNetApi.createOrderHuaWeiPay(
                inAppPurchaseDataStr,
                inAppPurchaseDataSignature,
                chargeRecordId,
                new OkHttpManager.ResponseCallback<ServiceResult<OrderBean>>() {
                    @Override
                    public void onError(Exception e) {
                        // a restored purchase may be reported before any loading dialog exists
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog();
                        LogUtils.log("ChargeFragment", "===华为支付成功上报服务器结果=onError=" + e);
                    }

                    @Override
                    public void onResponse(ServiceResult<OrderBean> response) {
                        LogUtils.log("ChargeFragment", "===华为支付成功上报服务器结果==" + response);
                        // Shows the shared success text, or else the server's message when there
                        // is one. The dialog is dismissed afterwards in either case.
                        if (response.isSuccess()) {
                            ToastUtils.showShort(successToast);
                        } else {
                            if (!TextUtils.isEmpty(response.getMessage()))
                                ToastUtils.showShort(response.getMessage());
                        }
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog();
                    }
                });
    }

    /**
     * Builds the payment-channel action sheet for the selected product; it does nothing without a
     * selection or an attached activity. Example: not inside recharge, a non-empty app channel,
     * dialogRechargeType -1, payStatus "false" and a compensation text: the sheet lists GooglePay,
     * then PayerMax with that text as its tip.
     */
    private void showPayChannels(final String payerMaxCompensate) {
        if (selectedCharge == null || mActivity == null) {
            return;
        }

        List<ActionSheetItem> data = new ArrayList<>();
        if (insideRecharge) {
            // Inside recharge, PayerMax is the only choice.
            data.add(new ActionSheetItem("PayerMax", () -> payByPayerMaxDialog()));
        } else {
            String channel = ChannelUtils.getChannel(BasicConfig.INSTANCE.getAppContext());
            if (!channel.equalsIgnoreCase("")) {
                // With dialog type 0, payment starts straight away on the store route and no sheet
                // is shown.
                if (dialogRechargeType == 0) {
                    startPay("GooglePay");
                    return;
                }
                data.add(new ActionSheetItem("GooglePay", () -> payByGooglePay()));
            }
            if (channel.equalsIgnoreCase("")) {
                if (dialogRechargeType == 0) {
                    startPay("");
                    return;
                }
                data.add(new ActionSheetItem("", () -> payByDefaultChannel()));
            }
            if (payStatus.equalsIgnoreCase("false")) {
                // With dialog type 1, PayerMax starts straight away.
                if (dialogRechargeType == 1) {
                    startPay("PayerMax");
                    return;
                }
                if (TextUtils.isEmpty(payerMaxCompensate)) {
                    data.add(new ActionSheetItem("PayerMax", () -> payByPayerMaxChannel()));
                } else {
                    data.add(new ActionSheetItem("PayerMax", payerMaxCompensate, () -> payByPayerMaxWithTip()));
                }
            }
        }
        ((BaseActivity) mActivity).getDialogManager().showActionSheet(data, getString(R.string.charge_cancel), false);
    }

    private void payByPayerMaxDialog() {
        startPay("PayerMax");
    }

    @Override
    public void showChargeInfo(ChargeInfoBean chargeInfoBean) {
        if (chargeInfoBean != null) {
            if (chargeInfoBean.getProdList() != null && chargeInfoBean.getProdList().size() > 0) {
                chargeList = chargeInfoBean.getProdList();
                chargeAdapter.setNewData(chargeList);
                chargeAdapterV1.setNewData(chargeList);
            }
            channelList = chargeInfoBean.getChannelList();
        }
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_charge;
    }

    @Override
    protected boolean shouldRegisterCoreClients() {
        return true;
    }

    @Override
    public void showChargeError(String payStatus) {
        this.payStatus = payStatus;
    }

    /**
     * The isAdded check guards against network callbacks that arrive after the fragment is
     * detached. For code 202085, it also reloads the wallet and shows the loading dialog, which
     * onWalletInfoUpdate or showError later dismisses.
     */
    public void onChargeFailed(int code, String msg) {
        if (isAdded()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            if (code == 202085) {
                chargeHandler.sendEmptyMessage(0);
                if (loadingDialog == null) {
                    loadingDialog = new DialogManager(getContext());
                }
                loadingDialog.showProgressDialog(getActivity(), loadingText);
            }
        }
    }

    @Override
    public void showOrderError(String msg) {
        toast(msg);
    }

    @Override
    public void hideLoading() {
        showPayChannels("");
    }

    @Override
    public void showPayError(String error) {
        toast(error);
    }

    @Override
    public void showWalletInfo(WalletInfo walletInfo) {
        this.getActivity().runOnUiThread(() -> updateGoldDisplayNow(walletInfo));
    }

    @Override
    public void initiate() {
        Realm.init(getContext());
        EventBus.getDefault().register(this);
        insideRecharge = getArguments().getBoolean("isInsideRecharge", false);
        dialogRechargeType = getArguments().getInt("isDialogRecharge", -1);
        realm = Realm.getDefaultInstance();
        CoreManager.getCore(VersionsCore.class).getConfig();
        loadingText = getString(R.string.loading_toast_02);

        chargeAdapter = new ChargeAdapter();
        chargeAdapterV1 = new ChargeAdapterV1(getActivity());

        // Dialog mode uses the grid adapter in three columns; otherwise it is a single-column list
        // with ChargeAdapter.
        if (dialogRechargeType != -1) {
            // 3 items per row
            mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3, GridLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(chargeAdapterV1);
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 1, GridLayoutManager.VERTICAL, false));
            mRecyclerView.setAdapter(chargeAdapter);
        }
        chargeAdapter.setOnItemClickListener((adapter, view, position) -> {
            onProductSelected(adapter, view, position);
        });
        chargeAdapterV1.setOnItemClickListener((adapter, view, position) -> {
            onProductV1Selected(adapter, view, position);
        });

        getMvpPresenter().checkPayerMaxSwitch();
        getMvpPresenter().requestCharge(insideRecharge);

        // If no current user is found, it falls back to the cached login user, and then to level 0
        // below.
        userInfo = new MineRepository().getCurrentUserInfo();
        if (userInfo == null) {
            userInfo = new UserCoreImpl().getCacheLoginUserInfo();
        }
        int experLevel = userInfo == null ? 0 : userInfo.getExperLevel();

        SafeJson cfg = CoreManager.getCore(VersionsCore.class).getConfigData();
        String limitLevel = cfg.getStringOrEmpty("limitChargeLevel");
        LogUtil.logDebugChunked("ChargeFragment", ": googleChannel=" + cfg.getStringOrEmpty("googleChannel"));
        // Example: limitChargeReached becomes true for "limitChargeLevel" "10" and experience
        // level 12, since 10 < 12. Both branches hide the same three buttons; only the flag
        // differs.
        if (!TextUtils.isEmpty(limitLevel) && Integer.parseInt(limitLevel) < experLevel) {
            btnWebCharge.setVisibility(View.GONE);
            btnCharge.setVisibility(View.GONE);
            btnOnlyCharge.setVisibility(View.GONE);
            limitChargeReached = true;
        } else {
            limitChargeReached = false;
            btnOnlyCharge.setVisibility(View.GONE);
            btnWebCharge.setVisibility(View.GONE);
            btnCharge.setVisibility(View.GONE);
        }
        if (dialogRechargeType != -1) {
            ll_normal.setVisibility(View.GONE);
            tv_charge_tips.setVisibility(View.GONE);
            tv_tips.setVisibility(View.GONE);
            fl_normal.setVisibility(View.GONE);
        } else {
            ll_normal.setVisibility(View.VISIBLE);
            tv_charge_tips.setVisibility(View.VISIBLE);
            tv_tips.setVisibility(View.VISIBLE);
            fl_normal.setVisibility(View.VISIBLE);
        }

        if (userInfo != null) {
            // The first-charge banner appears only for a known user whose first-charge flag is 0.
            if (userInfo.getIsFirstCharge() == 0) {
                rl_first_charge.setVisibility(View.VISIBLE);
            } else {
                rl_first_charge.setVisibility(View.GONE);
            }
        } else {
            rl_first_charge.setVisibility(View.GONE);
        }

        // Runs last, after the views and adapters are ready, so restored purchases can use the
        // loading dialog and the report path.
        restoreHuaweiPurchase();

    }

    /**
     * Sets the label and posts the same formatted text as a TextHolder event, so subscribers
     * elsewhere show the same balance. A null wallet changes nothing.
     */
    private void updateGoldDisplay(final WalletInfo walletInfo) {
        if (walletInfo == null) return;
        mTv_gold.setText(NumberFormatter.formatInteger(walletInfo.getGoldNum()));
        EventBus.getDefault().post(new TextHolder(NumberFormatter.formatInteger(walletInfo.getGoldNum())));
    }

    /**
     * Same update as updateGoldDisplay; showWalletInfo calls it.
     */
    private void updateGoldDisplayNow(final WalletInfo walletInfo) {
        mTv_gold.setText(NumberFormatter.formatInteger(walletInfo.getGoldNum()));
        EventBus.getDefault().post(new TextHolder(NumberFormatter.formatInteger(walletInfo.getGoldNum())));
    }

    @Override
    public void showError(String errorMsg) {
        toast(errorMsg);
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        checkingCharge = false;
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo userInfo) {
    }

    @CoreClient(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        userInfo.getUid();
        CoreManager.getCore(IAuthCore.class).getCurrentUid();
    }

    /**
     * Delivered through the core client registration that shouldRegisterCoreClients enables. The
     * success toast appears only when the update answers a manual check.
     */
    @CoreClient(coreClientClass = IPayCoreClient.class)
    public void onWalletInfoUpdate(final WalletInfo walletInfo) {
        LogUtil.logInfoChunked("ChargeFragment", ": onWalletInfoUpdate=");
        this.getActivity().runOnUiThread(() -> updateGoldDisplay(walletInfo));

        if (checkingCharge) {
            toast(getString(R.string.charge_check_success));
        }
        if (loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
        checkingCharge = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_charge_only:
            case R.id.tv_charge:
                if (selectedCharge == null) {
                    toast(getString(R.string.charge_tips));
                    return;
                }
                // Both charge buttons need a selected product; after that, the channel choice goes
                // through the presenter.
                getMvpPresenter().refreshChannels();
                break;
            case R.id.tv_charge_web:
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                String language = LanguageUtils.getCurrentLanguage();
                // Builds the browser URL from WEB_ACTIVITY, the current language and the user's
                // number. Example: language "en" and number 123 give WEB_ACTIVITY +
                // "en.html?erbanNo=123".
                Uri uri = Uri.parse(WebUrl.WEB_ACTIVITY + language + ".html" + "?erbanNo=" + userInfo.getErbanNo());
                intent.setData(uri);
                // Opens the URL directly when an app can handle it, and otherwise wraps the intent
                // in a chooser.
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    intent = Intent.createChooser(intent, "Please select a browser");
                    startActivity(intent);
                }
                break;
            case R.id.rl_first_charge:
                //引导首充
                CommonWebViewActivity.start(getActivity(), WebUrl.RECHARGEH5);
                break;
            case R.id.ll_charge_update:
                if (loadingDialog == null) {
                    loadingDialog = new DialogManager(getContext());
                }
                // Uses the checking text rather than loadingText. The dialog stays up until the
                // wallet reload answers through onWalletInfoUpdate or showError.
                loadingDialog.showProgressDialog(getActivity(), getString(R.string.charge_checking));
                checkingCharge = true;
                chargeHandler.sendEmptyMessage(0);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getMvpPresenter().loadWalletInfo(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
        if (payHelper != null) {
            payHelper.endConnection();
        }
        payHelper = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        chargeHandler.removeCallbacksAndMessages(null);
        if (loadingDialog != null)
            loadingDialog.dismissDialog();
    }

    /**
     * Receives activity results relayed over EventBus on the main thread. The switch uses the
     * result's getResultCode value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void upHwMessage(ActivityResultBean result) {
        int requestCode = result.getResultCode();
        Intent data = result.getData();
        switch (requestCode) {
            // Huawei purchase request
            case 4002:
                if (data == null) {
                    return;
                }
                LogUtils.log("====华为支付===========getActivity()===" + getActivity());
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Parses the Huawei IAP result from the returned intent; this needs a live
                // activity, which the check above ensures.
                PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
                LogUtils.log("====华为支付===========resultInfo.getReturnCode()===" + purchaseResultInfo.getReturnCode());
                switch (purchaseResultInfo.getReturnCode()) {

                    // A cancelled purchase only dismisses the loading dialog.
                    case OrderStatusCode.ORDER_STATE_CANCEL:
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog();
                        break;

                    case OrderStatusCode.ORDER_PRODUCT_OWNED:  // 表示该商品已购买
                    // An owned product or a failed order dismisses the dialog and queries owned
                    // purchases with no callback.
                    case OrderStatusCode.ORDER_STATE_FAILED:
                        if (loadingDialog != null)
                            loadingDialog.dismissDialog();
                        HuaweiPayHelper.queryOwnedPurchases(activity, null);
                        break;

                    case OrderStatusCode.ORDER_STATE_SUCCESS: // 支付成功
                        // A successful purchase is reported through the static helper with its
                        // purchase data and signature.
                        HuaweiPayHelper.reportPurchase(activity, purchaseResultInfo.getInAppPurchaseData(), purchaseResultInfo.getInAppDataSignature());
                        break;

                    default:
                        break;

                }
                break;
            default:
                break;
        }
    }

    /**
     * Only action type 5 does anything: it asks the presenter to refresh the payment channels.
     */
    public void handlePayAction(int actionType) {
        if (actionType == 5) {
            getMvpPresenter().refreshChannels();
        }
    }

}
