/*
 * Builds the room's "more" menu for one user and publishes it through the items LiveData for
 * observers to render. updateItems picks one of two menus: funBtnChoose 1 gives the game list, and
 * any other value gives room functions whose contents depend on roleType and musicState. Feature
 * switches arrive as strings, and an item is added only when its switch equals exactly "false".
 * Each call replaces the whole list.
 */
package com.velnonex.live.room.menu

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.vellador.xxm.VelnoNexApplication
import com.pelridor.erban.R
import com.pelridor.xchat_framework.util.util.LogUtil
import com.velnonex.live.data.bean.room.RoomMoreItemBean

class DialogState {

    /**
     * Used only as the tag for the debug log in updateItems.
     */
    private val logTag = "Cannot invoke method length() on null object"

    /**
     * The list is set through value, so updateItems must run on the main thread.
     */
    val items = MutableLiveData<List<RoomMoreItemBean>>()

  @SuppressLint("SuspiciousIndentation")
    fun updateItems(
        roleType: Int,
        funBtnChoose: Int,
        voiceState: Boolean,
        lockState: Boolean,
        musicState: Boolean,
        popupState: Boolean,
        turntableSwitch:String,
        redpack_switch:String,
        catchfish_switch:String,
        activity_ludo_switch:String,
          audit_find_switch:String
    ) {
        // Logs the role and three of the flags before a menu is chosen; the switch strings and
        // funBtnChoose are not logged.
        LogUtil.logDebugChunked(logTag,"roleTyp=" + roleType + "," +
            "voiceState=" + voiceState + ",lockState=" + lockState + "," +
            "musicState=" + musicState)

            if (funBtnChoose==1){  //游戏
                // All game items are built before the role check. Each label is read from string
                // resources through the application context at call time.
                val itemPk = RoomMoreItemBean("PK", "pk")
                val itemRedpacket =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_game_lucky_money),"redpack")
                val itemTurntable =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_item_turantable),"turntable")
                val itemMora =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_game_finger),"mora")
                val itemluckyTree =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.lucy_number),"tree_number")

                val itemputdice =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.put_dice),"dice")

                val itemCatch =RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.catch_fish)
                    ,"catch_fish")
                val itemLudo =RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.ludo)
                    ,"ludo")

                // Both role branches build the same game list, so the role does not change it. The
                // four fixed games come first, then the optional items in the order redpack,
                // turntable, catch fish, ludo. For example, redpack_switch "false" with the other
                // switches "true" gives [tree_number, mora, dice, pk, redpack].
                if (roleType == RoomRole.getAdmin()||roleType == RoomRole.getOrdinary()) {
                    val list = mutableListOf<RoomMoreItemBean>(
                        itemluckyTree,
                        itemMora,
                        itemputdice,
                        itemPk
                    )

                    // The comparison is case-sensitive: "False", "true" or an empty string all
                    // leave the item out.
                    if (redpack_switch.equals("false")) {
                        list.add(itemRedpacket)
                    }
                    if (turntableSwitch.equals("false")) {
                        list.add(itemTurntable)
                    }

                    if (catchfish_switch.equals("false")) {
                        list.add(itemCatch)
                    }

                    if (activity_ludo_switch.equals("false")) {
                        list.add(itemLudo)
                    }

                    items.value = list
                } else {
                    val list = mutableListOf<RoomMoreItemBean>(
                        itemluckyTree,
                        itemMora,
                        itemputdice,
                        itemPk

                    )
                    if (redpack_switch.equals("false")) {
                        list.add(itemRedpacket)
                    }
                    if (turntableSwitch.equals("false")) {
                        list.add(itemTurntable)
                    }

                    if (catchfish_switch.equals("false")) {
                        list.add(itemCatch)
                    }

                    if (activity_ludo_switch.equals("false")) {
                        list.add(itemLudo)
                    }

                    items.value = list
                }


        }else{
                val itemExchange =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_more_charge), "exchange")
                val itemActivity =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_activity), "room_activity")
                val itemActivityCreate =
                    RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.create_room_activity), "create_room_activity")
                // Carries both the open_voice and close_voice keys together with voiceState; both
                // labels use the same string.
                val itemVoice = RoomMoreItemBean(
                    VelnoNexApplication.getContext().getString(R.string.room_item_voice),
                    "open_voice",
                    VelnoNexApplication.getContext().getString(R.string.room_item_voice),
                    "close_voice",
                    voiceState
                )

                // The ordinary role (0) gets the fullest list, including lock and edit. Admin (1)
                // gets no lock or edit, and any other role, such as none (-1), gets only exchange
                // and voice.
                if (roleType == RoomRole.getOrdinary()) {
                    val itemLock = RoomMoreItemBean(
                        VelnoNexApplication.getContext().getString(R.string.room_item_lock),
                        "locked",
                        VelnoNexApplication.getContext().getString(R.string.room_item_unlock),
                        "unlock",
                        lockState
                    )
                    val itemEdit = RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_item_edit), "edit")
                    // With musicState true the list is exchange, music, voice, lock, edit, and the
                    // create-activity entry is never added. Without music, audit_find_switch
                    // "false" appends that entry after edit.
                    val list = if (musicState){
                        mutableListOf<RoomMoreItemBean>(itemExchange,RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_music_voice_music),"music"), itemVoice, itemLock, itemEdit)
                    }else {
                        val ownerList = mutableListOf<RoomMoreItemBean>(itemExchange, itemVoice, itemLock, itemEdit)
                        if(audit_find_switch.equals("false")){
                            ownerList.add(itemActivityCreate)
                        }
                        ownerList
                    }

                    items.value = list
                } else if (roleType == RoomRole.getAdmin()) {
                    // The admin lists differ only by the music entry inserted after exchange.
                    val list = if (musicState){
                        mutableListOf<RoomMoreItemBean>(itemExchange,RoomMoreItemBean(VelnoNexApplication.getContext().getString(R.string.room_music_voice_music),"music"), itemVoice)
                    }else {
                        mutableListOf<RoomMoreItemBean>(itemExchange, itemVoice)
                    }
                    items.value = list
                } else {
                    val list = mutableListOf<RoomMoreItemBean>(itemExchange, itemVoice)
                    items.value = list
                }
            }
    }
}
