/*
 * Drives one in-app purchase through the Play Billing client. start only connects; on setup
 * success the code either queries the single SKU held in goodsId or, in history mode, lists the
 * in-app purchases the user already owns. The SKU query opens the purchase sheet tagged with
 * orderId, and purchase updates flow into handlePurchase. There, bought items are consumed and
 * sent to the server through ActivityApi.submitInfo, while other states go to uploadPurchaseToken.
 * Results reach the PayCallback through finishPayment and reportFailure. setGoodsId and setOrderId
 * must be called before start, because the SKU query and the billing flow read those fields.
 */
package com.vellador.xxm.ui.me.wallet.model

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ObjectUtils
import com.blankj.utilcode.util.Utils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.auth.IAuthCore
import com.velnonex.live.XBaseApplication
import com.velnonex.live.utils.LogUtils
import com.vellador.xxm.api.ActivityApi
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * historyMode switches the class to recovery only. No loading is shown at start, setup success
 * goes to queryHistoryOrders instead of the SKU query, and reportFailure and finishPayment return
 * without touching the callback or the server. callback may be null, and every use of it is
 * null-safe.
 */
class GooglePaymentHelper(private val historyMode: Boolean, private val callback: PayCallback?) :
    BillingClientStateListener, ConsumeResponseListener, SkuDetailsResponseListener,
    PurchasesUpdatedListener {
    /**
     * Bound to the main looper so that postToMain runs the SKU query on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var orderId: String? = ""
    /**
     * The only SKU queried; a null value becomes an empty SKU id in the query list.
     */
    private var goodsId: String? = ""
    private var connected: Boolean = false
    /**
     * Holds the first purchase of the latest update that was not an empty OK result; it is null
     * when that list is null.
     */
    private var lastPurchase: Purchase? = null
    /**
     * Assigned by createBillingClient from init, so it exists before any other method runs;
     * calling createBillingClient again replaces it.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Building the client at construction lets startPaymentFlow call startConnection without a
     * null check.
     */
    init {
        createBillingClient()
    }

    fun start() {
        startPaymentFlow()
    }

    /**
     * Only opens the connection; the rest of the flow continues in onBillingSetupFinished.
     */
    fun startPaymentFlow() {
        LogUtil.logDebugChunked(TAG, "$this startConnectionPaymentServe===>orderId=$orderId,goodsId=$goodsId")
        if (!historyMode) {
            callback?.showLoading()
        }
        billingClient.startConnection(this)
    }

    /**
     * A non-OK setup reports failure stage 1 and shows Play's debugMessage to the user.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        LogUtil.logDebugChunked(TAG, "$this onBillingSetupFinished==>billingResult=" + GsonUtils.toJson(billingResult))
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            connected = true
            if (historyMode) {
                queryHistoryOrders()
            } else {
                querySkuDetailsAsync()
            }
        } else {
            connected = false
            reportFailure(
                "1=The connection to Google Play failed google:" + GsonUtils.toJson(billingResult),
                billingResult.debugMessage
            )
        }
    }

    /**
     * Fires when the service link drops; no reconnect is attempted, and the user sees the
     * localized start_google_play_fail text.
     */
    override fun onBillingServiceDisconnected() {
        connected = false
        reportFailure("1=The connection to Google Play failed", Utils.getApp().getString(R.string.start_google_play_fail))
    }

    /**
     * 查询商品成功, 关闭loading, 调起谷歌支付
     */
    override fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?) {
        LogUtil.logDebugChunked(TAG, "$this onSkuDetailsResponse===>BillingResult=" + GsonUtils.toJson(billingResult))
        LogUtil.logDebugChunked(TAG, "$this onSkuDetailsResponse===>MutableList<SkuDetails>=" + GsonUtils.toJson(skuDetailsList))
        // An OK result with a null or empty list falls to the else branch and is reported as stage
        // 2, a failed query.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && ObjectUtils.isNotEmpty(skuDetailsList)) {
            //skuDetailsList内只有点击的那个goods的details
            if (ObjectUtils.isNotEmpty(skuDetailsList)) {
                LogUtil.logDebugChunked(TAG, "$this succeed: google查询有该商品，显示购买屏!")
                skuDetailsList?.let { launchBillingFlow(it) }
            } else {
                LogUtil.logDebugChunked(TAG, "$this fail: google查询结果没有该商品!")
                reportFailure(
                    "3=Google side: The query results do not have the item google:" + GsonUtils.toJson(billingResult),
                    Utils.getApp().getString(R.string.check_goods_fail)
                )
            }
        } else {
            LogUtil.logDebugChunked(TAG, "$this fail: google查询失败!")
            reportFailure(
                "2=Google side: The query for the item failed google:" + GsonUtils.toJson(billingResult),
                Utils.getApp().getString(R.string.check_goods_fail)
            )
        }
    }

    /**
     * 调起谷歌支付窗, 已拥有该商品时查询历史订单
     */
    private fun launchBillingFlow(skuDetailsList: List<SkuDetails>) {
        callback?.hideLoading()
        val flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetailsList[0])
            .setObfuscatedAccountId(orderId ?: "")
            .build()
        // The purchase outcome arrives later through onPurchasesUpdated. An ITEM_ALREADY_OWNED
        // code here means an earlier purchase of this SKU is still unconsumed, so the owned
        // purchases are processed instead.
        val responseCode = billingClient.launchBillingFlow(ActivityUtils.getTopActivity(), flowParams)
        if (responseCode.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            queryHistoryOrders()
        }
    }

    /**
     * 支付完成可以在 onPurchasesUpdated 中获取支付结果
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // An OK result with no purchases returns before logging, so no callback fires.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && (purchases == null || purchases.isEmpty())) {
            return
        }
        lastPurchase = purchases?.firstOrNull()
        LogUtil.logDebugChunked(TAG, "$this onPurchasesUpdated===>BillingResult=" + GsonUtils.toJson(billingResult))
        LogUtil.logDebugChunked(TAG, "$this onPurchasesUpdated===>List<Purchase>=" + GsonUtils.toJson(purchases))
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> for (purchase in purchases.orEmpty()) {
                handlePurchase(purchase)
            }
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryHistoryOrders()
            // Cancel shows play_cancel; any other code shows play_fail as stage 5.
            BillingClient.BillingResponseCode.USER_CANCELED -> reportFailure(
                "4=Google side: The user cancels the payment google:" + GsonUtils.toJson(billingResult),
                Utils.getApp().getString(R.string.play_cancel)
            )
            else -> reportFailure(
                "5=Google side: The user purchase failed google:" + GsonUtils.toJson(billingResult),
                Utils.getApp().getString(R.string.play_fail)
            )
        }
    }

    /**
     * Returns the id set at launch, for example "A1" when orderId was "A1", or "" when the
     * purchase carries no account identifiers.
     */
    private fun getObfuscatedAccountId(purchase: Purchase): String {
        return purchase.accountIdentifiers?.let { it.obfuscatedAccountId.toString() } ?: ""
    }

    /**
     * 已支付的订单先消耗再上报服务器验签，其余状态上报补单
     */
    private fun handlePurchase(purchase: Purchase) {
        LogUtils.log("Google--purchase.purchaseState",purchase.purchaseState)
        // Consuming and verifying both start asynchronously, so the server request goes out
        // without waiting for the consume result.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            //消耗消耗型商品
            acknowledgePurchase(purchase)
            //告诉服务器, 这个订单支付成功了快去验签
            verifyPurchase(purchase)
        } else {
            uploadPurchaseToken(getObfuscatedAccountId(purchase))
        }
    }


    /**
     * 消耗该订单, 结果在 onConsumeResponse 中返回
     */
    private fun acknowledgePurchase(purchase: Purchase) {
        // Consuming by purchase token lets the same consumable SKU be bought again; the result
        // comes back through onConsumeResponse.
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.consumeAsync(consumeParams, this)
    }

    //messaging
    private fun postToMain(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    private fun verifyPurchase(purchase: Purchase) {
        LogUtil.logDebugChunked(TAG, "$this verifyPurchase===>>purchase$purchase")
        // This local shadows the orderId field: it holds Play's order id, while purchaseOrderId
        // holds the app's own order key.
        val orderId = purchase.orderId//google的orderID
        val skuList = purchase.skus
        val purchaseToken = purchase.purchaseToken
        val purchaseOrderId = getObfuscatedAccountId(purchase)
        LogUtils.log("Google支付上报服务器skus", skuList)
        LogUtils.log("Google支付上报服务器purchaseOrderId", purchaseOrderId)
        LogUtils.log("Google支付上报服务器purchaseToken", purchaseToken)
        LogUtils.log("Google支付上报服务器googleOrderId", orderId)
        // Sends one submitInfo request per SKU in the purchase, each with its own observer, so a
        // purchase with two SKUs sends two reports.
        for (sku in skuList) {
            ActivityApi.getInstance().submitInfo(sku, purchaseOrderId, purchaseToken, orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ServiceResult<*>> {
                    override fun onSubscribe(d: Disposable) {
                        callback?.showLoading()
                    }

                    // Only logs; user-visible success comes from onConsumeResponse, not from this
                    // request.
                    override fun onSuccess(serviceResult: ServiceResult<*>) {
                        LogUtils.log("Google支付上报服务器onSuccess", GsonUtils.toJson(serviceResult))
                        LogUtil.logDebugChunked(TAG, "$this onSuccess===>serviceResult=" + GsonUtils.toJson(serviceResult))
                    }

                    // Reported as stage 7 with a null user message.
                    override fun onError(e: Throwable) {
                        LogUtils.log("Google支付上报服务器onError", e.toString())
                        LogUtil.logInfoChunked(TAG, "$this onError===>e= ${e.message}")
                        callback?.hideLoading()
                        reportFailure(
                            "7=Service side: The validation purchase failed error:" + e.message,
                            null
                        )
                    }
                })
        }
    }

    override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
        LogUtil.logDebugChunked(TAG, "$this onConsumeResponse===>billingResult=" + GsonUtils.toJson(billingResult))
        when (billingResult.responseCode) {
            // Success is signalled once consumption succeeds, whatever the server verification
            // returns.
            BillingClient.BillingResponseCode.OK -> finishPayment()
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> queryHistoryOrders()
            else -> reportFailure(
                "6=Google side: Consumption failed google:" + GsonUtils.toJson(billingResult),
                billingResult.debugMessage
            )
        }
    }

    private fun queryHistoryOrders() {
        // A synchronous query of the in-app purchases the client already holds; it runs from the
        // sheet launch, purchase updates, consumption and history mode.
        val purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)
        LogUtil.logDebugChunked(TAG, "$this queryHistoryOrders===>purchasesResult=" + GsonUtils.toJson(purchasesResult))
        LogUtils.log("Google-purchasesList", purchasesResult.purchasesList)
        val orderList = purchasesResult.purchasesList
        if (orderList == null || orderList.isEmpty()) {
            // The connection is ended on the empty path too, so a later start must reconnect.
            billingClient.endConnection()
            return
        }
        LogUtils.log("Google-orderList", orderList)
        for (purchase in orderList) {
            // Every owned purchase runs through handlePurchase again, so purchased ones are
            // consumed and re-verified.
            handlePurchase(purchase)
        }
        billingClient.endConnection()
    }


    /**
     * 查询商品
     */
    private fun querySkuDetailsAsync() {
        LogUtil.logDebugChunked(TAG, "$this querySkuDetailsAsync===>inapp")
        // Builds a one-element SKU list from goodsId; the result comes back through
        // onSkuDetailsResponse on this helper.
        postToMain(Runnable {
            val skuList = ArrayList<String>()
            skuList.add(goodsId ?: "")
            val params =
                SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient.querySkuDetailsAsync(params.build(), this@GooglePaymentHelper)
        })

    }


    /**
     * 上传补单
     */
    private fun uploadPurchaseToken(token: String) {
        // Toggles loading only; the response is not inspected, and no success or failure callback
        // fires.
        ActivityApi.getInstance().getByKey(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<*>> {
                override fun onSubscribe(d: Disposable) {
                    callback?.showLoading()
                }

                override fun onSuccess(serviceResult: ServiceResult<*>) {
                    callback?.hideLoading()
                }

                override fun onError(e: Throwable) {
                    callback?.hideLoading()
                }
            })
    }

    /**
     * 上报失败
     */
    private fun reportErrorToServer(text: String?) {
        // Pairs the current uid with the orderId field and the failure text; null values become
        // "".
        val map = linkedMapOf(
            "uid" to "" + CoreManager.getCore(IAuthCore::class.java).currentUid,
            "orderId" to (orderId ?: ""),
            "text" to (text ?: "")
        )
        ActivityApi.getInstance().submitParams(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<*>> {
                override fun onSubscribe(d: Disposable) {
                    callback?.showLoading()
                }

                override fun onSuccess(serviceResult: ServiceResult<*>) {
                    callback?.hideLoading()
                }

                override fun onError(e: Throwable) {
                    callback?.hideLoading()
                }
            })
    }

    fun createBillingClient(): BillingClient {
        // Built with the application context so no Activity is held. The listener forwards every
        // update to onPurchasesUpdated, and enablePendingPurchases lets pending purchases reach
        // handlePurchase.
        billingClient = BillingClient.newBuilder(XBaseApplication.getContext())
            .setListener { result, purchaseList ->
                onPurchasesUpdated(
                    result,
                    purchaseList
                )
            }
            .enablePendingPurchases()
            .build()
        return billingClient
    }

    /**
     * Public so the owner can release the billing connection.
     */
    fun endConnection() {
        billingClient.endConnection()
    }

    /**
     * In history mode it returns before any callback or server report. Otherwise text "4=..." with
     * msg "x" is sent as "4=...,detail:x", and a null msg is sent as "detail:null".
     */
    fun reportFailure(text: String, msg: String?) {
        if (historyMode) {
            return
        }
        callback?.hideLoading()
        callback?.onPayFailed(msg)
        reportErrorToServer("$text,detail:$msg")
    }

    /**
     * In history mode it returns without a callback; otherwise it hides loading and reports
     * success.
     */
    fun finishPayment() {
        if (historyMode) {
            return
        }
        callback?.hideLoading()
        callback?.onPaySuccess()
    }

    fun setGoodsId(goodsId: String?) {
        this.goodsId = goodsId
    }

    fun setOrderId(orderId: String?) {
        this.orderId = orderId
    }

    companion object {
        private const val TAG = "GooglePayment"
    }
}
