/*
 * Stand-in for Huawei's task API (com.huawei.hmf.tasks.OnSuccessListener), as used by the Huawei IAP stand-in: an already
 * finished task whose listeners are called on the main thread.
 */
package com.huawei.hmf.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
