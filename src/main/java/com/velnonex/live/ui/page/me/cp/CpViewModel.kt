/*
 * Holds the state the CP dialogs share through the activity: the list of CP pairs, the selected
 * pair and the removal result, filled by a CpFootprintRepository.
 */
package com.velnonex.live.ui.page.me.cp

import androidx.lifecycle.MutableLiveData
import com.velnonex.live.ui.base.BaseViewModel
import com.velnonex.live.ui.page.me.MePageItem

class CpViewModel : BaseViewModel() {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var cpUserInfo: MePageItem
    val cpListLive = MutableLiveData<List<CpInfoBean>>()
    val cpInfoLive = MutableLiveData<CpInfoBean>()
    val resultLive = MutableLiveData<Int>()

    private val cpRepo = CpFootprintRepository(errorLiveData, resultLiveData)

    /**
     * The default mode of 1000 takes the refresh path in FootprintCallback.
     */
    fun loadFootprint(uid: String, pageNum: Int, mode: Int = 1000) {
        cpRepo.loadFootprintList(uid, pageNum, mode, cpListLive)
    }

    fun removeCp(cpInfo: MePageItem) {
        // Removal results land in resultLive, not in the base resultLiveData.
        cpRepo.removeCp(cpInfo, resultLive)
    }
}
