package com.example.huawei_library;

import android.app.Activity;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;

import java.util.List;

/**
 * Huawei in-app purchases of consumable products. The purchase page answers the activity with
 * request code {@link #REQ_CODE_BUY}; the activity hands a successful result to
 * {@link #reportPurchase}, which passes the purchase data to the callback of the purchase in
 * progress. Owned purchases that were never delivered are passed on by {@link #restorePurchase}.
 */
public class HuaweiPayHelper {

    public static final int REQ_CODE_BUY = 4002;

    public interface PayResultCallback {
        void onPurchaseData(String inAppPurchaseData, String inAppDataSignature);

        void onUnavailable();

        default void onReady() {
        }

        default void onCancel() {
        }
    }

    /** Callback of the purchase in progress; a result reported later goes to it. */
    private static PayResultCallback pendingCallback;

    private PayResultCallback callback;

    public void setCallback(PayResultCallback callback) {
        this.callback = callback;
    }

    /**
     * Tells the callback whether Huawei payments can be used on this device: onReady or
     * onUnavailable.
     */
    public void checkHms(Activity activity) {
        Iap.getIapClient(activity).isEnvReady()
                .addOnSuccessListener(result -> {
                    if (callback != null) {
                        callback.onReady();
                    }
                })
                .addOnFailureListener(e -> {
                    if (callback != null) {
                        callback.onUnavailable();
                    }
                });
    }

    /**
     * Opens the purchase page of a consumable product.
     */
    public void startPurchase(Activity activity, String productId) {
        pendingCallback = callback;
        PurchaseIntentReq req = new PurchaseIntentReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        req.setProductId(productId);
        Iap.getIapClient(activity).createPurchaseIntent(req)
                .addOnSuccessListener(result -> {
                    if (result.getStatus() != null && result.getStatus().hasResolution()) {
                        result.getStatus().startResolutionForResult(activity, REQ_CODE_BUY);
                    } else if (callback != null) {
                        callback.onCancel();
                    }
                })
                .addOnFailureListener(e -> {
                    if (callback != null) {
                        callback.onUnavailable();
                    }
                });
    }

    /**
     * Passes owned purchases that were not delivered yet to the callback.
     */
    public void restorePurchase(Activity activity) {
        pendingCallback = callback;
        queryOwnedPurchases(activity, callback);
    }

    /**
     * Checks the environment first, then restores what was bought and not delivered.
     */
    public void startPay(Activity activity) {
        Iap.getIapClient(activity).isEnvReady()
                .addOnSuccessListener(result -> restorePurchase(activity))
                .addOnFailureListener(e -> {
                    if (callback != null) {
                        callback.onUnavailable();
                    }
                });
    }

    /**
     * Passes every owned consumable purchase to {@code callback}, or, when it is null, to the
     * callback of the purchase in progress.
     */
    public static void queryOwnedPurchases(Activity activity, PayResultCallback callback) {
        PayResultCallback target = callback != null ? callback : pendingCallback;
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        Iap.getIapClient(activity).obtainOwnedPurchases(req)
                .addOnSuccessListener(result -> deliver(result, target));
    }

    /**
     * Hands the data of a successful purchase to the callback of the purchase in progress.
     */
    public static void reportPurchase(Activity activity, String inAppPurchaseData, String inAppDataSignature) {
        if (pendingCallback != null) {
            pendingCallback.onPurchaseData(inAppPurchaseData, inAppDataSignature);
        }
    }

    private static void deliver(OwnedPurchasesResult result, PayResultCallback target) {
        if (target == null || result == null) {
            return;
        }
        List<String> data = result.getInAppPurchaseDataList();
        List<String> signatures = result.getInAppSignature();
        if (data == null || signatures == null) {
            return;
        }
        for (int i = 0; i < data.size() && i < signatures.size(); i++) {
            target.onPurchaseData(data.get(i), signatures.get(i));
        }
    }
}
