/*
 * Keeps a dialog's DialogState and a RoomSettingRepository, both created once per ViewModel
 * instance, plus a private LiveData for ActivityDialogInfo.
 */
package com.velnonex.live.activity.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnonex.live.data.bean.ActivityDialogInfo
import com.velnonex.live.room.menu.DialogState
import com.velnonex.live.room.RoomSettingRepository

class DialogViewModel : ViewModel() {
    /**
     * Only code inside this class can reassign it.
     */
    var dialogState = DialogState()
        private set
    val stateHolder = RoomSettingRepository()

    private var activityInfo = MutableLiveData<ActivityDialogInfo>()
}
