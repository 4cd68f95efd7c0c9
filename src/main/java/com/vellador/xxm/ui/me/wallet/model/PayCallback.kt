/*
 * Receives loading-state and payment-result events from GooglePaymentHelper.
 */
package com.vellador.xxm.ui.me.wallet.model

/**
 * **描述:**  支付回调
 */
interface PayCallback {
    fun showLoading()

    fun hideLoading()

    fun onPaySuccess()

    fun onPayFailed(msg: String?)

}
