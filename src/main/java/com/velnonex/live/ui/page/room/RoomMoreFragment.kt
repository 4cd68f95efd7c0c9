/*
 * Shows a bottom-anchored dialog panel of room actions whose items come from DialogViewModel's
 * dialogState and are drawn by the nested RoomMoreAdapter. newInstance packs the lock state, page
 * type and two optional switch configs into arguments. onViewCreated unpacks them into fields and
 * calls refreshRoomState, which works out the current user's role, mic and password state and
 * pushes them into updateItems. A tapped item is dispatched by its srcId. It may open another
 * screen or dialog, post an event, send a face, update the room password through the view model's
 * stateHolder, or pass a type string to the host's OnRoomMoreActionListener.
 */
package com.velnonex.live.ui.page.room

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.room.avroom.widget.dialog.StartFingerGuessingGameDialog
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity
import com.vellador.xxm.ui.widget.dialog.RedPacketRoomNewDialog
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomMoreItemBinding
import com.pelridor.erban.libcommon.widget.ActionSheetItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.auth.IAuthCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.RtcEngineManager
import com.zalbevia.room.face.IFaceCore
import com.zalbevia.user.IUserCore
import com.velnonex.live.activity.viewmodel.DialogViewModel
import com.velnonex.live.domain.room.role.RoomRoleUtil
import com.velnonex.live.data.bean.ActivityDialogInfo
import com.velnonex.live.data.bean.room.RoomMoreItemBean
import com.velnonex.live.ui.base.BaseDialogFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.ui.page.home.find.activity.MyActivityActivity
import com.velnonex.live.ui.page.home.find.activity.ReleaseActivityActivity
import com.velnonex.live.ui.page.room.bean.OneSwitchInfo
import com.velnonex.live.ui.page.room.event.CatchFishEvent
import com.velnonex.live.ui.page.room.pk.RoomPKActivity
import com.velnonex.live.ui.page.roomEdit.RoomEditActivity
import org.greenrobot.eventbus.EventBus

/**
 * Room more function panel.
 */
class RoomMoreFragment : BaseDialogFragment() {

    /**
     * Nullable because onViewCreated reads it through arguments?, so it becomes null when the
     * fragment has no arguments; the redpack branch treats null like any value other than 1.
     */
    private var roomIfLock: Int? = 0
    private var pageType: Int = 0
    private var dialogInfo: ActivityDialogInfo? = null
    private var oneSwitchInfo: OneSwitchInfo? = null

    private var listener: OnRoomMoreActionListener? = null
    /**
     * Starts as the normal role and is only raised in refreshRoomState, so a later call where the
     * user is neither owner nor admin keeps whatever role was set before.
     */
    private var role: Int = RoomRoleUtil.normalRole()
    private var dialogManager: DialogManager? = null
    private var setPasswordTitle = ""
    private var okText = ""
    private var unlockTips = ""

    /**
     * These stay "false" unless onViewCreated finds a dialogInfo or oneSwitchInfo argument to copy
     * from.
     */
    private var redPacketSwitch = "false"
    private var turntableSwitch = "false"
    private var catchFishSwitch = "false"
    private var ludoSwitch = "false"
    private var oneSwitchValue = "false"

    private val tag = "RoomMoreFragment"

    /**
     * The dialog manager is built once per fragment, and the strings reused by the password
     * dialogs are read here, before any click can need them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (dialogManager == null) {
            dialogManager = DialogManager(context)
        }
        setPasswordTitle = getString(R.string.set_room_pwd)
        okText = getString(R.string.ok)
        unlockTips = getString(R.string.room_item_unlock_tips)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument keys must match those written in newInstance.
        roomIfLock = arguments?.getInt("roomIfLock", 0)
        pageType = arguments?.getInt("pageType", 0) ?: 0
        dialogInfo = arguments?.getSerializable("dialogInfo") as ActivityDialogInfo?
        oneSwitchInfo = arguments?.getSerializable("oneSwitchInfo") as OneSwitchInfo?

        val dialog = dialogInfo
        if (dialog != null) {
            redPacketSwitch = dialog.activity_redpack_switch
            catchFishSwitch = dialog.activity_catchfish_switch
            ludoSwitch = dialog.activity_ludo_switch
            turntableSwitch = dialog.activity_turntable_switch
        }
        oneSwitchInfo?.let { oneSwitchValue = it.configValue }

        // Passes the field copy of the turntable switch; callers may call refreshRoomState later
        // with a newer value.
        refreshRoomState(turntableSwitch)
    }

    override fun initView() {
        presenter = getViewModel(DialogViewModel::class.java)
    }

    /**
     * Each read of this getter builds a new adapter and rebinds its click listener, which is how
     * the adapter comes back after onDestroyView clears it.
     */
    override val viewConfig: BindingConfig get() {
        roomMoreAdapter = context?.let { RoomMoreAdapter(it) }
        roomMoreAdapter?.setOnItemClickListener { item, position -> handleMoreItemClick(item, position) }
        // 1 is the binding variable id of the adapter
        return BindingConfig(R.layout.fragment_room_more, presenter).addBindingVariable(BR.adapter, roomMoreAdapter)
    }

    /**
     * Recomputes every flag the item list depends on and hands them to updateItems in a fixed
     * positional order, so the argument order must follow that method's parameters. If there is no
     * current room info it returns before touching the items.
     */
    fun refreshRoomState(turntableSwitch: String) {
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        if (AvRoomDataManager.get().isRoomOwner(uid)) {
            role = RoomRoleUtil.ownerRole()
        } else if (AvRoomDataManager.get().isRoomAdmin(uid)) {
            role = RoomRoleUtil.adminRole()
        }
        val onMic = AvRoomDataManager.get().isOnMic(uid)
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        // Voice counts as on when remote audio is not muted. The password flag is true for any
        // non-empty roomPwd, and the mic flag is true only when the role is not -1 and the user is
        // on a mic.
        presenter?.dialogState?.updateItems(
            role,
            pageType,
            !RtcEngineManager.get().isRemoteMute,
            !TextUtils.isEmpty(roomInfo.roomPwd),
            role != -1 && onMic,
            roomInfo.giftDrawEnable == 1,
            turntableSwitch,
            redPacketSwitch,
            catchFishSwitch,
            ludoSwitch,
            oneSwitchValue
        )
    }

    fun setOnRoomMoreActionListener(listener: OnRoomMoreActionListener?) {
        this.listener = listener
    }

    /**
     * Dispatches on srcId; an unknown id does nothing and leaves the panel open. Most branches
     * dismiss the panel, some before and some after their action.
     */
    private fun handleMoreItemClick(item: RoomMoreItemBean, position: Int) {
        when (item.srcId) {
            "create_room_activity" -> {
                ReleaseActivityActivity.start(context)
                dismiss()
            }
            "golden_machine" -> {
                dismiss()
                listener?.onAction("golden_machine")
            }
            "locked" -> {
                // The panel is dismissed first, and the follow-up dialogs are shown through
                // dialogManager, which was built from the fragment's context in onCreate.
                dismiss()
                // When the item shows its secondary state, an action sheet offers changing or
                // removing the password; otherwise a plain set-password dialog is shown with no
                // prefilled text.
                if (item.isShowSecContent) {
                    val items = mutableListOf(
                        ActionSheetItem(getString(R.string.change_room_pwd)) {
                            val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
                            dialogManager?.showEditTextDialog(
                                setPasswordTitle, roomInfo?.roomPwd, okText, 0,
                                object : DialogManager.OnEditTextConfirmListener {
                                    override fun onConfirm(text: String?) {
                                        // The owner updates room info directly and an admin goes
                                        // through the admin update. A user who is neither gets no
                                        // update, even after confirming.
                                        if (AvRoomDataManager.get().isRoomOwner()) {
                                            presenter?.stateHolder?.updateRoomInfo(false, null, null, text)
                                        } else if (AvRoomDataManager.get().isRoomAdmin()) {
                                            presenter?.stateHolder?.updateRoomByAdmin(false, null, null, text)
                                        }
                                    }
                                })
                        },
                        ActionSheetItem(getString(R.string.room_item_unlock)) {
                            dialogManager?.showOkCancelDialog(
                                unlockTips, true, 1,
                                object : DialogManager.OkCancelDialogListener {
                                    override fun onOk() {
                                        if (AvRoomDataManager.get().isRoomOwner()) {
                                            // Unlocking passes an empty string as the password
                                            // through the same owner/admin routing.
                                            presenter?.stateHolder?.updateRoomInfo(false, null, null, "")
                                        } else if (AvRoomDataManager.get().isRoomAdmin()) {
                                            presenter?.stateHolder?.updateRoomByAdmin(false, null, null, "")
                                        }
                                    }
                                })
                        }
                    )
                    dialogManager?.showActionSheet(items, getString(R.string.charge_cancel), false)
                } else {
                    dialogManager?.showEditTextDialog(
                        getString(R.string.set_room_pwd), null, getString(R.string.ok), 0,
                        object : DialogManager.OnEditTextConfirmListener {
                            override fun onConfirm(text: String?) {
                                if (AvRoomDataManager.get().isRoomOwner()) {
                                    presenter?.stateHolder?.updateRoomInfo(false, null, null, text)
                                } else if (AvRoomDataManager.get().isRoomAdmin()) {
                                    presenter?.stateHolder?.updateRoomByAdmin(false, null, null, text)
                                }
                            }
                        })
                }
            }
            "room_activity" -> {
                MyActivityActivity.start(context)
                dismiss()
            }
            "catch_fish" -> {
                EventBus.getDefault().post(CatchFishEvent())
                dismiss()
            }
            "turntable" -> {
                listener?.onAction("turntable")
                dismiss()
            }
            "pk" -> {
                context?.let { RoomPKActivity.start(it) }
                dismiss()
            }
            "dice" -> {
                CoreManager.getCore(IFaceCore::class.java).sendDiceFace()
                dismiss()
            }
            "edit" -> {
                // Without cached user info for the current uid this returns early, and the panel
                // stays open.
                val userInfo = CoreManager.getCore(IUserCore::class.java)
                    .getUserInfoByUid(CoreManager.getCore(IAuthCore::class.java).currentUid) ?: return
                val intent = Intent(context, RoomEditActivity::class.java)
                // The user's defUser value is passed to the edit screen under the "usertype" key.
                intent.putExtra("usertype", userInfo.defUser)
                context?.startActivity(intent)
                dismiss()
            }
            "ludo" -> {
                dismiss()
                listener?.onAction("ludo")
            }
            "mora" -> {
                val gameDialog = StartFingerGuessingGameDialog()
                // The game dialog is shown only while the fragment is attached, but the panel is
                // dismissed either way.
                if (activity != null && isAdded) {
                    gameDialog.show(requireFragmentManager(), "")
                }
                dismiss()
            }
            "music" -> {
                dismiss()
                listener?.onAction("music")
            }
            "tree_number" -> {
                CoreManager.getCore(IFaceCore::class.java).sendTreeNumberFace()
                dismiss()
            }
            "open_voice" -> {
                // Flips the engine's remote mute and the item's secondary look together, and keeps
                // the panel open so the change is visible.
                RtcEngineManager.get().isRemoteMute = !RtcEngineManager.get().isRemoteMute
                roomMoreAdapter?.setItemSecContent(position, !item.isShowSecContent)
            }
            "redpack" -> {
                val lock = roomIfLock
                // Only a lock state of exactly 1 blocks this: for example, 0 opens the red packet
                // dialog and dismisses the panel, while 1 shows a toast and leaves the panel open.
                if (lock == null || lock != 1) {
                    RedPacketRoomNewDialog.newInstance("1").show(requireFragmentManager(), "redPacketRoomDialog")
                    dismiss()
                } else {
                    ToastUtils.showShort(R.string.room_Lock)
                    return
                }
            }
            "gift_machine" -> {
                dismiss()
                listener?.onAction("gift_machine")
            }
            "setting" -> {
                val intent = Intent(context, RoomSettingActivity::class.java)
                context?.startActivity(intent)
                dismiss()
            }
            "exchange" -> {
                ExchangeGoldActivity.start(activity)
                dismiss()
            }
        }
    }

    override fun loadData() {
        // Lays the dialog out as a full-width, content-height sheet pinned to the bottom with a
        // transparent background.
        val window = dialog?.window
        val lp = window?.attributes

        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val lp = window?.attributes
        // Setting the dim amount to 0 while keeping FLAG_DIM_BEHIND leaves the content behind the
        // dialog undarkened.
        lp?.dimAmount = 0f
        if (lp != null) {
            lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        }
        window?.attributes = lp
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the adapter here releases its context with the view; viewConfig creates a new
        // one when the view is rebuilt.
        roomMoreAdapter = null
    }

    /**
     * Builds the fragment with its four arguments. The two nullable Serializable values may be
     * stored as null, which onViewCreated then leaves as null.
     */
    companion object {
        @JvmStatic
        fun newInstance(
            roomLockState: Int,
            pageType: Int,
            dialogInfo: ActivityDialogInfo?,
            oneSwitchInfo: OneSwitchInfo?
        ): RoomMoreFragment {
            return RoomMoreFragment().apply {
                arguments = Bundle().apply {
                    putInt("roomIfLock", roomLockState)
                    putInt("pageType", pageType)
                    putSerializable("dialogInfo", dialogInfo)
                    putSerializable("oneSwitchInfo", oneSwitchInfo)
                }
            }
        }
    }

    /**
     * Receives a plain type string for the actions this panel leaves to its host:
     * "golden_machine", "turntable", "ludo", "music" and "gift_machine".
     */
    interface OnRoomMoreActionListener {
        fun onAction(type: String)
    }

    // region ViewModel
    private var presenter: DialogViewModel? = null
    // endregion

    // region Adapter
    private var roomMoreAdapter: RoomMoreAdapter? = null

    /**
     * Renders each RoomMoreItemBean with the item layout. It picks the icon and title from either
     * the primary or the secondary fields, depending on isShowSecContent.
     */
    class RoomMoreAdapter(private val context: Context) : SingleLayoutAdapter<RoomMoreItemBean, RoomMoreItemBinding>(
        context,
        R.layout.adapter_room_more_item,
        object : DiffUtil.ItemCallback<RoomMoreItemBean>() {
            /**
             * Whether two items are the same is decided by equals, so the item class's equality
             * controls whether DiffUtil sees a move or a replacement.
             */
            override fun areItemsTheSame(oldItem: RoomMoreItemBean, newItem: RoomMoreItemBean): Boolean {
                return newItem == oldItem
            }

            /**
             * Only a changed title or secondary flag marks an item for rebinding; other field
             * changes are not detected by the diff.
             */
            override fun areContentsTheSame(oldItem: RoomMoreItemBean, newItem: RoomMoreItemBean): Boolean {
                return oldItem.title == newItem.title &&
                        oldItem.isShowSecContent == newItem.isShowSecContent
            }
        }
    ) {
        // The item is changed in place inside the current list, so no diff would see the change;
        // notifyItemChanged rebinds that row directly. Positions at or past the list size are
        // ignored.
        fun setItemSecContent(position: Int, showSec: Boolean) {
            if (position >= currentList.size) return
            currentList[position].isShowSecContent = showSec
            notifyItemChanged(position)
        }

        // The icon is looked up by name at runtime: srcId "dice" resolves to the mipmap
        // "ic_room_item_dice". When getIdentifier finds nothing it returns 0, and the image is
        // left as it was.
        override fun convert(binding: RoomMoreItemBinding, item: RoomMoreItemBean, holder: RecyclerView.ViewHolder) {
            binding.setItemBean(item)
            if (item.isShowSecContent) {
                val id = context.resources.getIdentifier(
                    "ic_room_item_${item.secSrcId}", "mipmap", context.packageName
                )
                if (id != 0) binding.ivCover.setImageResource(id)
                binding.tvItemName.text = item.secTitle
            } else {
                val id = context.resources.getIdentifier(
                    "ic_room_item_${item.srcId}", "mipmap", context.packageName
                )
                if (id != 0) binding.ivCover.setImageResource(id)
                binding.tvItemName.text = item.title
            }
        }
    }
    // endregion
}
