/*
 * Stand-in for Huawei IAP (com.huawei.hms.iap.entity.OrderStatusCode). Nothing is bought here: the environment is ready, the purchase
 * page is an activity the caller starts for a result, and a purchase result is not a success
 * unless the result intent a test hands back says so. No purchases are owned.
 */
package com.huawei.hms.iap.entity;

public final class OrderStatusCode {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_STATE_CANCEL = 60000;
    public static final int ORDER_STATE_PARAM_ERROR = 60001;
    public static final int ORDER_STATE_NET_ERROR = 60005;
    public static final int ORDER_HWID_NOT_LOGIN = 60050;
    public static final int ORDER_PRODUCT_OWNED = 60051;
    public static final int ORDER_PRODUCT_NOT_OWNED = 60052;
    public static final int ORDER_PRODUCT_CONSUMED = 60053;

    private OrderStatusCode() {
    }
}
