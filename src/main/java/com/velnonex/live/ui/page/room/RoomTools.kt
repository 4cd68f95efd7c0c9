package com.velnonex.live.ui.page.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.vellador.xxm.room.audio.widget.MusicPlayerRoomView
import com.vellador.xxm.room.game.PrizeClawDialog
import com.vellador.xxm.room.game.Turntable.TurntableDialog
import com.vellador.xxm.room.game.Turntable.TurntableManager
import com.vellador.xxm.room.game.Turntable.TurntableSettingDialog
import com.vellador.xxm.bean.response.TurntableState
import com.vellador.xxm.room.giftdialog.GiftDialog
import com.vellador.xxm.room.jewelbox.dialog.JewelBoxDialog
import com.velnonex.live.ui.page.room.event.CatchFishEvent
import com.velnonex.live.ui.page.room.main.RoomFragment
import com.velnonex.live.ui.page.room.main.dialog.LuDoDialogFragment
import com.velnonex.live.ui.page.room.pk.PkRoomRepository
import com.velnonex.live.network.LiveApi
import com.velnonex.live.network.RetrofitManager
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.user.IUserCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * The room screen's way into its tools: the bottom bar's gift, game and more buttons, the game,
 * turntable, ludo and lottery entries of the room layout, and the jewel-box icon. The More panel's
 * actions (RoomMoreFragment.OnRoomMoreActionListener) are answered here, as the older room action
 * layer answered them.
 */
object RoomTools {

    /** The gift sheet, as the bottom bar's gift button opens it. */
    @JvmStatic
    fun openGift(room: RoomFragment) {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        val me = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo() ?: return
        GiftDialog(room.context, uid, me.nick, "", false).show()
    }

    /** The More panel: mode 1 lists the games (game button), 0 the room's tools (more button). */
    @JvmStatic
    fun openMore(room: RoomFragment, mode: Int) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val panel = RoomMoreFragment.newInstance(if (roomInfo.roomPwd.isNullOrEmpty()) 0 else 1, mode, null, null)
        panel.setOnRoomMoreActionListener(object : RoomMoreFragment.OnRoomMoreActionListener {
            override fun onAction(type: String) = onMoreAction(room, type)
        })
        CatchFishHandler.listen(room)
        panel.show(room.childFragmentManager, "game")
    }

    private fun onMoreAction(room: RoomFragment, type: String) {
        when (type) {
            "golden_machine" -> openPrizeClaw(room, 2)
            "gift_machine" -> openPrizeClaw(room, 1)
            "turntable" -> openTurntable(room, false)
            "ludo" -> openLudo(room)
            "music" -> openMusic(room)
        }
    }

    /** The prize claw: dialog type 1 is the gift machine, 2 the golden one. */
    @JvmStatic
    fun openPrizeClaw(room: RoomFragment, dialogType: Int) {
        val dialog = PrizeClawDialog.newInstance()
        dialog.dialogType = dialogType
        dialog.show(room.childFragmentManager, null)
    }

    /**
     * The turntable: from the More panel its setting sheet (entry gold) opens; from the room's
     * turntable icon, while one runs (status not 0), the turntable itself.
     */
    @JvmStatic
    fun openTurntable(room: RoomFragment, fromIcon: Boolean) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        TurntableManager.getInstance().requestTurntableState("" + roomInfo.uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result: ServiceResult<TurntableState> ->
                if (!room.isAdded || !result.isSuccess) return@subscribe
                val data = result.data
                if (fromIcon && data != null && data.turnplateStatus != 0) {
                    // the turntable the room runs: its organiser and who joined
                    TurntableManager.getInstance().ownerUid = data.sponsorUid
                    if (!data.turnplate.isNullOrEmpty()) TurntableManager.getInstance().turntableList = data.turnplate

                    TurntableDialog.newInstance(true).show(room.childFragmentManager, "turntable")
                } else if (data != null) {
                    val setting = TurntableSettingDialog.newInstance()
                    setting.arguments = Bundle().apply {
                        putInt("gold", data.goldNum)
                        putString("amount", data.amount)
                    }
                    setting.show(room.childFragmentManager, "turntableSetting")
                }
            }, { })
    }

    /**
     * The ludo board with the room's game (its seats, sponsor and mode), as the room's doings
     * answer it; with no game yet a mode is picked and the game created.
     */
    @JvmStatic
    fun openLudo(room: RoomFragment) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val params = CommonParams.getDefaultParams()
        params["roomId"] = roomInfo.roomId.toString()
        val headers = OkHttpManager.getInstance().getSignHeader(UriProvider.IM_SERVER_URL + "/activity/queryRoomAll", null, params)
        RetrofitManager.getService(LiveApi::class.java).getAllRoomDoings(params, headers)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (room.isAdded) LuDoDialogFragment().newInstance(result.data?.flyVo).show(room.childFragmentManager, "ludo")
            }, { })
    }

    /** The music player, inflated from the room layout's stub on first use. */
    @JvmStatic
    fun openMusic(room: RoomFragment) {
        val me = CoreManager.getCore(IUserCore::class.java).getCacheLoginUserInfo() ?: return
        val stub = room.binding.errorViewStub
        val player = (if (stub.isInflated) stub.root else stub.viewStub!!.inflate()) as MusicPlayerRoomView
        player.visibility = View.VISIBLE
        player.setMusicBoxLayoutHidden(false)
        player.setImageBg(me.avatar)
    }

    /** The jewel box of the room; its "send gift" button opens the gift sheet. */
    @JvmStatic
    fun openJewelBox(room: RoomFragment) {
        val dialog = JewelBoxDialog(room.context)
        dialog.setListener { openGift(room) }
        dialog.show()
    }

    /**
     * The More panel's "catch fish" is posted as a CatchFishEvent: while the room's view lives, the
     * fishing game's token is fetched (game "1") and the game page opens.
     */
    class CatchFishHandler private constructor(private val room: RoomFragment) : LifecycleEventObserver {

        @Subscribe
        fun onCatchFish(event: CatchFishEvent) {
            PkRoomRepository(MutableLiveData()).getHkysToken("1", MutableLiveData())
        }

        override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
            if (event != Lifecycle.Event.ON_DESTROY) return
            EventBus.getDefault().unregister(this)
            handlers.remove(room)
        }

        companion object {
            private val handlers = HashMap<RoomFragment, CatchFishHandler>()

            fun listen(room: RoomFragment) {
                if (handlers.containsKey(room)) return
                val handler = CatchFishHandler(room)
                handlers[room] = handler
                EventBus.getDefault().register(handler)
                room.viewLifecycleOwner.lifecycle.addObserver(handler)
            }
        }
    }
}
