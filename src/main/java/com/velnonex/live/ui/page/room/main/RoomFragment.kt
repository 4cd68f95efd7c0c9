package com.velnonex.live.ui.page.room.main

import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomFragmentBinding
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.erban.libcommon.widget.ActionSheetItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.im.IMReportBean
import com.pelridor.xchat_framework.util.util.SafeJson
import com.vellador.xxm.room.avroom.activity.RoomRankNewActivity
import com.vellador.xxm.room.avroom.event.GameRoomInfo
import com.vellador.xxm.room.avroom.event.ReportRoomEvent
import com.vellador.xxm.room.avroom.fragment.OnlineUserFragment
import com.vellador.xxm.room.avroom.other.BottomViewListener
import com.vellador.xxm.room.widget.dialog.OnlineUserDialog
import com.vellador.xxm.room.widget.dialog.RoomInfoDialog
import com.vellador.xxm.room.widget.dialog.RoomInviteDialog
import com.vellador.xxm.room.widget.dialog.RoomShareDialog
import com.vellador.xxm.room.widget.dialog.UserInfoDialog
import com.vellador.xxm.room.widget.dialog.UserInfoMoreManagerDialog
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.bean.RoomMicInfo
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RoomEvent
import com.zalbevia.manager.RoomEventCode
import com.zalbevia.manager.RtcEngineManager
import com.zalbevia.manager.SocketActionManager
import com.zalbevia.manager.SocketHandleMsgManager
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.presenter.HomePartyPresenter
import com.zalbevia.room.view.IHomePartyView
import com.velnonex.live.room.RoomCollectModel
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.page.room.RoomSettingActivity
import com.velnonex.live.ui.page.room.bean.HugPeopleInfo
import com.velnonex.live.ui.page.room.hot.RoomHotFragment
import com.velnonex.live.ui.page.report.ReportActivity
import com.velnonex.live.ui.widget.micro.MicroItemClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.vellador.xxm.room.avroom.event.RoomBlackListEvent
import com.vellador.xxm.room.widget.dialog.BlackListMoreManagerDialog
import org.greenrobot.eventbus.ThreadMode
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.vellador.xxm.bean.response.TurntableBean
import com.vellador.xxm.room.game.RedPacketGameManager
import com.vellador.xxm.room.game.Turntable.TurntableDialog
import com.vellador.xxm.room.game.Turntable.TurntableManager
import com.vellador.xxm.room.game.RedPacketManager
import com.vellador.xxm.room.jewelbox.dialog.OpenJewelBoxDialog
import com.vellador.xxm.ui.widget.dialog.ReceiveRedPacketDialog
import com.velnonex.live.data.bean.RedenvelopeInfo
import com.velnonex.live.data.bean.room.PkWinResultBean
import com.velnonex.live.data.bean.room.RoomAllDoingsBean
import com.velnonex.live.data.bean.room.RoomPkInfoBean
import com.velnonex.live.ui.page.room.main.dialog.PkWinResultDialog
import com.velnonex.live.ui.page.room.pk.pkdialog.PkPopupWindow
import com.velnonex.live.utils.ImageLoader
import com.velnonex.live.utils.TimeUtils
import com.vellador.xxm.utils.NumberFormatter
import com.velnonex.live.ui.page.room.bean.GameTokenInfo
import com.velnonex.live.ui.page.room.main.dialog.FruitMachineDialogFragment
import com.velnonex.live.ui.page.room.pk.PkRoomRepository
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * The room screen, the start of nav_room_main. It enters the room RoomMainActivity asked for
 * (switching out of the room the user is in), shows the seats, the chat and the bottom bar, and
 * leaves or minimises on request. Back (in the activity) minimises.
 */
class RoomFragment : RoomBaseFragment<RoomFragmentBinding>(), IHomePartyView {

    /**
     * The uid picked for the block dialog (BlockUserCallback puts it on the black list).
     */
    var countdownMillis: Long = 0L

    private val presenter = HomePartyPresenter()

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.fragment_room, roomMainVm)
            .addBindingVariable(BR.click, ClickProxy())
    }

    override fun setupAfterCreate() {
    }

    override fun observeData() {
        // RoomMainActivity asks for the room of the uid it was opened with; the answer is entered
        // (or, for the room the user is already in, refreshed in place).
        roomMainVm.visitorRoomInfo.observe(viewLifecycleOwner) { roomInfo ->
            roomInfo?.let { switchRoom(it) }
        }
        roomMainVm.errorLiveData.observe(viewLifecycleOwner) { error ->
            error?.let { enterRoomFail(it.errorCode, it.errorMessage ?: "") }
        }
        SocketHandleMsgManager.get().subscribeChatRoomEventObservable({ event -> onRoomEvent(event) }, viewLifecycleOwner)
        roomMainVm.allDoings.observe(viewLifecycleOwner) { doings -> onRoomDoings(doings) }
        listenRoomGames()
    }

    /** What the room holds as it is entered (the room activity answer): its red packet and its PK. */
    private fun onRoomDoings(doings: RoomAllDoingsBean?) {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        doings?.redenvelopeInfo?.let {
            it.roomId = roomInfo.roomId
            showRedPacket(it)
        }
        onPk(doings?.pkInfo, 0)
    }

    /**
     * While the view lives: red packets pushed to the user (RedPacketManager), the room's game
     * notices (turntable, jewel box, PK) and game banners tapped in this room (GameRoomInfo).
     */
    private fun listenRoomGames() {
        val packets = RedPacketManager.RedPacketListener { showRedPacket(RedPacketGameManager.getInstance().redPacketInfo) }
        val notices = SocketHandleMsgManager.OnImMsgListener { msgType, msg, _ -> onGameNotice(msgType, JSON.parseObject(msg)) }
        val banners = GameBannerTaps()
        RedPacketManager.getInstance().addListener(packets)
        SocketHandleMsgManager.get().addOnImMsgListener(notices)
        EventBus.getDefault().register(banners)
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                RedPacketManager.getInstance().removeListener(packets)
                SocketHandleMsgManager.get().removeOnImMsgListener(notices)
                EventBus.getDefault().unregister(banners)
            }
        })
    }

    private fun onGameNotice(msgType: Int, notice: JSONObject) {
        if (!isAdded) return
        when (notice.getIntValue("second")) {
            641 -> openJewelBox(notice.getJSONObject("data"))
            571, 574, 575 -> if (msgType == 57) onTurntable(notice.getIntValue("second"), notice.getString("data"))
            654 -> onPk(notice.getObject("data", RoomPkInfoBean::class.java), notice.getJSONObject("data").getLongValue("winRoomUid"))
        }
    }

    private var pkPanel: PkPopupWindow? = null
    private var pkCountdown: Disposable? = null

    /**
     * The PK of this room, as its doings and its PK notices (654) tell it: the PK bar shows
     * both rooms (iv_pk_left, iv_pk_right), their scores and the time left; a PK under way, or a
     * tap on the bar, opens the PK panel (PkPopupWindow); its end (2 time up, 4 given up) shows the result.
     */
    private fun onPk(pk: RoomPkInfoBean?, winRoomUid: Long) {
        val roomUid = AvRoomDataManager.get().mCurrentRoomInfo?.uid ?: return
        if (pk == null || (pk.creatorRoomUid != roomUid && pk.receiverRoomUid != roomUid)) return
        roomMainVm.pkInfo.value = pk
        val on = pk.pkStatus == 0 || pk.pkStatus == 1
        for (view in listOf(binding.ivRedPacket, binding.ivLudo, binding.tvInfo3, binding.tvInfo4, binding.tvInfo5)) {
            view.visibility = if (on) View.VISIBLE else View.GONE
            view.setOnClickListener { showPkPanel() }
        }
        ImageLoader.loadAvatar(context, pk.creatorAvatar, binding.ivRedPacket, true)
        ImageLoader.loadAvatar(context, pk.receiverAvatar, binding.ivLudo, true)
        binding.tvInfo3.text = NumberFormatter.formatFloatCompact(pk.creatorScore)
        binding.tvInfo4.text = NumberFormatter.formatFloatCompact(pk.receiverScore)
        pkCountdown?.dispose()
        if (on) {
            pkCountdown = Observable.interval(0, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .subscribe { binding.tvInfo5.text = TimeUtils.formatDuration(Math.max(0, pk.endTime - System.currentTimeMillis())) }
            addDisposable(pkCountdown)
        }
        if (pk.pkStatus == 1) showPkPanel()
        if (pk.pkStatus == 2 || pk.pkStatus == 4) showPkResult(pk, winRoomUid)
    }

    /** The PK panel (there a waiting offer's creator cancels it); one at a time. */
    private fun showPkPanel() {
        if (pkPanel?.isPopupShowing() != true) pkPanel = PkPopupWindow.create(requireActivity()).apply { show() }
    }

    /** The PK's end: the losing room's owner is its first party (they see the loss), the winner's score the prize. */
    private fun showPkResult(pk: RoomPkInfoBean, winRoomUid: Long) {
        val creatorWon = winRoomUid == pk.creatorRoomUid
        val result = PkWinResultBean()
        result.result = if (winRoomUid == 0L) 0 else 1
        result.firstUid = if (creatorWon) pk.receiverUid else pk.creatorUid
        result.firstNick = if (creatorWon) pk.receiverNick else pk.creatorNick
        result.firstAvatar = if (creatorWon) pk.receiverAvatar else pk.creatorAvatar
        result.firstNum = (if (creatorWon) pk.receiverScore else pk.creatorScore).toLong()
        result.secondNick = if (creatorWon) pk.creatorNick else pk.receiverNick
        result.secondAvatar = if (creatorWon) pk.creatorAvatar else pk.receiverAvatar
        result.secondNum = (if (creatorWon) pk.creatorScore else pk.receiverScore).toLong()
        result.pkCoins = result.secondNum
        PkWinResultDialog(requireContext(), result).show()
    }

    /**
     * The room's turntable. 574 opened (the organiser's entry) and 571 who joined open it on
     * every member's screen or refresh it there; 575 spins the wheel to the winner (the first
     * entry with gold won; the last one out is its result bean), then the counter goes.
     */
    private fun onTurntable(second: Int, data: String) {
        val manager = TurntableManager.getInstance()
        val shown = (childFragmentManager.findFragmentByTag("turntable") as TurntableDialog?)?.takeIf { it.dialog != null }
        val list = if (second == 574) arrayListOf(JSON.parseObject(data, TurntableBean::class.java)) else JSON.parseArray(data, TurntableBean::class.java)
        manager.turntableList = list
        manager.ownerUid = list.firstOrNull()?.sponsorUid
        binding.rlBanner.visibility = View.VISIBLE
        if (second != 575) {
            binding.tvBadge.text = "${list.size}/9"
            if (shown != null) shown.refreshState(true) else TurntableDialog.newInstance(true).show(childFragmentManager, "turntable")
            return
        }
        val position = list.indexOfFirst { it.winnerGoldNum != 0 }
        if (position >= 0) {
            manager.currentBean = list[position]
            manager.resultBean = list.firstOrNull { it.userStatus == 2 }
            manager.resultState = "win"
            shown?.refreshState(false)
            shown?.onTurnResult(position, 1)
        }
        binding.tvBadge.text = "2/9"
        binding.rlBanner.postDelayed({ if (isAdded) binding.rlBanner.visibility = View.GONE }, 2000)
    }

    /**
     * The room's red packet counts down on the room screen until grabbing opens; then the
     * grab dialog opens. A packet of another room, or one already open, shows nothing.
     */
    private fun showRedPacket(packet: RedenvelopeInfo?) {
        RedPacketManager.getInstance().currentRedPacket = packet ?: return
        if (!RedPacketManager.getInstance().canShow()) return
        val second = (packet.receiveStartTime - System.currentTimeMillis()) / 1000
        if (second <= 0) return
        binding.tvInfo6.visibility = View.VISIBLE
        addDisposable(Observable.interval(0, 1, TimeUnit.SECONDS).take(second).observeOn(AndroidSchedulers.mainThread()).subscribe { tick ->
            binding.tvInfo6.text = (second - tick).toString()
            if (second - tick == 1L) {
                binding.tvInfo6.visibility = View.GONE
                ReceiveRedPacketDialog.newInstance(packet).show(childFragmentManager, "receiveRedPacketDialog")
            }
        })
    }

    /** The room's gifts filled its jewel box: the box opens for every member (countdown, then the reward). */
    private fun openJewelBox(box: JSONObject) {
        if (box.getLongValue("roomId") != AvRoomDataManager.get().mCurrentRoomInfo?.roomId) return
        OpenJewelBoxDialog(context, 0.0, box.getIntValue("boxLevel"), activity, box.getString("rateSvggUrl")).show()
    }

    /** A fruit-machine or fishing banner tapped in this room asks to join its game (RoomEventListener). */
    inner class GameBannerTaps {
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGameBanner(event: GameRoomInfo) {
            getDialogManager().showOkCancelDialog(getString(R.string.room_join_game), true, RoomEventListener(event, this@RoomFragment))
        }
    }

    override fun initView() {
        presenter.attachMvpView(this)
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        binding.microView.setOnMicroItemClickListener(SeatClickListener())
        binding.bottomView.setBottomViewListener(BottomListener())
        // The hot rooms side panel; a room picked there is switched to.
        binding.root.findViewById<View>(R.id.rl_more_room).setOnClickListener {
            RoomHotFragment.newInstance().show(parentFragmentManager, "roomhot")
        }
        binding.root.findViewById<View>(R.id.jewel_box).setOnClickListener { com.velnonex.live.ui.page.room.RoomTools.openJewelBox(this) }
    }

    override fun onDestroyView() {
        presenter.detachMvpView()
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    /** "Black list" confirmed on a member's manage sheet: how long, and its confirm black-lists them. */
    @Subscribe
    fun onRoomBlackListEvent(event: RoomBlackListEvent) {
        val sheet = BlackListMoreManagerDialog.newInstance()
        sheet.arguments = Bundle().apply {
            putString("amount", event.blackTypes)
            putString("title", event.title)
            putString("account", event.account)
            putInt("roomId", (AvRoomDataManager.get().mCurrentRoomInfo?.roomId ?: 0L).toInt())
        }
        sheet.show(childFragmentManager, "blackList")
    }

    /** Back on the room (from its edit screen, say): the header shows the room as it is saved. */
    override fun onResume() {
        super.onResume()
        val current = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val me = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        roomMainVm.subscribeRoomInfo(current.uid.toString(), me, object : SingleObserver<ServiceResult<RoomInfo>> {
            override fun onSubscribe(d: Disposable) {}
            override fun onError(e: Throwable) {}
            override fun onSuccess(result: ServiceResult<RoomInfo>) {
                val saved = result.data ?: return
                if (!isAdded || AvRoomDataManager.get().mCurrentRoomInfo !== current) return
                current.title = saved.title
                roomMainVm.roomInfo.value = current
                roomMainVm.roomTitle.set(current.title)
            }
        })
    }

    /** The owner's or a manager's sheet on an empty seat: go up, forbid or allow its voice, lock or unlock it, embrace a member onto it. */
    override fun showOwnerClickDialog(roomMicInfo: RoomMicInfo, position: Int, userId: Long, shouldEmbraceMic: Boolean) {
        val items = ArrayList<ActionSheetItem>(4)
        items.add(ActionSheetItem(getString(R.string.room_go_to_mic)) { presenter.upMicroPhone(position, userId.toString(), false) })
        items.add(ActionSheetItem(getString(if (roomMicInfo.isMicMute) R.string.no_forbid_mic else R.string.forbid_mic)) {
            if (roomMicInfo.isMicMute) presenter.openMicroPhone(position) else presenter.closeMicroPhone(position)
        })
        items.add(ActionSheetItem(getString(if (roomMicInfo.isMicLock) R.string.unlock_mic else R.string.lock_mic)) {
            if (roomMicInfo.isMicLock) presenter.unLockMicroPhone(position) else presenter.lockMicroPhone(position, userId)
        })
        items.add(ActionSheetItem(getString(R.string.embrace_up_mic)) {
            RoomInviteDialog(context) { member -> presenter.inviteMicroPhone(member.account.toLong(), position) }.show()
        })
        getDialogManager().showActionSheet(items, getString(R.string.loading_cancel))
    }

    override fun showMicAvatarClickDialog(itemList: MutableList<ActionSheetItem>?) {
        if (itemList.isNullOrEmpty()) return
        getDialogManager().showActionSheet(itemList, getString(R.string.loading_cancel))
    }

    /** A manager's sheet on a member's seat: their card, down from the seat, the seat's voice, out of the room, their role. */
    override fun getAvatarButtonItemList(micPosition: Int, member: IMChatRoomMember, roomInfo: RoomInfo): SparseArray<ActionSheetItem> {
        val items = SparseArray<ActionSheetItem>()
        val micInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(micPosition)?.mRoomMicInfo
        val muted = micInfo?.isMicMute == true
        items.put(0, ActionSheetItem(getString(R.string.room_member_card)) { showGiftDialog(member) })
        items.put(1, ActionSheetItem(getString(R.string.room_kick_down_mic)) {
            SocketActionManager.get().upMic(micPosition, member.account, roomInfo.roomId.toString(), false)
        })
        items.put(2, ActionSheetItem(getString(if (muted) R.string.no_forbid_mic else R.string.forbid_mic)) {
            if (muted) presenter.openMicroPhone(micPosition) else presenter.closeMicroPhone(micPosition)
        })
        items.put(3, ActionSheetItem(getString(R.string.room_kick_out)) {
            SocketHandleMsgManager.get().kickMember(member.account, "", object : OkHttpManager.ResponseCallback<SafeJson>() {
                override fun onError(e: Exception) {
                    ToastUtils.showShort(R.string.toask_network_tips)
                }
                override fun onResponse(response: SafeJson?) {
                    val data = IMReportBean(response).reportData
                    if (data.errno != 0) ToastUtils.showShort(data.errmsg)
                }
            })
        })
        if (AvRoomDataManager.get().isRoomOwner()) {
            items.put(4, ActionSheetItem(getString(R.string.room_manage_member)) {
                val sheet = UserInfoMoreManagerDialog.newInstance()
                sheet.arguments = Bundle().apply {
                    putString("amount", getString(R.string.room_function_manager) + "," + getString(R.string.ordinary_tourists)
                            + "," + getString(R.string.msg_tab_black_list))
                    putString("title", member.nick)
                    putString("account", member.account)
                }
                sheet.show(childFragmentManager, "manage")
            })
        }
        return items
    }

    override fun showGiftDialog(member: IMChatRoomMember) {
        UserInfoDialog(activity, member.account.toLong()).show()
    }

    override fun showVerifiedDialog(walletType: Int, bingAlipayAccount: String?) {
    }

    override fun showFingerGuessingGame(isShow: Boolean) {
    }

    override fun kickDownMicroPhoneSuccess() {
        binding.microView.refreshMicroItems()
    }

    override fun notifyRefresh() {
        if (!isAdded) return
        binding.microView.refreshMicroItems()
    }

    private fun onRoomEvent(event: RoomEvent?) {
        if (event == null || !isAdded) return
        when (event.event) {
            RoomEventCode.UP_MIC, RoomEventCode.DOWN_MIC, RoomEventCode.MIC_POS_STATE,
            RoomEventCode.ENTER_ROOM, RoomEventCode.EXIT_ROOM -> {
                binding.microView.refreshMicroItems()
                notifyBottomBtnState()
                    }
            RoomEventCode.KICK_OUT_ROOM -> {
                // Only the kicked member leaves; the others just see the seat change.
                val me = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
                if (me == event.account) {
                    ToastUtils.showShort(R.string.room_kicked_out)
                    AvRoomDataManager.get().release()
                    finishAfterDelay()
                } else {
                    binding.microView.refreshMicroItems()
                }
            }
            else -> {
            }
        }
    }

    override fun onEnterRoom(roomInfo: RoomInfo, isRefresh: Boolean, isReconnect: Boolean) {
        if (!isAdded) return
        val current = AvRoomDataManager.get().mCurrentRoomInfo ?: roomInfo
        roomMainVm.roomInfo.value = current
        roomMainVm.roomTitle.set(current.title)
        checkCollectState(current)
        // The room's doings and its managers (who may use the managers' sheets).
        roomMainVm.refreshMicList(true, isRefresh)
        AvRoomDataManager.get().isMinimize = false
        binding.microView.refreshMicroItems()
        binding.messageView.reloadMessages()
        notifyBottomBtnState()
        // Seats chosen by the caller (RoomMainActivity's "type") are taken once the room is in.
        val seat = roomMainVm.selectedMicIndex
        if (!isRefresh && seat >= 0) {
            roomMainVm.selectedMicIndex = -1
            upMic(seat)
        }
    }

    /** The top bar's collect icon shows while a visitor has not collected the room; the owner gets none. */
    private fun checkCollectState(roomInfo: RoomInfo) {
        if (CoreManager.getCore(IAuthCore::class.java).currentUid == roomInfo.uid) {
            roomMainVm.micOpenState.value = false
            return
        }
        RoomCollectModel().isRoomCollected(roomInfo.uid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> result.data?.let { roomMainVm.micOpenState.value = !it } }, {})
    }

    override fun notifyBottomBtnState() {
        if (!isAdded) return
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        if (AvRoomDataManager.get().isOnMic(uid)) {
            binding.bottomView.showMicButtons()
            binding.bottomView.setMicBtnEnable(true)
            binding.bottomView.setMicBtnOpen(!RtcEngineManager.get().isMute)
        } else {
            binding.bottomView.hideMicButtons()
        }
    }

    override fun chatRoomReConnectView() {
        if (!isAdded) return
        binding.microView.refreshMicroItems()
    }

    private fun upMic(position: Int) {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
        presenter.upMicroPhone(position, uid.toString(), false)
    }

    /**
     * Sends what is typed. While the room's public chat is closed nothing goes out and the text
     * stays; otherwise the sensitive words are fetched first and SendTextCallback masks and sends.
     */
    fun sendText() {
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        if (roomInfo.publicChatSwitch == 1) {
            ToastUtils.showShort(R.string.room_ban_screen)
            return
        }
        if (binding.messageInput.text.toString().trim().isEmpty()) return
        OkHttpManager.getInstance().getRequest(UriProvider.getSensitiveWord(), CommonParams.getDefaultParams(), SendTextCallback(this))
    }

    private inner class SeatClickListener : MicroItemClickListener {
        override fun onItemClick(position: Int) {
            val queueInfo = AvRoomDataManager.get().getRoomQueueMemberInfoByMicPosition(position)
            if (queueInfo?.mChatRoomMember == null) {
                if (queueInfo?.mRoomMicInfo?.isMicLock == true && !AvRoomDataManager.get().isRoomAdminOrOwner()) {
                    ToastUtils.showShort(R.string.room_mic_locked)
                    return
                }
                presenter.microPhonePositionClick(position)
            } else {
                presenter.avatarClick(position)
            }
        }

        /** A tap on an empty seat's up image (MicroViewHolderV2 reports it so): the same as a click on the seat. */
        override fun onItemLongClick(position: Int) {
            onItemClick(position)
        }

        override fun onItemAvatarClick(position: Int) {
            onItemClick(position)
        }

        /** A tap on a seat (MicroViewHolderV2 reports it so): the same as a click on the seat. */
        override fun onItemInviteClick(position: Int) {
            onItemClick(position)
        }
    }

    private inner class BottomListener : BottomViewListener() {
        override fun onMicClick() {
            val engine = RtcEngineManager.get()
            engine.setMute(!engine.isMute)
            notifyBottomBtnState()
        }

        override fun onMsgClick() {
            binding.bottomLayout.visibility = View.VISIBLE
            binding.messageInput.requestFocus()
        }

        override fun onSettingClick() {
            startActivity(Intent(context, RoomSettingActivity::class.java))
        }

        override fun onSendGiftClick() = com.velnonex.live.ui.page.room.RoomTools.openGift(this@RoomFragment)

        override fun onGameClick() = com.velnonex.live.ui.page.room.RoomTools.openMore(this@RoomFragment, 1)

        override fun onMoreClick() = com.velnonex.live.ui.page.room.RoomTools.openMore(this@RoomFragment, 0)
    }

    /**
     * Handlers of the room screen and of its header (RoomTopBarBinding).
     */
    inner class ClickProxy {
        fun onLotteryClick() = com.velnonex.live.ui.page.room.RoomTools.openPrizeClaw(this@RoomFragment, 1)

        fun onLudoClick() = com.velnonex.live.ui.page.room.RoomTools.openLudo(this@RoomFragment)

        fun onTurntableClick() = com.velnonex.live.ui.page.room.RoomTools.openTurntable(this@RoomFragment, true)

        fun onGameClick() = com.velnonex.live.ui.page.room.RoomTools.openMore(this@RoomFragment, 1)

        fun onBannerClick() {}

        fun onInputLayoutClick() {
            binding.bottomLayout.visibility = View.GONE
        }

        fun onInputClick() {
            sendText()
        }

        fun onRankClick() {
            startActivity(Intent(context, RoomRankNewActivity::class.java))
        }

        fun onShareClick() {
            showShareDialog()
        }

        fun onSettingClick() {
            startActivity(Intent(context, RoomSettingActivity::class.java))
        }

        /** Leaves the room: out of the relay first, then the screen closes. */
        fun onCloseClick() {
            exitRoom(AvRoomDataManager.get().mCurrentRoomInfo)
        }

        fun onOnlineClick() {
            val dialog = OnlineUserDialog.newInstance(context)
            dialog.showDialog(childFragmentManager)
        }

        /** The room's info sheet; its share and report go to the share sheet and the report screen. */
        fun fetchRoomInfo() {
            val dialog = RoomInfoDialog(context)
            dialog.setListener(object : RoomInfoDialog.RoomInfoListener {
                override fun onReport() {
                    val roomUid = AvRoomDataManager.get().mCurrentRoomInfo?.uid ?: return
                    ReportActivity.start(requireContext(), roomUid.toString(), ReportRoomEvent(roomUid))
                }

                override fun onShare() {
                    showShareDialog()
                }
            })
            dialog.show()
        }

        /** The top bar's collect icon: footprint type 0 collects the room. */
        fun collectRoom() {
            val roomUid = roomMainVm.roomInfo.value?.uid ?: return
            roomMainVm.inviteToMic(0, roomUid)
        }

        fun showShareDialog() {
            RoomShareDialog.newInstance().show(childFragmentManager, "share")
        }

        /** Minimises: the room stays entered while the screen goes away. */
        fun showFunctionDialog() {
            AvRoomDataManager.get().isMinimize = true
            activity?.finish()
        }
    }

    companion object {
        /**
         * The user agreed to join the room's game: type 1 opens the fruit machine with the user's
         * game token (game "2"), type 0 the fishing game (game "1", its own page).
         */
        @JvmStatic
        fun onJoinGameEvent2(event: GameRoomInfo, fragment: RoomFragment) {
            val token = MutableLiveData<GameTokenInfo>()
            token.observe(fragment.viewLifecycleOwner) { info ->
                val game = FruitMachineDialogFragment()
                game.arguments = Bundle().apply { putString("flyUrl", info?.token ?: return@observe) }
                game.show(fragment.childFragmentManager, "fruitMachine")
            }
            PkRoomRepository(fragment.roomMainVm.errorLiveData).getHkysToken(if (event.gameType == 1) "2" else "1", token)
        }

        /** The user accepted being hugged onto a seat: they take it. */
        @JvmStatic
        fun dispatchLuDoInfo(info: HugPeopleInfo) {
            val uid = CoreManager.getCore(IAuthCore::class.java).currentUid
            HomePartyPresenter().upMicroPhone(info.position, uid.toString(), true)
        }

        @JvmStatic
        fun onLuDoClosed(fragment: RoomFragment) {
            fragment.binding.ivLudo.visibility = View.GONE
        }

        fun newInstance(type: Int): RoomFragment {
            val fragment = RoomFragment()
            fragment.arguments = Bundle().apply { putInt("type", type) }
            return fragment
        }
    }
}
