/*
 * Holds a live room screen's state in LiveData and ObservableField values and sends each user
 * action to RoomMainRepository, PkRoomRepository or PageLoader. Most methods hand a repository one
 * of these fields to fill, so results reach the screen through observation, not return values.
 * Many calls do nothing until roomInfo holds a value, so the screen must post a RoomInfo first.
 * Both RoomMainRepository and PkRoomRepository write failures into the inherited errorLiveData.
 */
package com.velnonex.live.ui.page.room.main

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.friend.FriendService
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.room.bean.RoomInfo
import com.velnonex.live.XBaseApplication
import com.velnonex.live.data.bean.ActivityDialogInfo
import com.velnonex.live.data.bean.room.RoomAllDoingsBean
import com.velnonex.live.data.bean.room.RoomPkInfoBean
import com.velnonex.live.room.PageLoader
import com.velnonex.live.ui.base.BaseViewModel
import com.velnonex.live.ui.page.room.bean.GameTokenInfo
import com.velnonex.live.ui.page.room.bean.LuDoInfo
import com.velnonex.live.ui.page.room.bean.OneSwitchInfo
import com.velnonex.live.ui.page.room.pk.PkRoomRepository
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RoomMainViewModel : BaseViewModel() {
    val roomInfo = MutableLiveData<RoomInfo>()
    val visitorRoomInfo = MutableLiveData<RoomInfo>()
    val roomTitle = ObservableField<String>()
    val micMembers = MutableLiveData<List<IMChatRoomMember>>()
    private val userName = ObservableField<String?>()
    private val userAvatar = ObservableField<String?>()
    private val userTitle = ObservableField<String?>()
    val allDoings = MutableLiveData<RoomAllDoingsBean>()
    val micOpenState = MutableLiveData<Boolean>()
    val isLoading = MutableLiveData<Boolean>(false)
    val refreshResult = MutableLiveData<Boolean>()
    val activityDialogInfo = MutableLiveData<ActivityDialogInfo>()
    val secondActivityDialogInfo = MutableLiveData<ActivityDialogInfo>()
    val oneSwitchInfo = MutableLiveData<OneSwitchInfo>()
    val oneSwitchStatus = MutableLiveData<OneSwitchInfo>()
    val pkInfo = MutableLiveData<RoomPkInfoBean>()
    val luDoInfo = MutableLiveData<LuDoInfo>()
    private val pkInviteResult = MutableLiveData<ServiceResult<Any>>()
    val pkAcceptResult = MutableLiveData<ServiceResult<Any>>()
    private val pkRefuseResult = MutableLiveData<ServiceResult<Any>>()
    val pkMatchResult = MutableLiveData<GameTokenInfo>()
    val gameTip = MutableLiveData<String>()
    val micIndex = MutableLiveData<Int>()
    val micStateText = MutableLiveData<String>()
    val pkDesc = MutableLiveData<String>()
    val onlineCount = MutableLiveData<Long>()
    /**
     * The repositories are used as data sources and share this model's error live data.
     */
    private val roomRepository = RoomMainRepository(errorLiveData)
    /**
     * Starts at -1, and nothing in this class reads or changes it afterward, so callers decide
     * what it means.
     */
    var selectedMicIndex = -1

    /**
     * getHkysToken posts its result to pkMatchResult, so callers observe that field instead of
     * getting a return value.
     */
    fun loadGameInfo(gameId: String) {
        pkRepository.getHkysToken(gameId,pkMatchResult)
    }

    /**
     * These fields are set up after roomInfo's repository, in declaration order. loadGameInfo
     * above can still use pkRepository because methods only run once construction is done.
     */
    private val friendRepository = PageLoader()
    private val pkRepository = PkRoomRepository(errorLiveData)
    fun fetchGameTip() {
        pkRepository.loadGameToken(gameTip)
    }

    /**
     * Needs roomInfo to be set but never reads it. The result goes to the caller's activitySwitch,
     * not to oneSwitchInfo or oneSwitchStatus.
     */
    fun queryOneSwitch(configId: String,activitySwitch:MutableLiveData<OneSwitchInfo>) {
        roomInfo.value?.also {
            roomRepository.fetchOneSwitch(configId, activitySwitch)
        }
    }

    fun inviteToMic(micPosition: Int, uid: Long) {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        // Saves a footprint of type micPosition (0 collect, 1 take back, 2 visit) for the room of
        // uid. Skips the user's own room and calls made with a non-positive current uid. A collect
        // posts false to micOpenState (the top bar's collect icon goes), a take back true.
        if (currentUid == uid || currentUid <= 0 ) {
            return
        }
        roomRepository.collectRoomFootprint(micPosition, uid.toString(), micOpenState)
    }

    fun loadRoomBlacklist(micPosition: Long, uid: Long) {
        // The blacklist is read from the NIM FriendService on the calling thread before the RxJava
        // chain starts, so only fetchBlacklist's work moves to the io scheduler.
        val blackList = NIMClient.getService(FriendService::class.java).blackList
        friendRepository.fetchBlacklist(micPosition,uid,blackList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { it.printStackTrace() })
    }

    /**
     * Each PK request passes the item and a result LiveData to PkRoomRepository. This one calls
     * acceptPk into pkInviteResult, the next calls surrenderPk into pkRefuseResult, and the one
     * after calls cancelPk into pkAcceptResult.
     */
    fun requestPkInvite(item: RoomPkInfoBean) {
        pkRepository.acceptPk(pkInviteResult,item)
    }

    fun requestPkRefuse(item: RoomPkInfoBean) {
        pkRepository.surrenderPk(pkRefuseResult,item)
    }

    fun requestPkAccept(item: RoomPkInfoBean) {
        pkRepository.cancelPk(pkAcceptResult,item)
    }

    /**
     * Both mic methods send the position and state along with the room's uid as a string, and both
     * are skipped while roomInfo is null. This one calls lockMicPosition, and sendMicClose calls
     * lockMic.
     */
    fun sendMicState(micPosition: String, micState: String) {
        roomInfo.value?.also{
            roomRepository.lockMicPosition(micPosition, micState, it.uid.toString())
        }
    }

    fun sendMicClose(micPosition: String, micState: String) {
        roomInfo.value?.also{
            roomRepository.lockMic(micPosition, micState, it.uid.toString())
        }
    }

    /**
     * Keys the request by roomId, while the other room calls use uid. With the defaults, a call
     * shows loading and does not force a refresh.
     */
    fun refreshMicList(showLoading: Boolean = true,forceRefresh: Boolean = false) {
        roomInfo.value?.also {
            roomRepository.fetchRoomAllDoings(it.roomId.toString(), allDoings,showLoading,forceRefresh)
        }
    }

    fun queryVisitorRoomInfo(roomUid: String, visitorUid: String) {
        roomRepository.fetchRoomInfo(roomUid,visitorUid,visitorRoomInfo)
    }

    /**
     * Unlike queryVisitorRoomInfo, the result goes to the caller's observer instead of a LiveData.
     */
    fun subscribeRoomInfo(roomUid: String,visitorUid: String,subscriber: SingleObserver<ServiceResult<RoomInfo>>) {
        roomRepository.subscribeRoomInfo(roomUid, visitorUid, subscriber)
    }

    /**
     * Uses the room's uid to fill userName, userAvatar and userTitle through fetchTopThreeAvatars.
     */
    fun loadUserProfile() {
        roomInfo.value?.also {
            roomRepository.fetchTopThreeAvatars(
                it.uid.toString(),
                userName,
                userAvatar,
                userTitle
            )
        }
    }

    private val userInfoResult = MutableLiveData<String>()

    /**
     * Returns the mutable holder itself, so callers can both observe it and post to it.
     */
    fun getUserInfoResult(): MutableLiveData<String> {
        return userInfoResult
    }
    fun loadUserInfo(uid:String) {
        pkRepository.checkUserRoom(uid,userInfoResult)
    }

    /**
     * Both dialog loaders call fetchActivitySwitches only when roomInfo is set, though neither
     * uses the room. They differ only in which LiveData receives the result.
     */
    fun loadActivityDialog() {
        roomInfo.value?.also {
           roomRepository.fetchActivitySwitches(activityDialogInfo)
        }
    }

    fun loadSecondActivityDialog() {
        roomInfo.value?.also {
            roomRepository.fetchActivitySwitches(secondActivityDialogInfo)
        }
    }

    /**
     * Elvis binds tighter than ==, so when pkInfo is missing the current uid is compared with 0L.
     * Example: a current uid of 1001 and a creatorUid of 1001 give the cancel string. A creatorUid
     * of 2002, or a null pkInfo with uid 1001, gives the accept string. A current uid of 0 with no
     * pkInfo also gives cancel.
     */
    fun getPkActionText():String {
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val accept = XBaseApplication.getContext().getString(R.string.pk_main_accept)
        val cancel = XBaseApplication.getContext().getString(R.string.cancel)
        return if (currentUid == pkInfo.value?.creatorUid ?: 0L) cancel else accept
    }

}
