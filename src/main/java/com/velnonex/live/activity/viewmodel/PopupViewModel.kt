/*
 * Holds one PopupState and one RoomSettingRepository, created with the ViewModel and never
 * reassigned.
 */
package com.velnonex.live.activity.viewmodel

import androidx.lifecycle.ViewModel
import com.velnonex.live.room.menu.PopupState
import com.velnonex.live.room.RoomSettingRepository

class PopupViewModel : ViewModel() {

    val popupState = PopupState()
    val stateHolder = RoomSettingRepository()
    
}
