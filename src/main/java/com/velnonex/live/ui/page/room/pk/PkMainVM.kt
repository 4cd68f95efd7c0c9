package com.velnonex.live.ui.page.room.pk

import androidx.lifecycle.ViewModel

/**
 * The PK screen's activity-scoped model, bound to activity_room_pk. The pages of its navigation
 * graph keep their own models (RoomPkViewModel, RoomPkSelGiftViewModel).
 */
class PkMainVM : ViewModel()
