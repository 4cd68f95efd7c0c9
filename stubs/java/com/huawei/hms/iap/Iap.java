/*
 * Stand-in for Huawei IAP (com.huawei.hms.iap.Iap). Nothing is bought here: the environment is ready, the purchase
 * page is an activity the caller starts for a result, and a purchase result is not a success
 * unless the result intent a test hands back says so. No purchases are owned unless a test's own
 * call to {@link #ownPurchase} says so.
 */
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;
import java.util.List;

public class Iap {

    /** Action of the purchase page the stand-in starts. */
    public static final String ACTION_PURCHASE = "com.huawei.hms.iap.action.PURCHASE";
    /** Extras of the purchase page's result intent that parsePurchaseResultInfoFromIntent reads. */
    public static final String EXTRA_RETURN_CODE = "returnCode";
    public static final String EXTRA_PURCHASE_DATA = "inAppPurchaseData";
    public static final String EXTRA_DATA_SIGNATURE = "inAppDataSignature";

    private static final List<String> ownedData = new ArrayList<>();
    private static final List<String> ownedSignatures = new ArrayList<>();

    /** For tests: the store holds a purchase that was paid and not delivered yet. */
    public static synchronized void ownPurchase(String inAppPurchaseData, String inAppDataSignature) {
        ownedData.add(inAppPurchaseData);
        ownedSignatures.add(inAppDataSignature);
    }

    /** For tests: the store holds no purchases again. */
    public static synchronized void clearOwnedPurchases() {
        ownedData.clear();
        ownedSignatures.clear();
    }

    public static IapClient getIapClient(Activity activity) {
        return new Client(activity);
    }

    private static final class Client implements IapClient {
        private final Activity activity;

        Client(Activity activity) {
            this.activity = activity;
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            return Task.success(new IsEnvReadyResult(OrderStatusCode.ORDER_STATE_SUCCESS));
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            Intent page = new Intent(ACTION_PURCHASE)
                    .setPackage(activity.getPackageName())
                    .putExtra("productId", req.getProductId())
                    .putExtra("priceType", req.getPriceType())
                    .putExtra("developerPayload", req.getDeveloperPayload());
            return Task.success(new PurchaseIntentResult(new Status(0, page)));
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            synchronized (Iap.class) {
                return Task.success(new OwnedPurchasesResult(new ArrayList<>(ownedData), new ArrayList<>(ownedSignatures)));
            }
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            if (data == null) {
                return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_FAILED, null, null);
            }
            return new PurchaseResultInfo(
                    data.getIntExtra(EXTRA_RETURN_CODE, OrderStatusCode.ORDER_STATE_CANCEL),
                    data.getStringExtra(EXTRA_PURCHASE_DATA),
                    data.getStringExtra(EXTRA_DATA_SIGNATURE));
        }
    }
}
