/*
 * Runs the PK screen of a live room: a paged list of pending PK requests, a list of ongoing PKs
 * with live countdowns, and win results, all held in RoomPkViewModel LiveData. Data comes from
 * pkVM.loadPkData and from custom IM messages, which onPkInfoReceived turns into edits of the
 * waiting list (pkFriendList) and the ongoing lists (pkRoomList, with pkInfoList as a staging
 * list). A row tap records a position in waitPos or ongoPos and starts a view-model request; the
 * matching result observer then removes that row and resets the position. Starting or accepting a
 * PK needs the owner on a mic, which showPkOnMicDialog arranges first. Timers, the EventBus
 * subscription and the IM listener start in onViewCreated and are released in onDestroyView.
 */
package com.velnonex.live.ui.page.room.pk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.VelnoNexApplication
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.ui.web.CommonWebViewActivity
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserNavigator
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.AdapterPkOngoItemBinding
import com.pelridor.erban.binding.PkMainBinding
import com.pelridor.erban.binding.PkMarqueeBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.auth.IAuthCore
import com.zalbevia.im.custom.bean.CustomAttachment
import com.zalbevia.im.custom.bean.PkInfoAttachment
import com.zalbevia.im.message.IMMessageCoreImpl
import com.zalbevia.im.message.IMMsgListener
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.IMSendCallBack
import com.zalbevia.manager.SocketActionManager
import com.velnonex.live.data.bean.room.RoomPkInfoBean
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.network.WebUrlConstants
import com.velnonex.live.ui.base.BaseFragment
import com.velnonex.live.ui.base.BaseListAdapter
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.ui.page.room.pk.event.PkEarlyEndEvent
import com.velnonex.live.ui.page.room.pk.pkdialog.PkWinMarqueeAdapter
import com.velnonex.live.ui.page.room.pk.timepick.PkTimeDialog
import com.velnonex.live.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements PkTimeDialog.OnLevelSelectListener so the time dialog opened by showPkDialog reports
 * the chosen level back through onLevelSelected.
 */
class PkMainFragment : BaseFragment<PkMainBinding>(), PkTimeDialog.OnLevelSelectListener {
    private val tag = "PkMainFragment"

    /**
     * Adapter position of the last tapped waiting row, or -1 when no confirm or accept result is
     * pending; the result observers ignore results while it is -1 and reset it after handling one.
     */
    private var waitPos = -1
    /**
     * Same role for ongoing rows, read by the cancelResult observer.
     */
    private var ongoPos = -1

    /**
     * Size of pkInfoList2 (the visible page of waiting requests) taken just before pkFriendList
     * changes, so the pkFriendList observer keeps showing as many rows as before instead of
     * falling back to the first five.
     */
    private var showWaitSize = 0

    /**
     * Assigned in setupAfterCreate; every other member reads it, so nothing here may run before
     * that.
     */
    lateinit var pkVM: RoomPkViewModel

    /**
     * Activity-scoped, so the gift choices written in the pkGiftResult observer are visible to
     * other fragments of the same activity.
     */
    lateinit var shareVm: RoomPkShareViewModel


    /**
     * Created in getBindingConfig; stays null if the fragment had no context at that moment.
     */
    private var waitAdapter: WaitAdapter? = null

    /**
     * Ten-minute timer from startRefreshTimer; disposed in onDestroyView.
     */
    private var refreshDisposable: Disposable? = null
    /**
     * One-second countdown from startCountdown; disposed when the ongoing list empties and in
     * onDestroyView.
     */
    private var countdownDisposable: Disposable? = null


    /**
     * Created lazily by showPkDialog and reused afterwards.
     */
    private var pkDialog: PkTimeDialog? = null

    /**
     * Only batches with fromType 0 are read. Custom attachments whose second value is 653 are
     * turned into a RoomPkInfoBean and passed to onPkInfoReceived, with zeros for the fields the
     * attachment does not carry. Messages are handled in list order, so one old message ends the
     * batch even if newer ones follow it.
     */
    private val imListener = IMMsgListener { fromType, messages ->
        if (fromType == 0) {
            // Read once so every message in the batch is aged against the same time; a message
            // stamped 61,000 ms earlier exceeds the 60,000 ms limit.
            val messSys = System.currentTimeMillis()
            LogUtil.logDebugChunked(tag, ": ImMessageListener=")
            messages.forEach { mess ->
                // 遇到超过一分钟的消息即停止处理本批消息
                if (messSys - mess.time > 60 * 1000) {
                    return@IMMsgListener
                }
                if (mess.msgType == MsgTypeEnum.custom) {
                    if (mess.attachment is CustomAttachment) {
                        (mess.attachment as CustomAttachment).second.let {

                            when (it) {
                                653 -> {
                                    LogUtil.logDebugChunked(tag, ": CUSTOM_MSG_PK_MALL_INFO")
                                    (mess.attachment as PkInfoAttachment).apply {
                                        onPkInfoReceived(
                                            RoomPkInfoBean(
                                                createTimeMill,
                                                creatorAvatar,
                                                creatorErBanNo,
                                                creatorNick,
                                                creatorRoomUid,
                                                creatorUid,
                                                0,
                                                pkRecordId,
                                                pkStatus,
                                                receiverAvatar,
                                                receiverErBanNo,
                                                receiverNick,
                                                receiverRoomUid,
                                                receiverUid,
                                                0F,
                                                0F, 0L, endTime
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }


            }
        }
    }

    /**
     * Created in onViewCreated; the listener added through it there is removed through the same
     * instance in onDestroyView.
     */
    lateinit var imMessageCore: IMMessageCoreImpl

    /**
     * Asks the user to go on mic; on OK it takes the first free mic seat and, once the server
     * confirms, continues by type: 0 opens the PK time dialog, 1 asks to accept the request in
     * bean and then sends its gift. bean must be non-null when type is 1; other type values only
     * take the seat.
     */
    private fun showPkOnMicDialog(type: Int, bean: RoomPkInfoBean?) {
        getDialogManager().showOkCancelDialog(getString(R.string.pk_on_mic),
            true,
            1,
            object : DialogManager.ConfirmCallback() {
                override fun onOk() {
                    val freeMicPosition: Int = AvRoomDataManager.get().findFreeMicPosition()
                    // Integer.MIN_VALUE is the value checked for no free seat, and the user gets a
                    // toast instead of a queue update.
                    if (freeMicPosition == Integer.MIN_VALUE) {
                        ToastUtils.showShort(R.string.pk_not_mic)
                        return
                    }
                    val currentRoomInfo =
                        AvRoomDataManager.get().mCurrentRoomInfo ?: return
                    SocketActionManager.get().updateQueue(currentRoomInfo.roomId.toString(),
                        freeMicPosition,
                        CoreManager.getCore(IAuthCore::class.java).currentUid, object : IMSendCallBack() {
                            override fun onError(errorCode: Int, errorMsg: String) {
                                ToastUtils.showShort(errorMsg)
                            }

                            override fun onSuccess(data: String) {
                                if (type == 0) {
                                    showPkDialog()
                                } else if (type == 1) {
                                    getDialogManager().showOkCancelDialog(
                                        getString(R.string.accept_pk_tips),
                                        true,
                                        1,
                                        object : DialogManager.ConfirmCallback() {
                                            override fun onOk() {
                                                pkVM.sendGift(bean!!)
                                                getDialogManager().dismissDialog()
                                            }
                                        })
                                }
                            }
                        })
                    // Closes the on-mic dialog right after sending the request; the follow-up
                    // dialogs come later from the callback.
                    getDialogManager().dismissDialog()
                }

                override fun onCancel() {
                    super.onCancel()
                }
            })
    }


    /**
     * Applies a PK status change to the lists. Status 0 adds the request to the front of
     * pkFriendList. Status 1 adds it once to the ongoing data, keyed by creatorUid and pkRecordId,
     * then drops it from the waiting list. Statuses 3, 4 and 5 only drop it from the waiting list,
     * with a toast to the creator for 4 and 5. Other statuses are ignored.
     */
    fun onPkInfoReceived(pkInfoBean: RoomPkInfoBean) {
        when (pkInfoBean.pkStatus) {
            0 -> {//申请PK加入链表中
                // Snapshot taken before the list changes so the pkFriendList observer keeps the
                // current page length.
                val allWaitingList = pkVM.pkInfoList2.value
                showWaitSize = allWaitingList?.size ?: 0
                LogUtil.logDebugChunked(tag, "ClickProxy:showWaitSize==${showWaitSize} ")
                val friendList2 = pkVM.pkFriendList.value ?: ArrayList()
                // Newest request first; assigning the value again notifies observers even though
                // the same list object may have been changed in place.
                friendList2.add(0, pkInfoBean)
                pkVM.pkFriendList.value = friendList2
            }
            1 -> {//同意后，不在申请列表中，显示在PK中
                val friendList2 = pkVM.pkInfoList.value ?: ArrayList()
                // Duplicates are matched by creatorUid and pkRecordId within pkInfoList.
                val pos = friendList2.indexOfFirst { bean ->
                    pkInfoBean.creatorUid == bean.creatorUid && pkInfoBean.pkRecordId == bean.pkRecordId
                }
                if (pos == -1) {
                    friendList2.add(0, pkInfoBean)
                    val ongoingList = pkVM.pkRoomList.value
                    // While pkRoomList has entries, the new PK is staged in pkInfoList and merged
                    // by the next countdown tick in refreshOngoList; when pkRoomList is null or
                    // empty it is published at once, which also starts the countdown through the
                    // pkRoomList observer.
                    when {
                        ongoingList != null
                        -> {
                            if (ongoingList.size != 0) {
                                pkVM.pkInfoList.value = friendList2
                            } else {
                                pkVM.pkRoomList.value = friendList2
                            }
                        }
                        else -> {
                            pkVM.pkRoomList.value = friendList2
                        }
                    }
                    // An accepted request leaves the waiting list.
                    removeFromPkList(pkInfoBean)

                    // Only the creator gets the toast with the receiver's nick.
                    if (pkInfoBean.creatorUid == CoreManager.getCore(IAuthCore::class.java).currentUid) {
                        ToastUtils.showShort(pkInfoBean.receiverNick + getString(R.string.toast_accept_pk))
                    }
                }
            }
            3 -> {//PK结束
                removeFromPkList(pkInfoBean)
            }
            4 -> {//提前结束
                removeFromPkList(pkInfoBean)

                if (CoreManager.getCore(IAuthCore::class.java).currentUid == pkInfoBean.creatorUid) {
                    ToastUtils.showShort(R.string.advance_close_pk_successe)
                }

            }
            5 -> {//取消后，移除对方的申请列表
                removeFromPkList(pkInfoBean)
                if (CoreManager.getCore(IAuthCore::class.java).currentUid == pkInfoBean.creatorUid) {
                    ToastUtils.showShort(R.string.cance_pk_success)
                }
            }
        }
    }

    /**
     * Removes the first waiting entry with the same creatorUid and pkRecordId and re-posts
     * pkFriendList, making its observer recompute the visible page. The passed bean's pkStatus is
     * set to 0 as a side effect. When nothing matches, the list is still posted unchanged.
     */
    private fun removeFromPkList(bean: RoomPkInfoBean) {
        val allWaitingList = pkVM.pkInfoList2.value
        // Snapshot the visible count before removal, as in status 0.
        showWaitSize = allWaitingList?.size ?: 0
        LogUtil.logDebugChunked(tag, "ClickProxy:showWaitSize==${showWaitSize} ")
        val friendList0 = pkVM.pkFriendList.value
        bean.pkStatus = 0
        val pos =
            friendList0?.indexOfFirst { creator -> bean.creatorUid == creator.creatorUid && bean.pkRecordId == creator.pkRecordId }
                ?: -1
        if (pos != -1) {
            friendList0?.removeAt(pos)
        }
        pkVM.pkFriendList.value = friendList0
    }


    /**
     * Builds both adapters with their click handling and binds them, the view model and a
     * ClickProxy to fragment_pk_main. It reads pkVM, so setupAfterCreate must have run first.
     */
    override fun getBindingConfig(): BindingConfig {
        waitAdapter = context?.let { WaitAdapter(it) }
        // The click type sent by WaitAdapter is not read here; the branch depends on whether the
        // current user created the request.
        waitAdapter?.setOnChildClickListener(BaseListAdapter.ChildClickListener<RoomPkInfoBean> { item, position, _, _ ->

            waitPos = position
            val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid
            // Own request: confirming calls pkVM.confirm, whose confirmResult observer removes the
            // row at waitPos.
            if (currentUid == item.creatorUid) {
                getDialogManager().showOkCancelDialog(
                    getString(R.string.cancel_pk_tips),
                    true,
                    1,
                    object : DialogManager.ConfirmCallback() {
                        override fun onOk() {
                            pkVM.confirm(item)
                            getDialogManager().dismissDialog()
                        }
                    })
            } else {
                // Another room's request: accepting needs the owner on mic, so the on-mic dialog
                // with type 1 comes first when they are not.
                if (AvRoomDataManager.get().isOwnerOnMic) {
                    getDialogManager().showOkCancelDialog(
                        getString(R.string.accept_pk_tips),
                        true,
                        1,
                        object : DialogManager.ConfirmCallback() {
                            override fun onOk() {
                                pkVM.sendGift(item)
                                getDialogManager().dismissDialog()
                            }
                        })
                } else {
                    showPkOnMicDialog(1, item)
                }
            }

        })

        val ongoAdapter = context?.let { OngoAdapter(it) }
        // Types 0 and 1 come from the detail and end buttons of OngoAdapter and load the creator's
        // or receiver's user info, which the userInfo observer turns into opening that room; 2
        // comes from the early-close button and cancels the PK after a confirm.
        ongoAdapter?.setOnChildClickListener(BaseListAdapter.ChildClickListener<RoomPkInfoBean> { item, position, _, clickType ->
            ongoPos = position
            when (clickType) {
                0 -> {//详情
                    pkVM.loadUserInfo(item.creatorUid.toString())
                }
                1 -> {
                    pkVM.loadUserInfo(item.receiverUid.toString())
                }
                2 -> {//提前结束
                    getDialogManager().showOkCancelDialog(
                        VelnoNexApplication.getInstance().getString(R.string.advance_close_pk_tips),
                        true,
                        1,
                        object : DialogManager.ConfirmCallback() {
                            override fun onOk() {
                                pkVM.cancel(item)
                                getDialogManager().dismissDialog()
                            }
                        })
                }
            }
        })

        return BindingConfig(R.layout.fragment_pk_main, pkVM)
            .addBindingVariable(BR.waitAdapter, waitAdapter)
            .addBindingVariable(BR.ongoAdapter, ongoAdapter)
            .addBindingVariable(BR.click, ClickProxy())
    }

    override fun setupAfterCreate() {
        pkVM = getFragmentViewModel(RoomPkViewModel::class.java)
        shareVm = getActivityViewModel(RoomPkShareViewModel::class.java)
    }

    inner class ClickProxy {
        /**
         * The host activity must be a RoomPKActivity for this cast.
         */
        fun finishActivity() {
            (activity as RoomPKActivity).finish()
        }

        fun openRule() {
            CommonWebViewActivity.start(context, WebUrlConstants.pkAresUrl)
        }

        /**
         * Shows five more waiting requests per call, or all of them when five or fewer remain, and
         * then turns loading off. With 12 requests and 5 shown: 12 - 5 = 7 > 5, so 10 are shown;
         * next call 12 - 10 = 2, so all 12 are shown and loading stops.
         */
        fun loadMoreWait() {
            val friendList = pkVM.pkFriendList.value
            if (friendList != null) {
                val shownSize = pkVM.pkInfoList2.value?.size ?: 0
                if (friendList.size - shownSize > 5) {
                    pkVM.pkInfoList2.value = friendList.subList(0, shownSize + 5)
                } else {
                    pkVM.pkInfoList2.value = friendList
                    pkVM.loadingState.value = false
                }
            }
        }

        /**
         * Starting a PK needs the owner on a mic; otherwise the on-mic dialog with type 0 opens
         * the time dialog after the seat is taken.
         */
        fun onStartPkClick() {
            if (AvRoomDataManager.get().isOwnerOnMic) {
                showPkDialog()
            } else {
                showPkOnMicDialog(0, null)
            }
        }

    }

    /**
     * Wires every LiveData of pkVM to the views; called once from onViewCreated with
     * viewLifecycleOwner, so the observers end with the view.
     */
    fun observeViewModels() {

        // Result of accepting a waiting request, applied only while waitPos still points inside
        // pkFriendList. Code 200 closes the activity; codes 4602 and 4603 remove the tapped row;
        // waitPos is cleared in every handled case.
        pkVM.sendGiftResult.observe(viewLifecycleOwner) {

            val friendList = pkVM.pkFriendList.value
            // Elvis binds tighter than <=, so this reads (size ?: 0) <= waitPos: a null list or a
            // position past the end skips the result and leaves waitPos as it was.
            if (waitPos == -1 || friendList?.size ?: 0 <= waitPos) {
                return@observe
            }

            when (it.code) {
                200 -> {
                    ClickProxy().finishActivity()
                }
                4603, 4602 -> {
                    friendList?.removeAt(waitPos)
                    pkVM.pkFriendList.value = friendList
                }
            }
            waitPos = -1
        }

        // Result of cancelling one's own request: on code 200 the row at waitPos is removed; any
        // other code only clears waitPos.
        pkVM.confirmResult.observe(viewLifecycleOwner) {

            val friendList = pkVM.pkFriendList.value
            if (waitPos == -1 || friendList?.size ?: 0 <= waitPos) {
                return@observe
            }

            if (it.code == 200) {

                friendList?.removeAt(waitPos)
                pkVM.pkFriendList.value = friendList
            }
            waitPos = -1
        }

        // Recomputes the visible page pkInfoList2 from the full waiting list and sets loadingState
        // to mark whether more rows remain. showWaitSize 0 with 7 requests shows 5, loading true;
        // showWaitSize 10 with 11 shows 10, loading true; showWaitSize 10 with 9 shows all 9,
        // loading false.
        pkVM.pkFriendList.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            hideContentViews()
            LogUtil.logDebugChunked(tag, ":allWaitingList.size=${it.size} ---,showWaitSize=$showWaitSize")

            // Checked first so a page larger than the list never asks subList for more items than
            // exist.
            if (showWaitSize >= it.size) {
                pkVM.pkInfoList2.value = it
                pkVM.loadingState.value = false
            } else if (showWaitSize > 5) {
                pkVM.pkInfoList2.value = it.subList(0, showWaitSize)
                pkVM.loadingState.value = true
            } else if (it.size > 5) {
                pkVM.pkInfoList2.value = it.subList(0, 5)
                pkVM.loadingState.value = true
            } else {
                pkVM.pkInfoList2.value = it
                pkVM.loadingState.value = false
            }

        }

        // Result of an early close; on code 200 removes the row at ongoPos from pkRoomList, which
        // reruns the pkRoomList observer.
        pkVM.cancelResult.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }

            val ongoingList = pkVM.pkRoomList.value
            if (ongoPos == -1 || ongoingList?.size ?: 0 <= ongoPos) {
                return@observe
            }

            if (it.code == 200) {
                ongoingList?.removeAt(ongoPos)
                pkVM.pkRoomList.value = ongoingList
            }

            ongoPos = -1
        }

        // Fires on every pkRoomList update, including each countdown tick from refreshOngoList. It
        // keeps the countdown running while the list has entries and chooses between the lists and
        // the empty view.
        pkVM.pkRoomList.observe(viewLifecycleOwner) {
            // Does nothing if a countdown is already active, so ticks do not stack.
            startCountdown()
            hideProgressBar()

            val oncWaitingListSize = pkVM.pkFriendList.value?.size ?: 0
            val winsize = pkVM.winList.value?.size ?: 0

            // 没有进行中的PK时停止倒计时
            if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
                // An empty list stops the ticking; the next non-empty update starts it again
                // through startCountdown above.
                if (it.isEmpty()) {
                    countdownDisposable!!.dispose()
                }
            }
            LogUtil.logDebugChunked(
                tag,
                ":ongoingList.size=${it.size}，waitSize=${oncWaitingListSize} ，--winSize=${winsize}"
            )
            when {
                !it.isNullOrEmpty() -> {
                    hideContentViews()
                }
                // Waiting requests alone are enough to hide the empty view.
                oncWaitingListSize != 0 -> {
                    hideContentViews()
                }
                else -> {
                    // emptyState is only set true here when win results exist; otherwise it keeps
                    // its last value.
                    if (winsize > 0) {
                        pkVM.emptyState.value = true
                    }
                    val emptyMessage = getString(R.string.empty_pk_tips)
                    showErrorView(0, null, false, emptyMessage, true, false, null)

                }
            }
        }

        // Receives the uid string loaded by an ongoing row's button. If it equals the current
        // room's uid the activity closes instead of reopening the same room; otherwise that room
        // is opened.
        pkVM.userInfo.observe(viewLifecycleOwner) {

            if (AvRoomDataManager.get().mCurrentRoomInfo.uid.toString() == it) {
                (activity as RoomPKActivity).finish()
                return@observe
            }
            activity?.let { it1 -> Navigator.openRoom(it1, it.toLong(), null) }
        }

        // Gift options for a PK. Only a successful result with exactly three gifts opens
        // RoomPkSelGiftFragment; firstGift keeps any value it already has, while the second and
        // third gifts and giftCount are overwritten. Selecting a gift navigates to the gift list
        // fragment. Code 4600 leads to the on-mic dialog; other failures toast the server message.
        pkVM.pkGiftResult.observe(viewLifecycleOwner) {
            if (it == null) {
                return@observe
            }
            if (it.isSuccess && it.data != null && it.data!!.gifts.size == 3) {
                if (null == shareVm.firstGift.value) {
                    shareVm.firstGift.value = it.data!!.gifts[0]
                }
                shareVm.secondGift.value = it.data!!.gifts[1]
                shareVm.thirdGift.value = it.data!!.gifts[2]

                shareVm.giftCount.value = it.data!!.goldNum
                val selGiftFragment = RoomPkSelGiftFragment.newInstance()
                selGiftFragment.show(childFragmentManager, "pksel")
                selGiftFragment.setOnGiftSelectedListener(object : RoomPkSelGiftFragment.OnGiftSelectedListener {
                    override fun onSelected() {
                        findNavController2().navigate(R.id.action_pkMainFragment_to_pkGiftListFragment)
                    }
                })
            } else {
                if (4600 == it.code) {
                    showPkOnMicDialog(0, null)
                } else {
                    ToastUtils.showShort(it.errorMessage)
                }
            }
        }
        // Any load error hides the progress bar and clears emptyState. Code 100 gets the plain
        // empty message; every other code gets an error view whose retry shows the progress bar
        // and calls loadPkData again.
        pkVM.errorLiveData.observe(viewLifecycleOwner) {
            LogUtil.logDebugChunked(tag, ":it code =${it.errorCode} ")
            hideProgressBar()
            pkVM.emptyState.value = false
            if (it.errorCode == 100) {//数据为空
                val emptyMessage = getString(R.string.empty_pk_tips)
                showErrorView(
                    0,
                    null,
                    false,
                    emptyMessage,
                    true,
                    false,
                    null
                )
            } else {
                showErrorView(
                    R.mipmap.ic_fetch_data_error,
                    null,
                    true,
                    null,
                    false,
                    true
                ) { view: View? ->
                    showProgressBar()
                    pkVM.loadPkData()
                }
            }

        }

        //PK 中奖名单
        pkVM.winList.observe(viewLifecycleOwner) {

            // A non-empty win list shows the empty view with emptyState true only when both the
            // ongoing and waiting lists are empty; an empty or null win list only hides the
            // progress bar.
            LogUtil.logDebugChunked(tag, ":winList ")
            hideProgressBar()
            if (!it.isNullOrEmpty()) {

                context?.let { it1 ->
                    PkWinMarqueeAdapter(it1).setData(it)

                    val oncWaitingListSize = pkVM.pkFriendList.value?.size ?: 0
                    val ongoingListSize = pkVM.pkRoomList.value?.size ?: 0
                    if (ongoingListSize == 0 && oncWaitingListSize == 0) {
                        pkVM.emptyState.value = true
                        val emptyMessage = getString(R.string.empty_pk_tips)
                        showErrorView(0, null, false, emptyMessage, true, false, null)
                    }
                }

            }
        }

        // Result of pkVM.startPk from onLevelSelected. Code 200 closes the time dialog with a
        // success toast; 2103 opens a ChargeEnterRoom dialog whose confirm goes to the recharge
        // page; other codes toast the server message.
        pkVM.pkStartResult.observeInFragment(this) {
            if (it == null) {
                return@observeInFragment
            }
            when (it.code) {
                200 -> {
                    pkDialog?.dismiss()
                    ToastUtils.showShort(R.string.start_pk_success)
                }
                2103 -> {
                    val chargeEnterRoom = ChargeEnterRoom.newInstance()
                    chargeEnterRoom.showWithLevel(childFragmentManager, "chargeEnterRoom", 1)
                    chargeEnterRoom.setContent(getString(R.string.charm_gold_tips), getString(R.string.recharge))
                    chargeEnterRoom.setOnConfirmListener {
                        UserNavigator.openRecharge(context)
                        chargeEnterRoom.dismiss()
                    }
                }

                else -> ToastUtils.showShort(it.errorMessage)
            }
        }
    }

    /***每10分钟执行一次**/
    @SuppressLint("CheckResult")
    private fun startRefreshTimer() {
        // First tick comes after ten minutes, then every ten minutes, each calling refreshPkList.
        refreshDisposable =
            Observable.interval(10, 10, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .subscribe { time: Long ->
                    refreshPkList(time)
                }
    }

    /**
     * Each refresh tick only clears the win list.
     */
    private fun refreshPkList(time: Long) {
        pkVM.clearWinList()
    }

    /**
     * Emits at once and then every second on the main thread, each tick calling refreshOngoList.
     * The early return keeps one countdown at a time; after dispose the next call creates a new
     * one.
     */
    private fun startCountdown() {
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) return
        countdownDisposable =
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { time: Long ->
                    refreshOngoList(time)
                }

    }

    /**
     * Starts loading, the refresh timer and the spinner, then attaches the observers; LiveData
     * hands an observer the latest value on attach, so results set earlier still arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
        pkVM.loadPkData()
        startRefreshTimer()
        showProgressBar()
        observeViewModels()

        // A new IM core each time the view is created, paired with the removal in onDestroyView.
        imMessageCore = IMMessageCoreImpl()
        imMessageCore.addIMMsgListener(imListener)
        // Chooses the result animation file by language, with the _ar variant for Arabic, and
        // stores it in toastMessage.
        if (LanguageUtils.getCurrentLanguage().equals("ar")) {
            pkVM.toastMessage.value = "gift_pk_hall_result_bg_ar.svga"
        } else {
            pkVM.toastMessage.value = "gift_pk_hall_result_bg.svga"
        }

    }

    /**
     * Reverses onViewCreated for EventBus, both timers and the IM listener, so no tick or message
     * reaches views that are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        if (countdownDisposable != null && !countdownDisposable!!.isDisposed) {
            countdownDisposable?.dispose()
        }

        if (refreshDisposable != null && !refreshDisposable!!.isDisposed) {
            refreshDisposable?.dispose()
        }
        imMessageCore.removeIMMsgListener(imListener)
    }

    //提前结束，重新加载
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun EarlyTerminationPkEvent(messageEvent: PkEarlyEndEvent) {
        // Full reload on PkEarlyEndEvent, delivered on the main thread while the view is
        // registered.
        pkVM.loadPkData()
    }

    /** PK 倒计时 **/
    private fun refreshOngoList(time: Long) {

        val ongoingList: MutableList<RoomPkInfoBean> =
            pkVM.pkInfoList.value ?: ArrayList()
        LogUtil.logDebugChunked(tag, ":addOnGoList size= ${pkVM.pkInfoList.value?.size}")
        // Cleared so staged entries are merged only once.
        pkVM.pkInfoList.value = null
        pkVM.pkRoomList.value?.forEach {
            if (it.endTime > System.currentTimeMillis()) {
                ongoingList.add(it)
            }
        }

        pkVM.pkRoomList.value = ongoingList


    }

    /**
     * Binds ongoing PK rows. Contents are never reported equal, so each posted list rebinds every
     * row and the remaining time text is recomputed on each tick.
     */
    class OngoAdapter(context: Context) :
        SingleLayoutAdapter<RoomPkInfoBean, AdapterPkOngoItemBinding>(
            context, R.layout.adapter_room_pk_ongo_item, object : DiffUtil.ItemCallback<RoomPkInfoBean>() {
                override fun areItemsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    return true
                }

                override fun areContentsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    return false
                }
            }) {
        private val context1: Context = context

        override fun convert(binding: AdapterPkOngoItemBinding, item: RoomPkInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setPkInfo(item)

            // Milliseconds left until endTime, formatted by TimeUtils.formatDuration for the row.
            val endTme = item.endTime - System.currentTimeMillis()

            val remainTime = TimeUtils.formatDuration(endTme)
            binding.tvPkTime.text = remainTime

            binding.tvDetail.setOnClickListener { view -> onDetailClick(item, holder, view) }
            binding.tvEndPk.setOnClickListener { view -> onEndClick(item, holder, view) }
            // Only the creator sees the early-close button.
            if (CoreManager.getCore(IAuthCore::class.java).currentUid == item.creatorUid) {
                binding.tvAdvanceClosePk.visibility = View.VISIBLE
            } else {
                binding.tvAdvanceClosePk.visibility = View.GONE
            }
            binding.tvAdvanceClosePk.setOnClickListener { view -> onAdvanceCloseClick(item, holder, view) }

        }

        // Each button reports its click type, 0 for detail, 1 for end and 2 for early close, with
        // bindingAdapterPosition as the row position that the fragment stores in ongoPos.
        private fun onDetailClick(item: RoomPkInfoBean, holder: RecyclerView.ViewHolder, view: View) {
            if (childClickListener != null) {
                childClickListener!!.onChildClick(item, holder.bindingAdapterPosition, view, 0)
            }
        }

        private fun onEndClick(item: RoomPkInfoBean, holder: RecyclerView.ViewHolder, view: View) {
            if (childClickListener != null) {
                childClickListener!!.onChildClick(item, holder.bindingAdapterPosition, view, 1)
            }
        }

        private fun onAdvanceCloseClick(item: RoomPkInfoBean, holder: RecyclerView.ViewHolder, view: View) {
            if (childClickListener != null) {
                childClickListener!!.onChildClick(item, holder.bindingAdapterPosition, view, 2)
            }
        }
    }

    /**
     * Binds waiting request rows. DiffUtil treats rows with the same creatorUid as unchanged, so a
     * row rebinds only when a different creator lands at that position.
     */
    class WaitAdapter(context: Context) :
        SingleLayoutAdapter<RoomPkInfoBean, PkMarqueeBinding>(
            context, R.layout.adapter_room_pk_wait_item, object : DiffUtil.ItemCallback<RoomPkInfoBean>() {
                override fun areItemsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    return true
                }

                override fun areContentsTheSame(
                    oldItem: RoomPkInfoBean,
                    newItem: RoomPkInfoBean
                ): Boolean {
                    return oldItem.creatorUid == newItem.creatorUid
                }
            }) {
        private val context8: Context = context

        override fun convert(binding: PkMarqueeBinding, item: RoomPkInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setPkInfo(item)
            // Own requests get a cancel button, others an accept button; both go to the fragment's
            // listener, which decides by uid again.
            if (CoreManager.getCore(IAuthCore::class.java).currentUid == item.creatorUid) {
                binding.mLeftText.text = context8.getString(R.string.cancel)
                binding.mLeftText.background =
                    context.resources.getDrawable(R.drawable.shape_77caff_20dp)
                binding.mLeftText.setTextColor(context.resources.getColor(R.color.color_77CAFF))
                binding.mLeftText.setOnClickListener { view -> onCancelClick(item, holder, view) }
            } else {
                binding.mLeftText.text = context8.getString(R.string.pk_main_accept)
                binding.mLeftText.background =
                    context.resources.getDrawable(R.mipmap.wait_pk_botton)
                binding.mLeftText.setTextColor(context.resources.getColor(R.color.white))
                binding.mLeftText.setOnClickListener { view -> onAcceptClick(item, holder, view) }
            }
        }

        // Sends click type 2 for cancel and 1 for accept; the fragment's wait listener does not
        // read the type.
        private fun onCancelClick(item: RoomPkInfoBean, holder: RecyclerView.ViewHolder, view: View) {
            if (childClickListener != null) {
                childClickListener!!.onChildClick(item, holder.bindingAdapterPosition, view, 2)
            }
        }

        private fun onAcceptClick(item: RoomPkInfoBean, holder: RecyclerView.ViewHolder, view: View) {
            if (childClickListener != null) {
                childClickListener!!.onChildClick(item, holder.bindingAdapterPosition, view, 1)
            }
        }
    }

    /**
     * Called by PkTimeDialog with the chosen level; the level goes to startPk as a string and the
     * outcome arrives in pkStartResult.
     */
    override fun onLevelSelected(level: Int) {
        pkVM.startPk(level.toString())
    }

    /**
     * 显示PK时间对话框
     */
    private fun showPkDialog() {
        // Created once while a context exists, with this fragment as listener; show is skipped
        // while it is already visible.
        if (pkDialog == null && context != null) {
            pkDialog = PkTimeDialog(requireContext())
            pkDialog!!.setListener(this)
        }
        if (pkDialog?.isShowing == false) {
            pkDialog?.show()
        }
    }


}
