package com.velnonex.live.state.tab

import androidx.lifecycle.MutableLiveData
import com.zalbevia.home.TabInfo

/**
 * The tags offered by the room edit screen (its bottom tab row binds to tabList).
 */
class TabState {
    val tabList = MutableLiveData<List<TabInfo>>()
}
