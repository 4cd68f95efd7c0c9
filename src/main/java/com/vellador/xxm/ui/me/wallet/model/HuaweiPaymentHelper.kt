/*
 * Starts Huawei in-app payment, but only on the huawei channel. The purchase data and signature
 * that come back, together with a chargeRecordId read from SPUtils, are sent to
 * RechargeRepository.createOrderHuaWeiPay. The result of that upload is only logged.
 */
package com.vellador.xxm.ui.me.wallet.model

import android.app.Activity
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.example.huawei_library.HuaweiPayHelper
import com.vellador.xxm.bean.response.OrderBean
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.pelridor.xchat_framework.util.util.ChannelUtils
import com.velnonex.live.utils.LogUtils
import com.velnonex.live.v2.business.repository.networkapi.RechargeRepository

class HuaweiPaymentHelper{

    private fun uploadInAppPurchase(
       chargeRecordId: String,
        inAppPurchaseDataStr: String,
        inAppPurchaseDataSignature: String
    ) {
        LogUtils.log("===华为====inAppPurchaseDataStr===$inAppPurchaseDataStr")
        LogUtils.log("===华为====inAppPurchaseDataSignature===$inAppPurchaseDataSignature")
        LogUtils.log("===华为====chargeRecordId=1==$chargeRecordId")
        // Nothing is sent unless both the purchase data and the signature are non-empty.
        // chargeRecordId may be "".
        if (TextUtils.isEmpty(inAppPurchaseDataStr) || TextUtils.isEmpty(inAppPurchaseDataSignature)) {
            return
        }
        val rechargeRepository = RechargeRepository()
        rechargeRepository.createOrderHuaWeiPay(
            inAppPurchaseDataStr, inAppPurchaseDataSignature, chargeRecordId,
            HuaweiUploadCallback()
        )
    }

    fun startHuaweiPay(activity: Activity) {
        // 判断是否为华为渠道
        if (!ChannelUtils.getChannel(BasicConfig.INSTANCE.appContext).equals("huawei", ignoreCase = true)) {
            return
        }

        val huaweiPayHelper = HuaweiPayHelper()
        huaweiPayHelper.setCallback(object : HuaweiPayHelper.PayResultCallback {

            override fun onPurchaseData(inAppPurchaseDataStr: String, inAppPurchaseDataSignature: String) {
                // The id is read when the callback runs, so it must already be saved under
                // "chargeRecordId" in the default SPUtils store; otherwise it is "".
                val chargeRecordId = SPUtils.getInstance().getString("chargeRecordId", "")
                uploadInAppPurchase(chargeRecordId, inAppPurchaseDataStr, inAppPurchaseDataSignature)
            }

            override fun onUnavailable() {
                // Shows the install_hms prompt when HMS payment is unavailable.
                ToastUtils.showShort(Utils.getApp().getString(R.string.install_hms))
                LogUtils.log("====该地区不支持华为支付=====")
            }

            override fun onCancel() {
            }

        })
        // Exceptions from startPay are printed and swallowed, so the caller sees no failure.
        try {
            huaweiPayHelper.startPay(activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Both results are only logged; neither triggers a retry or a UI update.
     */
    private class HuaweiUploadCallback : OkHttpManager.ResponseCallback<ServiceResult<OrderBean>>() {

        override fun onError(e: Exception) {
            LogUtils.log("===华为====补单上报失败=1==")
        }

        override fun onResponse(response: ServiceResult<OrderBean>) {
            LogUtils.log("===华为====补单上报成功=1==$response")
        }
    }

}
