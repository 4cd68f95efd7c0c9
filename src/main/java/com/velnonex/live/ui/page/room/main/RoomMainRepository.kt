/*
 * Runs the room screen's network calls and turns their replies into LiveData values,
 * ObservableField values and chat messages. The calls that go through LiveApi build default
 * params, sign them, run on the io scheduler and usually come back on the main thread. The call
 * that loads the room's doings also refreshes the room-manager list in AvRoomDataManager. It can
 * also push finger-guessing records and activity notices into SocketHandleMsgManager. Three
 * Disposable fields act as in-flight flags, so a second call to lockMicPosition, lockMic or
 * fetchRoomAllDoings returns early while the first is pending. Room-info failures go to the shared
 * errorInfo LiveData.
 */
package com.velnonex.live.ui.page.room.main

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.ToastUtils
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.im.IMReportResult
import com.pelridor.xchat_framework.util.util.LogUtil
import com.pelridor.xchat_framework.util.util.SafeJson
import com.zalbevia.UriProvider
import com.zalbevia.bean.ChatRoomMessage
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.im.custom.bean.FingerGuessingGameAttachment
import com.zalbevia.im.custom.bean.MessageActivityOpenAttachment
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.SocketHandleMsgManager
import com.zalbevia.room.bean.MoreUnpkFingerGuessingMsgInfo
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.queue.bean.RoomConsumeInfo
import com.velnonex.live.XBaseApplication
import com.velnonex.live.data.bean.ActivityDialogInfo
import com.velnonex.live.data.bean.room.RoomAllDoingsBean
import com.velnonex.live.http.ApiException
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.velnonex.live.ui.base.ApiResultHelper
import com.velnonex.live.ui.page.home.activity.bean.RoomActivityItem
import com.velnonex.live.ui.page.room.bean.OneSwitchInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import android.text.TextUtils

/**
 * errorInfo is written only by RoomInfoCallback. It receives either the server's message and code
 * or a fallback, and the toApiException used there comes from ApiResultHelper.
 */
class RoomMainRepository (val errorInfo: MutableLiveData<ApiException>) :
    ApiResultHelper() {
    /**
     * Tag for the debug line logged when fetchRoomAllDoings is skipped because a request is
     * pending.
     */
    private val logTag = "RoomMainReq"

    /**
     * Set in onSubscribe and disposed on both success and error. Non-null and not disposed
     * therefore means a doings request is still pending.
     */
    private var roomAllDoingsDisposable : Disposable? =null
    /**
     * Same in-flight rule for lockMicPosition. It stays null until the first call subscribes.
     */
    private var lockPosDisposable :Disposable? =null
    /**
     * Same rule for lockMic. It is separate from lockPosDisposable, so a position lock and a mic
     * lock can be pending at the same time.
     */
    private var lockMicDisposable :Disposable? =null

    /**
     * Refreshes the room-manager list kept by AvRoomDataManager. It is called only from
     * fetchRoomAllDoings, just before the doings request starts.
     */
    private fun requestRoomManagers(roomId: String){
        val params = CommonParams.getDefaultParams()
        params.put("room_id",roomId)
        // This URL is used only to compute the sign header. The request itself is whatever
        // fetchRoomManagers maps to in LiveApi.
        val request = UriProvider.IM_SERVER_URL + "/imroom/v1/fetchRoomManagers"
        val sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        liveApi.fetchRoomManagers(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (object : SingleObserver<IMReportResult<List<IMChatRoomMember>>>{
                override fun onSubscribe(d: Disposable) {
                    
                }

                override fun onSuccess(response: IMReportResult<List<IMChatRoomMember>>) {
                    // The stored list is replaced only on a successful, non-empty reply. A failed
                    // flag, an empty list or an error keeps the previous manager list.
                    if(response.isSuccess && response.data!=null && !CollectionUtils.isEmpty(response.data)){
                        AvRoomDataManager.get().mRoomManagerList = response.data
                    }
                }

                // Errors are ignored here, and the caller gets no signal that the refresh did not
                // happen.
                override fun onError(e: Throwable) {
                    
                }

            })
    }

    /**
     * Turns each finger-guessing record from the doings reply into a chat message, in list order.
     * Entries whose data is null are skipped.
     */
    private fun forwardFingerGuessingMessages(messages: List<MoreUnpkFingerGuessingMsgInfo>){
        messages.forEachIndexed {index, it ->
            val gameData = it?.data
            gameData?.let { gd ->
                val parser = JSON.parseObject(gd.moraRecordMessage)
                // The record's first and second values are passed straight to the attachment
                // constructor.
                val chatRoomMessageAttachment = FingerGuessingGameAttachment(it.first,it.second)
                chatRoomMessageAttachment?.apply {
                    avatar = parser.getString("avatar")
                    nick = parser.getString("nick")
                    // The three integer fields go through Int locals, so each key must be present
                    // in the JSON. recordId is widened to Long, so 42 becomes 42L.
                    val giftNum: Int = parser.getInteger("giftNum")
                    this.giftNum = giftNum
                    val recordId: Int = parser.getInteger("recordId")
                    this.recordId = recordId.toLong()
                    val experienceLevel: Int = parser.getInteger("experienceLevel")
                    this.experienceLevel = experienceLevel
                    // giftUrl and opponentNick are optional. When the key is missing, the
                    // attachment's own default is kept.
                    if(parser.containsKey("giftUrl"))giftUrl = parser.getString("giftUrl")
                    if(parser.containsKey("opponentNick"))opponentNick = parser.getString("opponentNick")
                }
                val chatRoomMessage: ChatRoomMessage = ChatRoomMessage()
                chatRoomMessage.apply {
                    attachment = chatRoomMessageAttachment
                    // Both forward helpers tag their messages with this route before handing them
                    // to the socket manager.
                    route = "sendMessageReport"
                }

                // Each record is handed over separately through addMessagesImmediately, in the
                // order of the reply's list.
                SocketHandleMsgManager.get().addMessagesImmediately(chatRoomMessage)


            }
        }
    }

    /**
     * Turns each room activity from the doings reply into an activity-open chat message. Null
     * entries are skipped.
     */
    private fun forwardActivityMessages(activityIndoList : List<RoomActivityItem?>){
        activityIndoList.forEachIndexed { index, roomActivity ->
            roomActivity?.let {
                val chatRoomMessageAttachment: MessageActivityOpenAttachment =
                    MessageActivityOpenAttachment(73, 731)
                chatRoomMessageAttachment?.apply {
                    id = it.id
                    startTime = it.startTime.toLong()
                    title = it.title
                    image = it.image
                }
                val chatRoomMessage: ChatRoomMessage = ChatRoomMessage()
                chatRoomMessage.apply {
                    attachment = chatRoomMessageAttachment
                    route = "sendMessageReport"
                }
                // 消息列表为空时先补上首条消息和房间规则
                if (SocketHandleMsgManager.get().messages != null && SocketHandleMsgManager.get().messages.size == 0) {
                    // The first message is stored in the list before receivers are notified, and
                    // the rules message follows it. The activity message added afterwards
                    // therefore lands behind both.
                    val firstMessageContent: ChatRoomMessage = SocketHandleMsgManager.get().getFirstMessageContent()
                    SocketHandleMsgManager.get().messages.add(firstMessageContent)
                    SocketHandleMsgManager.get().noticeReceiverMessage(firstMessageContent)
                    SocketHandleMsgManager.get().sendRoomRulesMessage()
                }
                SocketHandleMsgManager.get().addMessagesImmediately(chatRoomMessage)
            }




        }
    }

    /**
     * 获取房间排行前三的头像信息
     */
    fun fetchTopThreeAvatars(uid: String,top1Header: ObservableField<String?>,top2Header: ObservableField<String?>,
                             top3Header: ObservableField<String?>){
        // Requests consumption ranking for uid with dataType and type both set to 1, then copies
        // the first three avatars into the supplied fields.
        val params = CommonParams.getDefaultParams()
        params["dataType"] = "1"
        params["type"] = "1"

        params["uid"] = uid
        val request = UriProvider.IM_SERVER_URL + "/room/mic/lockpos"
        val sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        liveApi.getRoomConsumeByType(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<ServiceResult<List<RoomConsumeInfo>>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: ServiceResult<List<RoomConsumeInfo>>) {
                        if(t.isSuccess){
                            val roomConsumeInfos = t.data
                            roomConsumeInfos?.let {
                                // A field is set only when the list is long enough. With two
                                // entries, top1 and top2 change and top3 keeps its old value; a
                                // null entry sets null.
                                if(it.size>0) top1Header.set(it.get(0)?.avatar)
                                if(it.size>1) top2Header.set(it.get(1)?.avatar)
                                if(it.size>2) top3Header.set(it.get(2)?.avatar)
                            }
                        }
                    }

                    // Errors and unsuccessful replies leave all three fields unchanged.
                    override fun onError(e: Throwable) {
                    }
                })
    }

    /**
     * Fetches one config entry by configId and posts it as a OneSwitchInfo. This goes through
     * OkHttpManager's post helper, with no sign header.
     */
    fun fetchOneSwitch(configId: String,activitySwitch: MutableLiveData<OneSwitchInfo>) {
        val params = CommonParams.getDefaultParams()
        params["configId"] = configId
        val reqUrl = UriProvider.JAVA_WEB_URL + "/client/config/getOne"

        OkHttpManager.getInstance()
            .doPostRequest(reqUrl, params, object : OkHttpManager.ResponseCallback<SafeJson?>() {
                override fun onResponse(response: SafeJson?) {
                    val activityDialogInfo = OneSwitchInfo()
                    if(response != null){
                        // getIntOrMinusOne makes a missing code read as -1, which fails this
                        // check. Any non-200 code still posts an empty OneSwitchInfo, while a null
                        // response or an error posts null. Observers can therefore tell a rejected
                        // request (defaults) from no answer (null).
                        if(response.getIntOrMinusOne("code") == 200){
                            response.parseNested("data").let {
                                activityDialogInfo.configId = it.getStringOrEmpty("configId")
                                activityDialogInfo.nameSpace = it.getStringOrEmpty("nameSpace")
                                activityDialogInfo.configName = it.getStringOrEmpty("configName")
                                activityDialogInfo.configValue = it.getStringOrEmpty("configValue")
                                // configStatus is the only field read as an int. The other four
                                // fall back to empty strings when missing.
                                activityDialogInfo.configStatus = it.getInt("configStatus")
                            }
                        }
                        activitySwitch.setValue(activityDialogInfo)
                    }else{
                        activitySwitch.setValue(null)
                    }
                }

                override fun onError(e: Exception) {
                    activitySwitch.setValue(null)
                }
            })
    }

    /**
     * Reads the switch list and fills an ActivityDialogInfo with the isEff value of each known
     * switch name.
     */
    fun fetchActivitySwitches(activitySwitch: MutableLiveData<ActivityDialogInfo>) {
        val params = CommonParams.getDefaultParams()
        val reqUrl = UriProvider.JAVA_WEB_URL + "/client/config/switch"
        OkHttpManager.getInstance()
            .doPostRequest(reqUrl, params, object : OkHttpManager.ResponseCallback<SafeJson?>() {
                override fun onResponse(response: SafeJson?) {
                    val activityDialogInfo = ActivityDialogInfo()
                    if(response != null){
                        if(response.getIntOrMinusOne("code") == 200){
                            response.getList("data").let {
                                // Each entry is compared against the six known names, and unknown
                                // names are ignored. If a name appears twice, the later entry
                                // wins. Fields whose name never appears keep the
                                // ActivityDialogInfo defaults.
                                for(index in 0 until it.size){
                                    if(it.get(index).getStringOrEmpty("switchName")==("activity_turntable_switch")){
                                        activityDialogInfo.activity_turntable_switch = it.get(index).getStringOrEmpty("isEff")
                                    }
                                    if(it.get(index).getStringOrEmpty("switchName")==("activity_redpack_switch")){
                                        activityDialogInfo.activity_redpack_switch = it.get(index).getStringOrEmpty("isEff")
                                    }
                                    if(it.get(index).getStringOrEmpty("switchName")==("activity_catchfish_switch")){
                                        activityDialogInfo.activity_catchfish_switch = it.get(index).getStringOrEmpty("isEff")
                                    }
                                    if(it.get(index).getStringOrEmpty("switchName")==("activity_ludo_switch")){
                                        activityDialogInfo.activity_ludo_switch = it.get(index).getStringOrEmpty("isEff")
                                    }
                                    if(it.get(index).getStringOrEmpty("switchName")==("activity_fruit_machine")){
                                        activityDialogInfo.activity_fruit_machine = it.get(index).getStringOrEmpty("isEff")
                                    }
                                    if(it.get(index).getStringOrEmpty("switchName")==("audit_find_switch")){
                                        activityDialogInfo.audit_find_switch = it.get(index).getStringOrEmpty("isEff")
                                    }
                                }
                            }
                        }
                        // As in fetchOneSwitch, a non-200 code still posts the object built so
                        // far, which holds all defaults. Null means no response or an error.
                        activitySwitch.setValue(activityDialogInfo)
                    }else{
                        activitySwitch.setValue(null)
                    }
                }

                override fun onError(e: Exception) {
                    activitySwitch.setValue(null)
                }
            })
    }

    /**
     * 收藏房间
     */
    fun collectRoomFootprint(footprintType: Int, roomUid: String,roomCollectStatus :MutableLiveData<Boolean>) {
        // footprintType is sent as a string. Only 0 and 1 change roomCollectStatus.
        val params = CommonParams.getDefaultParams()
        params["footprintType"] = footprintType.toString()
        params["roomUid"] = roomUid
        val request = UriProvider.IM_SERVER_URL + "/footprintRoom/save"
        val sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        liveApi.saveFootprint(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<ServiceResult<Any>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: ServiceResult<Any>) {
                        // Type 0 posts false with the collect-success toast, and type 1 posts true
                        // with the cancel toast. Any other type gets a reply but posts nothing.
                        // The reply's success flag is not checked, and errors leave the status
                        // unchanged.
                        if (footprintType == 0) {
                            roomCollectStatus.setValue(false)
                            ToastUtils.showShort(R.string.collect_success)
                        } else if(footprintType == 1) {
                            roomCollectStatus.setValue(true)
                            ToastUtils.showShort(R.string.cancel_collect_success)
                        }
                    }

                    override fun onError(e: Throwable) {

                    }
                })
    }

    /**
     * 锁定固定位置
     */
    fun lockMicPosition(micPosition: String, micState: String,roomUid:String) {
        // Returns early while an earlier lock-position call is pending. Both callbacks dispose the
        // flag, so the next call after a reply goes through.
        if(lockPosDisposable != null && !lockPosDisposable?.isDisposed!!){
            return
        }
        val params = CommonParams.getDefaultParams()
        params["position"] = micPosition
        params["state"] = micState
        params["roomUid"] = roomUid
        // As elsewhere, the URL feeds only the sign header computed from position, state and
        // roomUid.
        val request = UriProvider.IM_SERVER_URL + "/room/mic/lockpos"
        val sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        // There is no observeOn here, so the callbacks run on the io scheduler. They only clear
        // the flag, touch no LiveData or UI, and do not inspect the reply.
        liveApi.lockMicPosition(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onError(e: Throwable) {
                    lockPosDisposable?.dispose()
                }

                override fun onSubscribe(d: Disposable) {
                    lockPosDisposable = d
                }

                override fun onSuccess(t: ServiceResult<Any>) {
                    lockPosDisposable?.dispose()
                }

            })

    }

    /**
     * 封麦
     */
    fun lockMic(micPosition: String,micState:String,roomUid:String) {
        // Same early return as lockMicPosition, but tracked with lockMicDisposable.
        if(lockMicDisposable != null && !lockMicDisposable?.isDisposed!!){
            return
        }
        val params = CommonParams.getDefaultParams()
        params["position"] = micPosition
        params["state"] = micState
        params["roomUid"] = roomUid
        val request = UriProvider.IM_SERVER_URL + "/room/mic/lockmic"
        val sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        // Like lockMicPosition, callbacks run off the main thread and only clear the in-flight
        // flag.
        liveApi.lockMic(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onError(e: Throwable) {
                    lockMicDisposable?.dispose()
                }

                override fun onSubscribe(d: Disposable) {
                    lockMicDisposable = d
                }

                override fun onSuccess(t: ServiceResult<Any>) {
                    lockMicDisposable?.dispose()
                }

            })

    }


    /**
     * 获取房间全部活动信息
     */
    fun fetchRoomAllDoings(roomId: String,roomAllDoings: MutableLiveData<RoomAllDoingsBean>,isFirst:Boolean,isSkip:Boolean){
        // While a doings request is pending, later calls log and return. They also skip the
        // manager refresh below.
        if(roomAllDoingsDisposable != null && !roomAllDoingsDisposable?.isDisposed!!){
            LogUtil.logDebugChunked(logTag, ": fetchRoomAllDoings --reqeust")
            return
        }
        // The manager refresh runs as its own request, and its result is not awaited before the
        // doings request starts.
        requestRoomManagers(roomId)
        val params = CommonParams.getDefaultParams()
        params["roomId"] = roomId
        val request = UriProvider.IM_SERVER_URL + "/activity/queryRoomAll"
        val sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        liveApi.getAllRoomDoings(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : SingleObserver<ServiceResult<RoomAllDoingsBean>> {
                    override fun onSubscribe(d: Disposable) {
                        roomAllDoingsDisposable = d
                    }

                    override fun onSuccess(t: ServiceResult<RoomAllDoingsBean>) {
                        if(t.isSuccess){
                            val roomAllDoingsBean = t.data
                            roomAllDoingsBean?.let {
                                // isFirst and isSkip decide what is used from the reply. isFirst
                                // true with isSkip false forwards both message kinds and posts the
                                // bean. isFirst true with isSkip true only posts the bean. When
                                // isFirst is false, nothing from the reply is used.
                                if(it.moraInfo != null && isFirst && !isSkip)forwardFingerGuessingMessages(it.moraInfo!!)
                                if(isFirst&& it.roomActivitys != null && !isSkip)forwardActivityMessages(it.roomActivitys!!)
                                val url = it.chargeGiftPic
                                if(isFirst)roomAllDoings.setValue(it)
                            }
                        }
                        // Disposing on both paths clears the in-flight flag, so the next
                        // fetchRoomAllDoings call can proceed.
                        roomAllDoingsDisposable?.dispose()
                    }

                    override fun onError(e: Throwable) {
                        roomAllDoingsDisposable?.dispose()
                    }
                })
    }


    /**
     * 获取房间信息
     */
    fun fetchRoomInfo(uid: String,visitorUid:String, roomInfo: MutableLiveData<RoomInfo>) {
        // Loads room info for uid as seen by visitorUid. RoomInfoCallback posts either the room or
        // an error to errorInfo.
        val params = CommonParams.getDefaultParams()
        params["uid"] = uid
        params["visitorUid"] = visitorUid
        val request = UriProvider.IM_SERVER_URL + "/room/v4/get"
        val sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        liveApi.getRoom(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                RoomInfoCallback(
                    roomInfo, this
                )
            )
    }

    /**
     * Sends the same request as fetchRoomInfo, but the caller's observer receives the raw
     * ServiceResult on the main thread and handles success and errors itself.
     */
    fun subscribeRoomInfo(uid: String,visitorUid:String, subscriber: SingleObserver<ServiceResult<RoomInfo>>){
        val params = CommonParams.getDefaultParams()
        params.put("uid", uid)
        params.put("visitorUid",visitorUid)
        var request = UriProvider.IM_SERVER_URL + "/room/v4/get"
        var sigHeader = OkHttpManager.getInstance().getSignHeader(request, null, params)
        val liveApi = RetrofitManager.getService(LiveApi::class.java)
        liveApi.getRoom(params, sigHeader)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber)
    }

    /**
     * Turns a room-info reply into LiveData updates. The viewModel parameter is the repository
     * whose errorInfo receives failures.
     */
    class RoomInfoCallback(roomInfo: MutableLiveData<RoomInfo>?,private val viewModel: RoomMainRepository) :
        SingleObserver<ServiceResult<RoomInfo>> {
        private val roomInfo: MutableLiveData<RoomInfo>

        init {
            // A null roomInfo throws here at construction, so callers must pass a LiveData.
            this.roomInfo = roomInfo!!
        }

        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<RoomInfo>) {
            // A success flag with null data is treated as a failure, the same as a failed flag.
            if (t.isSuccess && null != t.data) {
                roomInfo.setValue(t.data)
            }else{
                if (TextUtils.isEmpty(t.message)) {
                    // When the server gave no message, the localized room_error_02 string is
                    // posted with code -200. Otherwise the server's message and code are passed
                    // through unchanged.
                    viewModel.errorInfo.setValue(
                        ApiException(
                            XBaseApplication.getInstance().getString(R.string.room_error_02),
                            -200
                        )
                    )
                } else {
                    viewModel.errorInfo.setValue(ApiException(t.message, t.code))
                }
            }
        }

        override fun onError(e: Throwable) {
            // Transport and parsing errors are converted by the inherited toApiException before
            // being posted.
            viewModel.errorInfo.setValue(viewModel.toApiException(e))
        }
    }
}
