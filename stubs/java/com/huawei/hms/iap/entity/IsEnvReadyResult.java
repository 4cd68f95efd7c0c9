/*
 * Stand-in for Huawei IAP (com.huawei.hms.iap.entity.IsEnvReadyResult). Nothing is bought here: the environment is ready, the purchase
 * page is an activity the caller starts for a result, and a purchase result is not a success
 * unless the result intent a test hands back says so. No purchases are owned.
 */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
    private final int returnCode;

    public IsEnvReadyResult(int returnCode) {
        this.returnCode = returnCode;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
