/*
 * Holds the rooms and banners LiveData for the hot-room panel and forwards page loads to
 * RoomHotRepository. The repository is given the inherited error and result LiveData, so its
 * outcomes reach the same observers as this view model's own.
 */
package com.velnonex.live.ui.page.room.hot

import androidx.lifecycle.MutableLiveData
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.HomeRoom
import com.velnonex.live.ui.base.BaseViewModel

class RoomHotViewModel: BaseViewModel() {
    val rooms = MutableLiveData<List<HomeRoom>>()
    val banners = MutableLiveData<List<BannerInfo>>()
    private val repository = RoomHotRepository(errorLiveData, resultLiveData)

    // request type 1000 loads the first page together with the banners
    fun loadPage(pageNum:Int, requestType: Int = 1000){
        repository.loadRooms(pageNum,requestType,rooms,banners)
    }
}
