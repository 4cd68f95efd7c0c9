/*
 * Holds the room edit screen's display text as LiveData for data binding, plus a RoomViewModel
 * instance created per instance and a TabState. The init block fills only the three counters and
 * three localized labels. Every other text field stays unset until a caller assigns it.
 */
package com.velnonex.live.ui.page.roomEdit

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.vellador.xxm.VelnoNexApplication
import com.pelridor.erban.R
import com.velnonex.live.room.RoomViewModel
import com.velnonex.live.state.tab.TabState

class RoomEditViewModel : ViewModel() {

    /**
     * Created with a plain constructor call, so each RoomEditViewModel gets its own RoomViewModel
     * rather than a shared one.
     */
    val repository = RoomViewModel()

    var title = MutableLiveData<String>()
    var coverHint = MutableLiveData<String>()
    var createText = MutableLiveData<String>()

    var announcement = MutableLiveData<String>()
    var announcementHint = MutableLiveData<String>()

    var nameCount = MutableLiveData<String>()

    var welcomeText = MutableLiveData<String>()

    var tagCount = MutableLiveData<String>()

    var hint = MutableLiveData<String>()

    var descCount = MutableLiveData<String>()
    var tip = MutableLiveData<String>()
    var placeholder = MutableLiveData<String>()
    var errorText = MutableLiveData<String>()
    var warning = MutableLiveData<String>()

    /**
     * Declared val, unlike the text fields, so observers can rely on the same LiveData object for
     * the ViewModel's lifetime.
     */
    val toast = MutableLiveData<String>()

    val tabState = TabState()

    init {
        // Counters start in "current/limit" form: 0 of 12, 0 of 50 and 0 of 20.
        nameCount.value = "0/12"
        descCount.value = "0/50"
        tagCount.value = "0/20"
        // Strings come from the application context, so they follow the locale in effect when this
        // ViewModel is created.
        title.value = VelnoNexApplication.getContext().getString(R.string.room_edit)
        createText.value = VelnoNexApplication.getContext().getString(R.string.creat)
        coverHint.value = VelnoNexApplication.getContext().getString(R.string.add_room_cover)
    }
}
