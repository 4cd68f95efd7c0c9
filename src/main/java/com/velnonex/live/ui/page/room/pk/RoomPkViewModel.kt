/*
 * Backs the room PK screen by forwarding each action to a PkRoomRepository, which is built with
 * the inherited errorLiveData. Each public method is a one-line delegation: the repository fills
 * the LiveData passed to it, and the view observes those fields.
 */
package com.velnonex.live.ui.page.room.pk

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.velnonex.live.data.bean.room.RoomPkGiftBean
import com.velnonex.live.data.bean.room.RoomPkInfoBean
import com.velnonex.live.data.bean.room.RoomPkWinBean
import com.velnonex.live.ui.base.BaseViewModel
import com.velnonex.live.ui.base.livedata.LiveDataCallback

class RoomPkViewModel : BaseViewModel() {
    private val repository = PkRoomRepository(errorLiveData)

    val pkInfoList = MutableLiveData<MutableList<RoomPkInfoBean>>()
    val pkInfoList2 = MutableLiveData<MutableList<RoomPkInfoBean>>()
    val winList = MutableLiveData<List<RoomPkWinBean>>()
    val pkFriendList = MutableLiveData<MutableList<RoomPkInfoBean>>()
    val pkRoomList = MutableLiveData<MutableList<RoomPkInfoBean>>()
    val pkRecommendList = MutableLiveData<List<RoomPkInfoBean>>()
    val loadingState = MutableLiveData<Boolean>()
    val emptyState = MutableLiveData<Boolean>()
    val toastMessage = MutableLiveData<String>()
    val pkGiftResult = MutableLiveData<ServiceResult<RoomPkGiftBean>>()
    val sendGiftResult = MutableLiveData<ServiceResult<Any>>()
    val confirmResult = MutableLiveData<ServiceResult<Any>>()
    val userInfo = MutableLiveData<String>()
    /**
     * A LiveDataCallback, like the selection dialog's startPkResult, while most other outputs here
     * are plain MutableLiveData.
     */
    val pkStartResult = LiveDataCallback<ServiceResult<Any>>()
    val cancelResult = MutableLiveData<ServiceResult<Any>>()

    fun startPk(pkDuration: String) {
        repository.createPk(pkStartResult, pkDuration)
    }

    /**
     * Maps to acceptPk, with the outcome published to sendGiftResult.
     */
    fun sendGift(item: RoomPkInfoBean) {
        repository.acceptPk(sendGiftResult, item)
    }

    /**
     * Maps to surrenderPk, with the outcome published to cancelResult.
     */
    fun cancel(item: RoomPkInfoBean) {
        repository.surrenderPk(cancelResult, item)
    }

    /**
     * Maps to cancelPk, but its outcome lands in confirmResult, not cancelResult.
     */
    fun confirm(item: RoomPkInfoBean) {
        repository.cancelPk(confirmResult, item)
    }

    /**
     * One call refreshes four lists together (winList, pkInfoList, pkFriendList and pkRoomList)
     * and also receives loadingState.
     */
    fun loadPkData() {
        repository.loadPkLists(winList, pkInfoList, pkFriendList, pkRoomList, loadingState)
    }

    /**
     * Refreshes winList by asking the repository to reload it.
     */
    fun clearWinList() {
        repository.loadWinList(winList)
    }

    /**
     * The repository writes its String answer for uid into userInfo.
     */
    fun loadUserInfo(uid: String) {
        repository.checkUserRoom(uid, userInfo);
    }
}
