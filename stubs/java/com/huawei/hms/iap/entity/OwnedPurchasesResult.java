/*
 * Stand-in for Huawei IAP (com.huawei.hms.iap.entity.OwnedPurchasesResult). Nothing is bought here: the environment is ready, the purchase
 * page is an activity the caller starts for a result, and a purchase result is not a success
 * unless the result intent a test hands back says so. No purchases are owned.
 */
package com.huawei.hms.iap.entity;

import java.util.List;

public class OwnedPurchasesResult {
    private final List<String> inAppPurchaseDataList;
    private final List<String> inAppSignature;

    public OwnedPurchasesResult(List<String> inAppPurchaseDataList, List<String> inAppSignature) {
        this.inAppPurchaseDataList = inAppPurchaseDataList;
        this.inAppSignature = inAppSignature;
    }

    public List<String> getInAppPurchaseDataList() {
        return inAppPurchaseDataList;
    }

    public List<String> getInAppSignature() {
        return inAppSignature;
    }
}
