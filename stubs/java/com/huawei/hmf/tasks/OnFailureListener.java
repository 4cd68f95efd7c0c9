/*
 * Stand-in for Huawei's task API (com.huawei.hmf.tasks.OnFailureListener), as used by the Huawei IAP stand-in: an already
 * finished task whose listeners are called on the main thread.
 */
package com.huawei.hmf.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
