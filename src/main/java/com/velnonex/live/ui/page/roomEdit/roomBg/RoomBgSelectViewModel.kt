/*
 * Backs the room background picker: loadMyBgs and loadRoomBgs both write into bgListResult through
 * a RoomBgRepository, and updateRoomBg sets roomUpdateResult. Callers observe these holders
 * through the getters.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import com.velnonex.live.ui.base.BaseViewModel

class RoomBgSelectViewModel : BaseViewModel() {

    private val repository = RoomBgRepository()

    private val bgListData = MutableLiveData<List<ChatSelectBgBean>>()
    private val bgListResult = MutableLiveData<ServiceResult<List<ChatSelectBgBean>>>()
    private val roomUpdateResult = MutableLiveData<ServiceResult<RoomInfo>>()
    private val loadingFlag = MutableLiveData<Boolean>()

    fun getBgList(): MutableLiveData<List<ChatSelectBgBean>> {
        return bgListData
    }

    fun getLoadingFlag(): MutableLiveData<Boolean> {
        return loadingFlag
    }

    fun getBgListResult(): MutableLiveData<ServiceResult<List<ChatSelectBgBean>>> {
        return bgListResult
    }

    fun getRoomUpdateResult(): MutableLiveData<ServiceResult<RoomInfo>> {
        return roomUpdateResult
    }

    fun loadMyBgs() {
        repository.loadMyBgs(bgListResult)
    }

    /**
     * Shares bgListResult with loadMyBgs, so if both requests are in flight the later reply
     * overwrites the earlier one.
     */
    fun loadRoomBgs(roomId: String?) {
        repository.loadRoomBgs(roomId, bgListResult)

    }

    // Sets the room's background picture
    fun updateRoomBg(backPic: String?, roomId: String?) {
        // Nothing is requested when either argument is null, and roomUpdateResult is then left
        // unchanged; otherwise only backPic and roomId are sent, because the other update fields
        // default to null.
        if(backPic != null && roomId != null)
        repository.updateRoom(backPic = backPic, roomId = roomId, result = roomUpdateResult)
    }
}
