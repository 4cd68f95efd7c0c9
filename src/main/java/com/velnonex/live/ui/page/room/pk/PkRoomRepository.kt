/*
 * Sends the PK and mini-game requests of a room screen to the server and turns each reply into a
 * LiveData update or a toast. Each request method starts from the CommonParams default params and
 * adds its own fields, often the current room uid from AvRoomDataManager or the logged-in uid from
 * IAuthCore. Some methods also add a signature header from OkHttpManager. It then subscribes a
 * nested callback on the io scheduler and observes on the main thread. The nested callbacks are
 * not inner classes, so each one is handed the LiveData it fills and, where it needs
 * toApiException or the error LiveData, the repository itself. Because replies arrive on the main
 * thread, the callbacks assign LiveData values directly.
 */
package com.velnonex.live.ui.page.room.pk

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.api.ActivityApi
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.gift.GiftCoreImpl
import com.zalbevia.gift.GiftInfo
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.RoomInfo
import com.velnonex.live.XBaseApplication
import com.velnonex.live.data.bean.room.RoomPkInfoBean
import com.velnonex.live.data.bean.room.RoomPkListBean
import com.velnonex.live.data.bean.room.RoomPkWinBean
import com.velnonex.live.http.ApiException
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import com.velnonex.live.ui.base.livedata.LiveDataCallback
import com.velnonex.live.ui.page.room.bean.GameTokenInfo
import com.velnonex.live.ui.page.room.main.FishingWebViewActivity
import com.velnonex.live.utils.LogUtils
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Requests of the PK room screens. Each request gets caller-owned LiveData and hands it to a
 * callback. Only the PK hall list reports failures through errorLiveData; the other calls show a
 * toast or publish a result.
 */
class PkRoomRepository(private val errorLiveData: MutableLiveData<ApiException>) : ApiResultHelper() {

    /**
     * Asks the server, through the receivePkReward endpoint, to accept the PK that item's creator
     * room started, with the current room as receiver. AcceptPkCallback publishes the reply to
     * acceptResult and shows a toast.
     */
    fun acceptPk(acceptResult: MutableLiveData<ServiceResult<Any>>, item: RoomPkInfoBean) {
        val params = CommonParams.getDefaultParams()
        params["createRoomUid"] = item.creatorRoomUid.toString()
        // With no current room the receiving uid is left out of params and the request is still
        // sent.
        AvRoomDataManager.get().mCurrentRoomInfo?.let {
            params["reciveRoomUid"] = it.uid.toString()
        }

        RetrofitManager.getService(LiveApi::class.java)
                .receivePkReward(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AcceptPkCallback(acceptResult, item, this))

    }

    /**
     * Ends the running PK early by surrender for the logged-in user, picking the PK by item's
     * pkRecordId. SurrenderPkCallback publishes the reply and shows a toast.
     */
    fun surrenderPk(advanceClosureResult: MutableLiveData<ServiceResult<Any>>, item: RoomPkInfoBean) {
        val params = CommonParams.getDefaultParams()
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()+""
        params["pkRecordId"] = item.pkRecordId.toString()
        // The signature header is derived from this URL and the params map, so every param is set
        // before this call.
        val headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "room/pk/surrender", null, params);

        val myService = RetrofitManager.getService(LiveApi::class.java)
        myService.surrenderPk(params, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SurrenderPkCallback(advanceClosureResult, this))
    }

    /**
     * Cancels the PK given by item's pkRecordId for the logged-in user, signed the same way as
     * surrenderPk. CancelPkCallback publishes the reply and shows a toast.
     */
    fun cancelPk(cancelResult: MutableLiveData<ServiceResult<Any>>, item: RoomPkInfoBean) {
        val params = CommonParams.getDefaultParams()
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()+""
        params["pkRecordId"] = item.pkRecordId.toString()
        val headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/room/pk/cancel", null, params);

        val myService = RetrofitManager.getService(LiveApi::class.java)
        myService.cancelPk(params, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CancelPkCallback(cancelResult, this))
    }

    /**
     * Calls the same createPk endpoint as createPk, but sends a giftId in place of a pkDuration.
     * It reports through CreatePkGiftCallback, which handles results the same way as
     * CreatePkCallback.
     */
    fun sendPkGift(createResult: LiveDataCallback<ServiceResult<Any>>, giftId: String) {
        val params = CommonParams.getDefaultParams()
        params["giftId"] = giftId
        // When no room is current, createRoomUid is simply absent from the request.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        roomInfo?.let {
            params["createRoomUid"] = it.uid.toString()
        }
        RetrofitManager.getService(LiveApi::class.java)
                .createPk(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreatePkGiftCallback(createResult, this))

    }

    /**
     * Starts a PK from the current room and passes pkDuration through as text. createResult gets a
     * value in every case: the server reply, or on failure a result that carries the error code.
     */
    fun createPk(createResult: LiveDataCallback<ServiceResult<Any>>, pkDuration: String) {
        val params = CommonParams.getDefaultParams()
        params["pkDuration"] = pkDuration
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        roomInfo?.let {
            params["createRoomUid"] = it.uid.toString()
        }
        RetrofitManager.getService(LiveApi::class.java)
                .createPk(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CreatePkCallback(createResult, this))

    }

    /**
     * Runs synchronously: it reads the gift list from a new GiftCoreImpl and sets it at once. It
     * must be called on the main thread, because LiveData only accepts setValue there.
     */
    fun loadGiftList(gifts: MutableLiveData<List<GiftInfo>>) {
        gifts.value = GiftCoreImpl().giftListInfo
    }

    /**
     * Loads the PK hall in one request. PkListCallback receives allWait in its showWait slot and
     * onGon in its allWait slot. So the server's winList goes to winList, its waitingList to
     * allWait and its ongoingList to onGon.
     */
    fun loadPkLists(winList: MutableLiveData<List<RoomPkWinBean>>,
                    showWait: MutableLiveData<MutableList<RoomPkInfoBean>>,
                    allWait: MutableLiveData<MutableList<RoomPkInfoBean>>,
                    onGon: MutableLiveData<MutableList<RoomPkInfoBean>>,
                    showMoreWait: MutableLiveData<Boolean>) {
        val params = CommonParams.getDefaultParams()
        RetrofitManager.getService(LiveApi::class.java)
                .getPkHall(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PkListCallback(winList, allWait, onGon, this))
    }

    /**
     * Refreshes only the winners list. WinListCallback sets it only on a successful reply with
     * data, so otherwise the previous value stays.
     */
    fun loadWinList(winList: MutableLiveData<List<RoomPkWinBean>>) {
        val params = CommonParams.getDefaultParams()

        RetrofitManager.getService(LiveApi::class.java)
                .getPkWinList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(WinListCallback(winList))


    }
    /**
     * Looks up the room of user uid through the signed userroom endpoint. findTaResult receives
     * either the room's uid or uid itself, as decided in CheckUserRoomCallback.
     */
    fun checkUserRoom(uid: String, findTaResult: MutableLiveData<String>) {
        val params = CommonParams.getDefaultParams()
        params["viewUid"] = uid
        val headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/userroom/v2/get", null, params);
        RetrofitManager.getService(LiveApi::class.java)
                .getUserRoom(params, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckUserRoomCallback(findTaResult, uid, this))

    }
    /**
     * Lets the nested callbacks, which have no access to an outer instance, reach the
     * errorLiveData given to the constructor.
     */
    fun getErrorLiveData() = errorLiveData

    /**
     * Fetches a game token through ActivityApi's room status call for the current room. With no
     * current room it returns without a request, a toast or a LiveData update.
     */
    fun loadGameToken(getLuDoTokenResult: MutableLiveData<String>) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        ActivityApi.getInstance().getRoomStatus(roomInfo.uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GameTokenCallback(getLuDoTokenResult, this))
    }

    /**
     * Implemented as an Observer rather than a SingleObserver because getRoomStatus is consumed as
     * an Observable. onNext runs once per emitted result.
     */
    class GameTokenCallback(private val getLuDoTokenResult: MutableLiveData<String>, private val pkRoomViewModel: PkRoomRepository) : Observer<ServiceResult<String>> {
        override fun onComplete() {}

        /**
         * The Disposable is not kept here or in the other callbacks, so this class cannot cancel a
         * request once it has started.
         */
        override fun onSubscribe(d: Disposable) {

        }

        override fun onNext(t: ServiceResult<String>) {
            LogUtils.log("进入游戏", t);
            // On success the token is published as text; otherwise only the server message is
            // shown.
            if (t.isSuccess) {
                getLuDoTokenResult.value = t.data.toString()
            } else {
                ToastUtils.showShort(t.message)
            }
        }

        override fun onError(e: Throwable) {
            ToastUtils.showShort(pkRoomViewModel.toApiException(e).errorMessage)
        }

    }

    /**
     * Requests a token for gameId for the logged-in user, using the signed getHKYSToken endpoint.
     * What a successful reply leads to depends on gameId.
     */
    fun getHkysToken(gameId: String, advanceClosureResult: MutableLiveData<GameTokenInfo>) {
        val params = CommonParams.getDefaultParams()
        params["uid"] = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()+""
        params["gameId"] = gameId
        val headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/room/getHKYSToken", null, params);
        RetrofitManager.getService(LiveApi::class.java).getHkysToken(params, headers)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HkysTokenCallback(gameId, advanceClosureResult, this))
    }

    class HkysTokenCallback(private val gameId: String, private val advanceClosureResult: MutableLiveData<GameTokenInfo>, private val pkRoomViewModel: PkRoomRepository) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {

        }

        /**
         * For gameId "1" the token goes straight to FishingWebViewActivity with the fish4 page
         * under H5_URL, and advanceClosureResult is left unchanged. For any other id a
         * GameTokenInfo holding gameId and the token is published. A failed reply only shows its
         * message.
         */
        override fun onSuccess(result: ServiceResult<Any>) {

            LogUtils.log("==捕鱼====getHKYSToken==" + result)
            LogUtils.log("==捕鱼===data===" + result.data)
            if (result.isSuccess) {
                // Game "1" is the fishing game, opened in its own web view
                if (gameId == "1") {
                    if (BasicConfig.INSTANCE.isDebuggable) {
                        FishingWebViewActivity.start(XBaseApplication.getContext(), UriProvider.H5_URL + "/games/fish4/index.html", result.data.toString());

                    } else {
                        FishingWebViewActivity.start(XBaseApplication.getContext(), UriProvider.H5_URL + "/games/fish4/index.html", result.data.toString());
                    }
                } else {
                    val gameTokenInfo = GameTokenInfo()
                    gameTokenInfo.gameId = gameId
                    gameTokenInfo.token = result.data.toString()
                    advanceClosureResult.value = gameTokenInfo
                }
            } else {
                ToastUtils.showShort(result.message)

            }

        }

        /**
         * Publishes null so observers can tell that no token came, then shows the converted error
         * message.
         */
        override fun onError(e: Throwable) {
            advanceClosureResult.value = null
            ToastUtils.showShort(pkRoomViewModel.toApiException(e).errorMessage)
        }

    }
    class AcceptPkCallback(private val acceptResult: MutableLiveData<ServiceResult<Any>>, private val item: RoomPkInfoBean, private val pkRoomViewModel: PkRoomRepository) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {
        }

        /**
         * Publishes the reply before the toast, whether or not it succeeded. On success the toast
         * puts item.creatorNick between the accept_pk_01 and accept_pk_02 strings.
         */
        override fun onSuccess(result: ServiceResult<Any>) {
            this.acceptResult.value = result
            if (result.isSuccess){
                ToastUtils.showShort(XBaseApplication.getContext().getString(R.string.accept_pk_01)+item.creatorNick+XBaseApplication.getContext().getString(R.string.accept_pk_02))
            } else {
                ToastUtils.showShort(result.message)
            }
        }

        /**
         * Errors from the network or from parsing only show a toast; acceptResult is not updated,
         * so observers get no value.
         */
        override fun onError(e: Throwable) {
            ToastUtils.showShort(pkRoomViewModel.toApiException(e).errorMessage)
        }

    }

    class SurrenderPkCallback(private val advanceClosureResult: MutableLiveData<ServiceResult<Any>>, private val pkRoomViewModel: PkRoomRepository) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(result: ServiceResult<Any>) {

            // Observers get the raw reply and must check isSuccess themselves; the toast here is
            // only feedback.
            this.advanceClosureResult.value = result
            if (result.isSuccess) {
                ToastUtils.showShort(R.string.advance_close_pk_successe)
            } else {
                ToastUtils.showShort(result.message)
            }
        }

        /**
         * As in AcceptPkCallback, an error thrown by the request leaves advanceClosureResult
         * unchanged and only shows a toast.
         */
        override fun onError(e: Throwable) {
            ToastUtils.showShort(pkRoomViewModel.toApiException(e).errorMessage)
        }

    }

    class CancelPkCallback(private val cancelResult: MutableLiveData<ServiceResult<Any>>, private val pkRoomViewModel: PkRoomRepository) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(result: ServiceResult<Any>) {
            // Publishes the reply in both the success case and the failure case, before choosing
            // which toast to show.
            this.cancelResult.value = result
            if (result.isSuccess) {
                ToastUtils.showShort(R.string.cance_pk_success)
            } else {
                ToastUtils.showShort(result.message)
            }
        }

        /**
         * A thrown error shows only a toast; cancelResult keeps its previous value.
         */
        override fun onError(e: Throwable) {
            ToastUtils.showShort(pkRoomViewModel.toApiException(e).errorMessage)
        }

    }

    class CreatePkGiftCallback(private val createResult: LiveDataCallback<ServiceResult<Any>>, private val pkRoomViewModel: PkRoomRepository) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {

        }

        /**
         * The reply is passed on as is; this callback shows no toast.
         */
        override fun onSuccess(result: ServiceResult<Any>) {
            this.createResult.value = result
        }

        /**
         * The fixed text "error" takes the place of the exception message. Observers therefore get
         * only the converted error code and that text.
         */
        override fun onError(e: Throwable) {
            val apiException = pkRoomViewModel.toApiException(e)
            this.createResult.value = ServiceResult(apiException.errorCode, "error")
        }

    }

    /**
     * Handles results the same way as CreatePkGiftCallback, for the duration-based createPk path.
     */
    class CreatePkCallback(private val createResult: LiveDataCallback<ServiceResult<Any>>, private val pkRoomViewModel: PkRoomRepository) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(result: ServiceResult<Any>) {
            this.createResult.value = result
        }

        override fun onError(e: Throwable) {
            val apiException = pkRoomViewModel.toApiException(e)
            this.createResult.value = ServiceResult(apiException.errorCode, "error")
        }

    }

    class PkListCallback(
            private val winList: MutableLiveData<List<RoomPkWinBean>>,
            private val showWait: MutableLiveData<MutableList<RoomPkInfoBean>>,
            private val allWait: MutableLiveData<MutableList<RoomPkInfoBean>>,
            private val pkRoomViewModel: PkRoomRepository
    ) : SingleObserver<ServiceResult<RoomPkListBean>> {
        override fun onSubscribe(d: Disposable) {

        }

        /**
         * A successful reply with null data counts as a failure. The failure goes to the shared
         * error LiveData as an ApiException with code 100 and the server message, and no list
         * LiveData changes.
         */
        override fun onSuccess(result: ServiceResult<RoomPkListBean>) {
            if (result.isSuccess && result.data != null) {
                val info = result.data
                // The three lists are set one after another, so observers of different lists can
                // each react to their own update.
                winList.value = info.winList
                showWait.value = info.waitingList
                allWait.value = info.ongoingList
            } else {
                pkRoomViewModel.getErrorLiveData().value = pkRoomViewModel.createApiException(100,  result.message)
            }
        }

        /**
         * Errors from the request go to the same error LiveData after toApiException converts
         * them.
         */
        override fun onError(e: Throwable) {
            pkRoomViewModel.getErrorLiveData().value = pkRoomViewModel.toApiException(e)
        }

    }

    class WinListCallback(private val winList: MutableLiveData<List<RoomPkWinBean>>) : SingleObserver<ServiceResult<List<RoomPkWinBean>>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onSuccess(result: ServiceResult<List<RoomPkWinBean>>) {

            if (result.isSuccess && result.data != null) {
                winList.value = result.data
            }
        }

        override fun onError(e: Throwable) {

        }

    }

    class CheckUserRoomCallback(private val findTaResult: MutableLiveData<String>, private val uid: String,
                                private val pkRoomViewModel: PkRoomRepository) : SingleObserver<ServiceResult<RoomInfo>> {
        override fun onSubscribe(d: Disposable) {

        }

        /**
         * The published uid depends on the room uid in the reply. For a lookup of "123", a reply
         * with room uid 456 publishes "456", and one with uid 0 publishes "123". A failed reply or
         * one without data shows its message only if that message is not empty, and findTaResult
         * keeps its previous value.
         */
        override fun onSuccess(result: ServiceResult<RoomInfo>) {
            if (result.isSuccess && result.data != null) {
                val info = result.data
                if (info.uid > 0) {
                    findTaResult.value = info.uid.toString()
                } else {
                    findTaResult.value = uid
                }
            } else if (!TextUtils.isEmpty(result.message)) {
                ToastUtils.showShort(result.message)
            }
        }

        /**
         * Errors from the request show a toast only, so findTaResult gets no value.
         */
        override fun onError(e: Throwable) {
            ToastUtils.showShort(pkRoomViewModel.toApiException(e).errorMessage)
        }

    }
}
