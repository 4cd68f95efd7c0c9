/*
 * Builds the room settings popup as a fixed seven-entry list and publishes it through items. The
 * chat, red-packet and prompt entries carry the states passed in, with 0 as the last argument. The
 * clear-charm entry and the three list entries always get false and 1.
 */
package com.velnonex.live.room.menu

import androidx.lifecycle.MutableLiveData
import com.vellador.xxm.VelnoNexApplication
import com.pelridor.erban.R
import com.velnonex.live.data.bean.room.RoomSettingItemBean

class PopupState {

    val items = MutableLiveData<List<RoomSettingItemBean>>()

    fun updateItems(chatState: Boolean, typeChat: Boolean, typeRepack: Boolean, repackState: Boolean, typePrompt: Boolean, promptState: Boolean) {
        val itemChat = RoomSettingItemBean("chat", VelnoNexApplication.getContext().getString(R.string.room_item_chat), chatState, 0)
        val itemRepack =
            RoomSettingItemBean("redpack", VelnoNexApplication.getContext().getString(R.string.room_item_repack), repackState, 0)
        val itemPrompt =
            RoomSettingItemBean("prompt", VelnoNexApplication.getContext().getString(R.string.room_item_prompt), promptState, 0)
        val itemCharmClear = RoomSettingItemBean(
            "clear_charm",
            VelnoNexApplication.getContext().getString(R.string.room_function_charm_clear),
            false,
            1
        )
        val itemBlackList = RoomSettingItemBean(
            "black_list",
            VelnoNexApplication.getContext().getString(R.string.room_setting_black_list),
            false,
            1
        )
        val itemAdminList = RoomSettingItemBean(
            "admin_list",
            VelnoNexApplication.getContext().getString(R.string.room_setting_admin_list),
            false,
            1
        )
        val itemBanMicList = RoomSettingItemBean(
            "ban_mic_list",
            VelnoNexApplication.getContext().getString(R.string.room_setting_ban_mic_list),
            false,
            1
        )

        // The order here is the display order; listOf yields a read-only List, so holders of the
        // value cannot add entries.
        val list = listOf<RoomSettingItemBean>(
            itemChat,
            itemRepack,
            itemPrompt,
            itemBlackList,
            itemAdminList,
            itemBanMicList,
            itemCharmClear
        )

        // Each call replaces the previous value; setting value requires the main thread.
        items.value = list
    }
}
