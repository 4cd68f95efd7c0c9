package com.velnonex.live.v2.business.repository.networkapi

import com.vellador.xxm.bean.response.OrderBean
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager.ResponseCallback
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.velnonex.live.network.base.BaseHttpApi

/**
 * 充值模块
 */
class RechargeRepository:BaseHttpApi() {

    /**
     * Posts product and pay channel; the order arrives only through netCallBack.
     */
    fun createOrder(prodId: String, channel: String, netCallBack: ResponseCallback<ServiceResult<OrderBean>>) {
        val map: MutableMap<String, String> = HashMap(15)
        map["prodId"] = prodId
        map["payChannel"] = channel
        post(UriProvider.createOrder(), map, netCallBack)
    }

    fun createOrder3(prodId: String, channel: String, netCallBack: ResponseCallback<ServiceResult<OrderBean>>) {
        val map: MutableMap<String, String> = HashMap(16)
        map["prodId"] = prodId
        map["payChannel"] = channel
        // paySource is always "0" here and in createOrderHuaWei; createOrder sends none.
        map["paySource"] = "0"
        post(UriProvider.createOrder3(), map, netCallBack)
    }

    fun createOrderHuaWei(prodId: String, channel: String, netCallBack: ResponseCallback<ServiceResult<OrderBean>>) {
        val map: MutableMap<String, String> = HashMap(16)
        map["prodId"] = prodId
        map["payChannel"] = channel
        map["paySource"] = "0"
        post(UriProvider.createOrderHuaWei(), map, netCallBack)
    }

    /**
     * Arguments go out under other keys: prodId as content, channel as sign, chargeProdId as
     * orderId. Callers must pass them in that order.
     */
    fun createOrderHuaWeiPay(prodId: String, channel: String,chargeProdId: String, netCallBack: ResponseCallback<ServiceResult<OrderBean>>) {
        val map: MutableMap<String, String> = HashMap(16)
        map["content"] = prodId
        map["sign"] = channel
        map["orderId"] = chargeProdId
        post(UriProvider.createOrderHuaWeiPay(), map, netCallBack)
    }
}
