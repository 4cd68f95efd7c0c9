/*
 * Base fragment for a voice chat room screen that enters, switches and leaves rooms and keeps the
 * local mic seat state in line with the server. Entering goes from switchRoom to enterRoomAction,
 * whose socket success calls the subclass onEnterRoom and starts the RTC engine. Errors are mapped
 * by handleEnterRoomError onto enterRoomFail, which toasts, releases AvRoomDataManager and
 * finishes the host activity 200 ms later. refreshMicInfo fetches the mic list one second late,
 * rebuilds AvRoomDataManager's mic maps, then re-reports the user's own up-mic or resets the RTC
 * role when the two disagree. Subscriptions live in a CompositeDisposable created in onCreate and
 * disposed in onDestroyView.
 */
package com.velnonex.live.ui.page.room.main

import android.Manifest
import android.annotation.SuppressLint
import android.os.Bundle
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.JsonParser
import com.vellador.xxm.VelnoNexApplication
import com.netease.nimlib.sdk.util.Entry
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.base.BaseView
import com.pelridor.erban.libcommon.base.CallBack
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.im.IMProCallBack
import com.pelridor.xchat_framework.im.IMReportBean
import com.pelridor.xchat_framework.util.util.FileLogger
import com.pelridor.xchat_framework.util.util.LogUtil
import com.pelridor.xchat_framework.util.util.SafeJson
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.bean.RoomQueueInfo
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.InItRoomDialogEvent
import com.zalbevia.manager.RtcEngineManager
import com.zalbevia.manager.SocketActionManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.model.AvRoomModel
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

/**
 * Subclasses supply onEnterRoom, notifyBottomBtnState and chatRoomReConnectView; the last two are
 * only called from processMicInList after a mic refresh.
 */
abstract class RoomBaseFragment<B : ViewDataBinding> : BaseFragment<B>() ,BaseView{
    val logTag = "RoomBaseFragment"
    /**
     * Null from onDestroyView until initCompositeDisposable runs again; while it is null,
     * addDisposable drops every subscription it is given.
     */
    private var compositeDisposable: CompositeDisposable? = null
    private lateinit var mAvRoomModel: AvRoomModel
    lateinit var roomMainVm: RoomMainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mAvRoomModel = AvRoomModel()
        roomMainVm = getActivityViewModel(RoomMainViewModel::class.java)
        initCompositeDisposable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (compositeDisposable != null) {
            // Disposing cancels a pending refreshMicInfo subscription, so its delayed callback
            // cannot reach fragment methods once the view is gone.
            compositeDisposable!!.dispose()
            compositeDisposable = null
        }
    }

    fun initCompositeDisposable() {
        compositeDisposable = CompositeDisposable()
    }

    fun finishAfterDelay() {
        val fragment = this  //提前保存外部引用
        // Posted on the root view, so binding must exist when this is called; the host activity
        // finishes on the main thread 200 ms later.
        binding.root.postDelayed(
            {fragment.finishHostActivity()},
            200L
        )
    }

    fun requestRecordAudioPermission() {
        // Asks only when hosted by RoomMainActivity, and the grant callback is empty, so nothing
        // further happens after the user answers.
        if (activity is RoomMainActivity) {
            (activity as BaseActivity<*>?)?.requestPermissions(
                { },
                R.string.ask_storage_audio, Manifest.permission.RECORD_AUDIO
            )
        }
    }

    /**
     * 语聊房 麦序更改
     */
    @SuppressLint("CheckResult")
    open fun refreshMicInfo(info: RoomQueueInfo?) {
        // Without a current room there is nothing to query, so no request is made.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        var fragment = this
        // The result is delayed one second and observed on the main thread because
        // processMicInList rewrites shared room state and refreshes views; errors are only
        // printed.
        addDisposable(mAvRoomModel.queryRoomMicInfo(roomInfo.roomId.toString())
            .delay(1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    micInListInfos -> processMicInList(info, fragment, micInListInfos)
                },
                { throwable -> logError(throwable) }
            ))
    }

    /**
     * Keys longer than two characters are mic-in-list entries, shorter keys are seat positions;
     * isMyUpMic stays true unless the seat at the user's own position holds another uid.
     */
    private fun processMicInList(
        info: RoomQueueInfo?,
        fragment: RoomBaseFragment<*>,
        list: List<Entry<*, *>>
    ) {
        var isMyUpMic = false
        if (!CollectionUtils.isEmpty(list)) {
            val jsonParser = JsonParser()
            // The mic-in list is rebuilt from scratch only when the server list is non-empty; an
            // empty list takes the else branch below instead.
            AvRoomDataManager.get().mMicInListMap.clear()
            // With no mic info in info, -100 can never match a seat key, because "-100" has four
            // characters and is handled as a mic-in-list key.
            var position = -100
            if (info?.mRoomMicInfo != null) {
                position = info.mRoomMicInfo.position
            }
            isMyUpMic = true
            for(entry in list){
                FileLogger.debug("micInListLogFetchQueue", "key:" + entry.key as String + "   content:" + entry.value as String)
                // Example: key "12345" goes to the mic-in list, key "3" is seat 3, and a
                // two-character key such as "10" is still treated as a seat.
                if (entry.key != null && (entry.key as String).length > 2) {
                    val jsonObj = jsonParser.parse(entry.value as String).asJsonObject ?: continue
                    val jsonSet = jsonObj.keySet()
                    val map = SafeJson()
                    for (jsonAttr in jsonSet) {
                        // Every attribute is stored as a string, so values must be JSON primitives
                        // for asString to succeed.
                        map.putString(jsonAttr,jsonObj.get(jsonAttr).asString)
                    }
                    AvRoomDataManager.get().addMicInListInfo(entry.key as String, map)
                } else {
                    // Position is compared as decimal text, e.g. position 3 matches key "3";
                    // info!! is reached only then, since position stays -100 when info is null.
                    if ("" + position == entry.key) {
                        val key = "" + info!!.mChatRoomMember?.account
                        val asStringOrEmpty= SafeJson.fromArgs(entry.value as String)
                            .getStringOrEmpty("uid")
                        if (key != asStringOrEmpty) {
                            isMyUpMic = false
                        }
                    }
                    // The key must parse as an Int, and only seats already present in
                    // mMicQueueMemberMap are updated; unknown positions are skipped.
                    val member = AvRoomDataManager.get().mMicQueueMemberMap.get((entry.key as String).toInt())
                    if (member != null) {
                        val jsonObject = jsonParser.parse(entry.value as String).asJsonObject
                        if (jsonObject != null) {
                            // A fresh member is built, so fields missing from the JSON are left at
                            // IMChatRoomMember defaults instead of keeping earlier values.
                            val imChatRoomMember = IMChatRoomMember()
                            if (jsonObject.has("uid")) {
                                imChatRoomMember.account = jsonObject.get("uid").asInt.toString()
                            }
                            if (jsonObject.has("nick")) {
                                imChatRoomMember.nick = jsonObject.get("nick").asString
                            }
                            if (jsonObject.has("avatar")) {
                                imChatRoomMember.avatar = jsonObject.get("avatar").asString
                            }
                            if (jsonObject.has("gender")) {
                                imChatRoomMember.gender = jsonObject.get("gender").asInt
                            }
                            if (jsonObject.has("headwear_url")) {
                                imChatRoomMember.headwear_url =
                                    jsonObject.get("headwear_url").asString
                            }
                            member.mChatRoomMember = imChatRoomMember
                        }
                        AvRoomDataManager.get()
                            .addRoomQueueInfo(entry.key as String, member)
                    }
                }
            }
        } else {
            // An empty or null list clears the seats through resetMicMembers but leaves
            // mMicInListMap untouched.
            AvRoomDataManager.get().resetMicMembers()
            isMyUpMic = true
        }
        // The reconnect view is refreshed before the early return, so it runs even when info
        // carries no member or mic info.
        fragment.chatRoomReConnectView()
        if (info?.mChatRoomMember == null || info.mRoomMicInfo == null) {
             return
        }
        val roomQueueInfo =
            AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(info.mRoomMicInfo.position)

        val account = info.mChatRoomMember.account
        //麦位数据与自己的上麦状态不一致时，重新上报一次上麦
        if (isMyUpMic && roomQueueInfo != null) {
            val member = roomQueueInfo.mChatRoomMember
            // The seat is empty or held by someone else, so it is cleared locally, auto open mic
            // is turned off, and upMic is sent again for this position and account.
            if (member == null || account != member.account ) {
                roomQueueInfo.mChatRoomMember = null
                AvRoomDataManager.get().mIsNeedOpenMic = false
                val roomInfo =
                    AvRoomDataManager.get().mCurrentRoomInfo ?: return
                SocketActionManager.get()
                    .upMic(info.mRoomMicInfo.position, account, roomInfo.roomId.toString(), true)
            }
        }

        //不在自己的麦序中，但是owner却是自己，需要重新设置角色
        if (!isMyUpMic) {
            // Only the owner gets this treatment: the RTC role is set with setRole(2), auto open
            // mic is turned off and the bottom buttons are refreshed; other users see no change
            // here.
            if (AvRoomDataManager.get().isOwner(account)) {
                RtcEngineManager.get().setRole(2)
                AvRoomDataManager.get().mIsNeedOpenMic = false
                fragment.notifyBottomBtnState()
                return
            }
        }

    }

    private fun logError(throwable: Throwable) {
        throwable.printStackTrace()
    }

    private fun finishHostActivity() {
        if (activity != null) {
            (activity as RoomMainActivity).finish()
        }
    }

    /**
     * The same owner uid means the same room, so it is refreshed in place with isRefresh and
     * isReconnect true. Otherwise local data is released first and the new room is entered only
     * after the exit succeeds; on exit failure a toast is shown and no entry follows.
     */
    fun switchRoom(roomInfo: RoomInfo) {
        val originRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (originRoomInfo != null) {
            if (originRoomInfo.uid == roomInfo.uid) {
                onEnterRoom(roomInfo, true, true)
                return
            }
            AvRoomDataManager.get().release()
            mAvRoomModel.exitRoom(object : CallBack<String?>() {
                override fun onSuccess(data: String?) {
                    LogUtil.logDebugChunked(logTag,"exitRoom:onSuccess ")
                    enterRoomAction(roomInfo)
                }

                override fun onFail(code: Int, error: String) {
                    LogUtil.logDebugChunked("AvRoomDataManager", "enterRoom ---> exitRoom ---> onFail")
                    showToast(error)
                }
            })
        } else {
            enterRoomAction(roomInfo)
        }
    }

    /**
     * The parameter is not read; on success local data is released and the activity finishes,
     * while on failure only a log line is written and the screen stays.
     */
    fun exitRoom(currentRoomInfo: RoomInfo?) {
        LogUtil.logDebugChunked(logTag, "exitRoom ===>")
        mAvRoomModel.exitRoom(object : CallBack<String?>() {
            override fun onSuccess(data: String?) {
                LogUtil.logDebugChunked(
                    logTag,
                    "onSuccess ===> data=$data"
                )
                AvRoomDataManager.get().release()
                finishAfterDelay()
            }

            override fun onFail(code: Int, error: String) {
                LogUtil.logDebugChunked(
                    logTag,
                    "onFail ===> error=$error, code=$code"
                )
            }
        })
    }

    /**
     * Maps the error code text onto a negative fail code, e.g. "500" gives -4003 with "500:" plus
     * the room_error_08 text. Codes 404, 13002 and 100203 only toast and keep the screen. -1101,
     * 100001100 and the 1001xx/1002xx group also call exitRoom before failing.
     */
    private fun handleEnterRoomError(
        throwable: Throwable,
        currentRoomInfo: RoomInfo
    ) {
        throwable.printStackTrace()
        val errorStr = throwable.message
        if (errorStr != null) {
            var errorMsg: String
            when (errorStr) {
                "403" -> {
                    errorMsg = VelnoNexApplication.getContext().getString(R.string.room_error_03)
                    enterRoomFail(-4002, errorStr + ":" + errorMsg)
                    return
                }
                "404" -> {
                    showToast(errorStr)
                    return
                }
                "414", "500", "13001" -> {
                    errorMsg = getString(R.string.room_error_08)
                    enterRoomFail(-4003, errorStr + ":" + errorMsg)
                    return
                }
                "-1101" -> {
                    this.exitRoom(currentRoomInfo)
                    enterRoomFail(
                        -4007,
                        errorStr + ":" + VelnoNexApplication.getContext()
                            .getString(R.string.toask_network_tips)
                    )
                    return
                }
                "13002" -> {
                    showToast(errorStr)
                    return
                }
                "13003" -> {
                    errorMsg = VelnoNexApplication.getContext().getString(R.string.add_black_list)
                    enterRoomFail(-4005, errorMsg)
                    return
                }
                "100202" -> {
                    errorMsg = VelnoNexApplication.getContext().getString(R.string.add_black_list)
                    enterRoomFail(-4005, errorMsg)
                    return
                }
                "100203" -> {
                    showToast(errorStr)
                    return
                }
                "100001100" -> {
                    this.exitRoom(currentRoomInfo)
                    errorMsg = VelnoNexApplication.getContext().getString(R.string.room_error_07)
                    enterRoomFail(
                        -4006,
                        errorMsg
                    )
                    return
                }
                "100100", "100101", "100200", "100201" -> {
                    this.exitRoom(currentRoomInfo)
                    enterRoomFail(
                        -4008,
                        errorStr + ":" + VelnoNexApplication.getContext()
                            .getString(R.string.toask_network_tips)
                    )
                    return
                }
                else -> {
                }
            }
        }

        // Unknown codes, and a null message, reach here; a null message yields text starting with
        // "null:" because Kotlin concatenates null as that word.
        val netErrorMsg = VelnoNexApplication.getContext()
            .getString(R.string.toask_network_tips)
        enterRoomFail(
            -4009,
            errorStr + ":" + netErrorMsg
        )
    }

    /**
     * 进入房间失败
     */
    fun enterRoomFail(code: Int, error: String) {
        LogUtil.logDebugChunked(logTag, "enterRoomFail=:" + error + ",code=" + code + " ")
        ToastUtils.showShort(error)
        AvRoomDataManager.get().release()
        finishAfterDelay()
    }

    private fun enterRoomAction(roomInfo: RoomInfo) {
                LogUtil.logDebugChunked(
                    "AvRoomDataManager",
                    "enterRoomAction ---> enterRoom"
                )
                SocketActionManager.get().enterRoom(
                    roomInfo,
                    object : IMProCallBack() {
                        override fun onError(errorCode: Int, errorMsg: String) {
                            // The numeric code becomes the Throwable message so
                            // handleEnterRoomError can switch on its text, e.g. 13003 becomes
                            // "13003" and leads to -4005 with the blacklist message.
                            handleEnterRoomError(Throwable(errorCode.toString()),roomInfo)
                        }

                        override fun onSuccessPro(imReportBean: IMReportBean) {
                            // The subclass is told about the new room before the RTC engine starts
                            // with the logged-in uid and the room's token; InItRoomDialogEvent is
                            // posted last.
                            onEnterRoom(roomInfo,false,false )
                            val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
                            RtcEngineManager.get().startRtcEngine(
                                uid,
                                roomInfo.agoraToken,
                                roomInfo,
                            )
                            EventBus.getDefault().post(InItRoomDialogEvent())
                        }
                    })
    }

     abstract fun onEnterRoom(roomInfo: RoomInfo, isRefresh: Boolean, isReconnect: Boolean)

    /**
     * Null disposables are ignored, and nothing is tracked while the composite is null.
     */
    override fun addDisposable(d: Disposable?) {
        compositeDisposable?.apply{
            if (d != null) add(d)
        }
    }

    abstract fun notifyBottomBtnState()

    abstract fun chatRoomReConnectView()

}
