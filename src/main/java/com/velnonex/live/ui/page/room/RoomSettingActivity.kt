/*
 * Shows the room settings screen as a list of switch rows and arrow rows. Each row change is
 * routed to its action: a local preference, a room info update, charm controls, the public chat
 * message filter, or opening another list screen. createBindingConfig builds SettingAdapter and
 * links its listener to onSettingItemChanged. initViews gets PopupViewModel. onCreate fills the
 * rows from the current room info and shows server messages from the view model as toasts. Room
 * flags mostly use 0 for enabled, so checked switches send "0" and unchecked ones send "1".
 */
package com.velnonex.live.ui.page.room

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.room.avroom.activity.RoomBlackListActivity
import com.vellador.xxm.room.avroom.activity.RoomManagerListActivity
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomSettingBaseBinding
import com.pelridor.erban.binding.RoomSettingBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.PreferenceUtils
import com.zalbevia.auth.IAuthCore
import com.zalbevia.im.avroom.IAVRoomCore
import com.zalbevia.manager.AvRoomDataManager
import com.velnonex.live.activity.viewmodel.PopupViewModel
import com.velnonex.live.data.bean.room.RoomSettingItemBean
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.ui.page.room.banmiclist.BanMicListActivity

class RoomSettingActivity : BaseActivity<RoomSettingBaseBinding>() {

    /**
     * Set in initViews; every use goes through safe calls, so actions do nothing while it is null.
     */
    private var presenter: PopupViewModel? = null
    private var settingAdapter: SettingAdapter? = null

    companion object

    private fun showToast2(text: String) {
        ToastUtils.showShort(text)
    }

    private fun closeOnClick(activity: RoomSettingActivity, view: View) {
        activity.finish()
    }

    /**
     * Unknown ids are ignored. Arrow rows always arrive with isChecked false, so for them only the
     * id matters.
     */
    fun onSettingItemChanged(itemId: String, isChecked: Boolean) {
        when (itemId) {
            "prompt" -> {
                // Stored as "1" or "0" under the same key that onCreate reads, with default "0",
                // to set the prompt row.
                PreferenceUtils.put(
                    applicationContext,
                    "roomVoiceSwitch",
                    if (isChecked) "1" else "0"
                )

                when (isChecked) {
                    true -> {
                        ToastUtils.showShort(R.string.room_start_success_toast)
                    }
                    else -> {
                        ToastUtils.showShort(R.string.room_close_success_toast)
                    }
                }
            }
            "black_list" -> RoomBlackListActivity.start(this)
            "gift_ef" -> {
                // Only the owner or an admin changes the gift effect; for anyone else the switch
                // flips with no request and no feedback. The gift value goes in the second slot
                // with false first, while car_ef uses the third slot with true first.
                if (AvRoomDataManager.get().isRoomOwner) {
                    presenter?.stateHolder?.updateRoomInfo(
                        false,
                        if (isChecked) "0" else "1",
                        null,
                        null
                    )
                } else if (AvRoomDataManager.get().isRoomAdmin) {
                    presenter?.stateHolder?.updateRoomByAdmin(
                        false,
                        if (isChecked) "0" else "1",
                        null,
                        null
                    )
                }
            }
            "car_ef" -> {
                // Same rules as gift_ef: checked sends "0", unchecked sends "1", and other users
                // send nothing.
                if (AvRoomDataManager.get().isRoomOwner) {
                    presenter?.stateHolder?.updateRoomInfo(
                        true,
                        null,
                        if (isChecked) "0" else "1",
                        null
                    )
                } else if (AvRoomDataManager.get().isRoomAdmin) {
                    presenter?.stateHolder?.updateRoomByAdmin(
                        true,
                        null,
                        if (isChecked) "0" else "1",
                        null
                    )
                }
            }

            "open_charm" -> presenter?.stateHolder?.updateCharm(if (isChecked) 2 else 1)

            "admin_list" -> RoomManagerListActivity.start(this)
            "ban_mic_list" -> BanMicListActivity.start(this)

            "redpack" -> presenter?.stateHolder?.updateRedEnvelopeSwitch(isChecked)
            "refresh_charm" -> presenter?.stateHolder?.refreshCharm(false)
            "clear_charm" -> presenter?.stateHolder?.clearRoomCharm()

            "chat" -> {
                // If the auth core is missing, the handler returns before the toast and the filter
                // change.
                val authCore = CoreManager.getCore(IAuthCore::class.java)
                    ?: return
                val ticket = authCore.ticket
                val currentUid = authCore.currentUid
                when (isChecked) {
                    true -> {
                        ToastUtils.showShort(R.string.room_start_success_toast)
                    }
                    else -> {
                        ToastUtils.showShort(R.string.room_close_success_toast)
                    }
                }
                // The filter value is inverted like the other room flags: checked sends 0,
                // unchecked sends 1. The first argument tells whether the current user owns the
                // room.
                CoreManager.getCore(IAVRoomCore::class.java).changeRoomMsgFilter(
                    AvRoomDataManager.get().isRoomOwner, if (isChecked) 0 else 1, ticket, currentUid
                )
            }
        }

    }

    /**
     * The adapter must exist before the config is returned so the layout can bind it; presenter is
     * passed as it stands at that moment.
     */
    override fun createBindingConfig(): BindingConfig {
        settingAdapter = SettingAdapter(this).apply {
            setItemListener(object : SettingAdapter.ItemListener {
                override fun onItemChanged(itemId: String, isChecked: Boolean) {
                    onSettingItemChanged(itemId, isChecked)
                }

            })
        }
        // variable id 1 holds the setting adapter in the layout
        return BindingConfig(R.layout.fragment_room_setting, presenter)
            .addBindingVariable(BR.adapter, settingAdapter)

    }


    override fun initViews() {
        presenter = getViewModel(PopupViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without current room info, seeding the rows, the message observer and the back button
        // listener are all skipped.
        val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return
        val roomVoiceSwitch = PreferenceUtils.get(applicationContext, "roomVoiceSwitch", "0") as String

        presenter?.apply {
            // Public chat, gift card and gift effect count as on when 0, but the red envelope
            // switch counts as on when 1.
            popupState?.updateItems(
                roomInfo.publicChatSwitch == 0,
                roomInfo.giftCardSwitch == 0,
                roomInfo.giftEffectSwitch == 0,
                roomInfo.serverRedenvelopeSwitch == 1,
                AvRoomDataManager.get().isHasCharm,
                roomVoiceSwitch == "1"
            )
            // Uses the activity as lifecycle owner, so message toasts stop once the screen is
            // destroyed.
            stateHolder?.messageLiveData?.observe(this@RoomSettingActivity) {
                showToast2(it)
            }
        }

        binding = getBinding() as RoomSettingBaseBinding
        binding.apply {
            backImage.setOnClickListener { closeOnClick(this@RoomSettingActivity, it) }
        }
    }


    class SettingAdapter(context: Context) :
        SingleLayoutAdapter<RoomSettingItemBean, RoomSettingBinding>(
            context,
            R.layout.adapter_room_setting_item, object :
                DiffUtil.ItemCallback<RoomSettingItemBean>() {
                /**
                 * Rows match only when the whole objects are equal, not by id; how a changed row
                 * is diffed depends on RoomSettingItemBean's equals.
                 */
                override fun areItemsTheSame(
                    oldItem: RoomSettingItemBean,
                    newItem: RoomSettingItemBean
                ): Boolean =
                    newItem == oldItem

                /**
                 * Only the switch state and the title count as content, so other field changes do
                 * not trigger a rebind.
                 */
                override fun areContentsTheSame(
                    oldItem: RoomSettingItemBean,
                    newItem: RoomSettingItemBean
                ): Boolean =
                    oldItem.isSelect == newItem.isSelect && oldItem.title == newItem.title

            }) {

        private var itemListener: ItemListener? = null

        override fun convert(
            binding: RoomSettingBinding,
            item: RoomSettingItemBean,
            holder: RecyclerView.ViewHolder
        ) {
            binding.apply {
                setRoomSettingItem(item)
                // Type 0 is a switch row; any other type shows the arrow image instead.
                if (item.type == 0) {
                    switchButton.visibility = View.VISIBLE
                    // The old listener is removed before isChecked is set so that rebinding a
                    // recycled view does not report the previous item's state as a user change.
                    switchButton.setOnCheckedChangeListener(null)
                    switchButton.isChecked = item.isSelect
                    imageView.visibility = View.GONE
                } else {
                    switchButton.visibility = View.GONE
                    imageView.visibility = View.VISIBLE
                }
                // Attached for every row, but it can only fire on switch rows because the switch
                // is hidden elsewhere.
                switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                    onSwitchChanged(item, buttonView, isChecked)
                }
                imageView.setOnClickListener { view -> onItemClick(item, view) }
            }
        }

        private fun onItemClick(item: RoomSettingItemBean?, view: View?) {
            // Arrow rows always report false; item must not be null or this throws.
            itemListener?.onItemChanged(item!!.id, false)
        }

        private fun onSwitchChanged(
            item: RoomSettingItemBean?,
            buttonView: CompoundButton?,
            isChecked: Boolean
        ) {
            itemListener?.onItemChanged(item!!.id, isChecked)
        }

        // Declared as a fun interface so callers may pass a lambda instead of an object.
        fun interface ItemListener {
            fun onItemChanged(select: String, isChecked: Boolean)
        }

        fun setItemListener(listener: ItemListener) {
            this.itemListener = listener
        }
    }
}
