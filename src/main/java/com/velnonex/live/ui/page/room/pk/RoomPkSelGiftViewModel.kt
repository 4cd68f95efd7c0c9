/*
 * Holds the selection dialog's own state: the button text and enabled flag written by the
 * fragment, plus a gift list and a start reply filled by a PkRoomRepository built with the
 * inherited errorLiveData.
 */
package com.velnonex.live.ui.page.room.pk

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.gift.GiftInfo
import com.velnonex.live.ui.base.BaseViewModel
import com.velnonex.live.ui.base.livedata.LiveDataCallback

class RoomPkSelGiftViewModel : BaseViewModel() {
    private val repository = PkRoomRepository(errorLiveData)
    val giftList = MutableLiveData<List<GiftInfo>>()
    val buttonText = MutableLiveData<String>()
    val buttonEnabled = MutableLiveData<Boolean>()
    val startPkResult = LiveDataCallback<ServiceResult<Any>>()

    fun loadGiftList() {
        repository.loadGiftList(giftList)
    }

    /**
     * The repository publishes its reply into startPkResult, which the fragment observes.
     */
    fun startPk(giftId: String) {
        repository.sendPkGift(startPkResult, giftId)
    }
}
