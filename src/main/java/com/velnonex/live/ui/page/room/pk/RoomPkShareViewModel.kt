/*
 * A logic-free LiveData holder. The dialog reads the gifts and giftCount and writes only giftType.
 */
package com.velnonex.live.ui.page.room.pk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalbevia.gift.GiftInfo

class RoomPkShareViewModel : ViewModel() {
    // PK选择礼物弹窗共享的数据：
    // 三个可选礼物 金币数量 当前礼物Type
    val firstGift = MutableLiveData<GiftInfo>()
    val secondGift = MutableLiveData<GiftInfo>()
    val thirdGift = MutableLiveData<GiftInfo>()
    val giftCount = MutableLiveData<Int>()
    val giftType = MutableLiveData<Int>()

    init {
        // Starts at tab 0, so sendGift picks firstGift until selectGiftTab changes it.
        giftType.value = 0
    }
}
