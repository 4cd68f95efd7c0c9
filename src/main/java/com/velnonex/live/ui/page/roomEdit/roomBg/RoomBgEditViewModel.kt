/*
 * Backs the room background editing screen: applyBackground and loadGoldNum hand their LiveData
 * holders to a RoomBgRepository. The repository sets applyResult or goldNumResult on the main
 * thread once the server call finishes, and sets applyResult to null on a network error.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.room.bean.ChatSelectBgBean
import com.velnonex.live.ui.base.BaseViewModel
import com.velnonex.live.ui.base.livedata.LiveDataCallback

class RoomBgEditViewModel : BaseViewModel() {

    private val repository = RoomBgRepository()

    val stringData = MutableLiveData<String>()
    val flagData = MutableLiveData<Boolean>()
    val goldNumResult = MutableLiveData<ServiceResult<String>>()
    val applyResult  = MutableLiveData<ServiceResult<Any>>()
    val selectedBg = LiveDataCallback<ChatSelectBgBean>()

    fun applyBackground(url:String){
        repository.applyBackground(url, applyResult)
    }

    fun loadGoldNum(){
        repository.loadApplyGoldNum(goldNumResult)
    }
}
