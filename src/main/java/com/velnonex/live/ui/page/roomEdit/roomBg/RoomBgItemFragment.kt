/*
 * Shows one tab of room backgrounds: tab 0 lists the room's themes, and tab 1 lists the user's own
 * backgrounds plus an add tile. onCreate requests the list, and the observer marks the current
 * background and publishes the list to getBgList. Confirming a tile calls updateRoomBg and
 * remembers its position, and a successful result then moves the adapter's selection there.
 * Backgrounds made on the custom page come back through the activity-shared RoomBgEditViewModel
 * and are inserted into tab 1's list.
 */
package com.velnonex.live.ui.page.roomEdit.roomBg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.RoomBgListBinding
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import com.velnonex.live.ui.base.BaseFragment
import com.velnonex.live.ui.base.BindingConfig

class RoomBgItemFragment : BaseFragment<RoomBgListBinding>() {
    companion object {
        fun newInstance(tab: Int): RoomBgItemFragment {
            val r = RoomBgItemFragment()
            val bundle = Bundle()
            bundle.putInt("tab", tab)
            r.arguments = bundle
            return r
        }
    }

    private val tag = "RoomBgItemFragment"

    private lateinit var roomBgVm: RoomBgSelectViewModel
    private lateinit var roomBgShareVm: RoomBgEditViewModel

    private var tabIndex: Int = 0
    private var selectedBean: ChatSelectBgBean? = null
    private var selectedPosition: Int = 0

    private var roomInfo: RoomInfo? = null
    private lateinit var bgAdapter: RoomBgAdapter

    override fun getBindingConfig(): BindingConfig {
        // The tab index doubles as the adapter's pageType, so confirms on tab 0 send the item's id
        // and confirms on tab 1 send its bgId.
        bgAdapter = RoomBgAdapter(requireContext(), tabIndex)
        bgAdapter.setOnChildClickListener { data: ChatSelectBgBean, position: Int, itemView: View?, type: Int ->
            selectedPosition = position
            if ("addBg" == data.bgId) {
                findNavController2().navigate(R.id.action_roomBgFragment_to_roomBgCustomFragment)
                // Both results are cleared before leaving for the custom page. When the view
                // returns and the observers re-attach, LiveData replays null, which both observers
                // skip, instead of the last load or update.
                roomBgVm.getBgListResult().value = null
                roomBgVm.getRoomUpdateResult().value = null
                return@setOnChildClickListener
            }
            if (type == 0) {
                roomBgVm.updateRoomBg(data.id, roomInfo?.roomId?.toString())
            } else if (type == 1) {
                roomBgVm.updateRoomBg(data.bgId, roomInfo?.roomId?.toString())
            }
        }
        return BindingConfig(R.layout.fragment_room_bg_item, roomBgVm)
            // binding variable of the adapter
            .addBindingVariable(3, bgAdapter)
            .addBindingVariable(BR.click, RoomBgItemFragmentClickProxy())
    }

    override fun setupAfterCreate() {
        // The list model is per fragment, so each tab keeps its own list, while the edit model is
        // shared across the activity.
        roomBgVm = getFragmentViewModel(RoomBgSelectViewModel::class.java)
        roomBgShareVm = getActivityViewModel(RoomBgEditViewModel::class.java)
    }

    private fun observeViewModels() {
        roomBgVm.getBgListResult().observe(viewLifecycleOwner) { result ->
            roomBgVm.getLoadingFlag().value = true
            if (result != null && result.isSuccess && result.data != null) {
                val data = result.data as MutableList<ChatSelectBgBean>
                val selPos = findSelectedBgIndex(data)
                if (selPos > -1) {
                    data[selPos].isSelect = true
                }
                LogUtil.logDebugChunked(tag, ": selPos=$selPos")
                // The custom tab holds at most six tiles. The add tile is appended only while
                // there are fewer than 6 entries and none of them is the add tile already.
                if (tabIndex == 1) {
                    if (data.size < 6 && data.none { "addBg" == it.bgId }) {
                        data.add(ChatSelectBgBean("addBg", -1, null))
                    }
                }
                // result.data is the same list that was just marked and extended, so the published
                // list includes those changes.
                roomBgVm.getBgList().value = result.data
            }
        }
        roomBgVm.getRoomUpdateResult().observe(viewLifecycleOwner) result@{ result ->
            if (result == null) return@result
            if (result.isSuccess) {
                // selectedPosition was set by the click that started this update.
                bgAdapter.setSelected(selectedPosition)
                ToastUtils.showShort(R.string.use_bg_success)
            } else {
                if (TextUtils.isEmpty(result.message)) {
                    ToastUtils.showShort(R.string.operate_fail)
                } else {
                    ToastUtils.showShort(result.message)
                }
            }
        }

        // Applies to tab 1 only. At six entries the last one is dropped and the new background
        // appended, so [a,b,c,d,e,add] becomes [a,b,c,d,e,new]. Otherwise the new background goes
        // before the last entry, so [a,add] becomes [a,new,add].
        roomBgShareVm.selectedBg.observeInFragment(this) { data ->
            if (tabIndex != 0 && data != null) {
                //刷新自定义界面
                val beans = roomBgVm.getBgList().value as MutableList<ChatSelectBgBean>?
                if (beans?.size ?: 0 == 6) {
                    beans?.removeAt(5)
                    beans?.add(data)
                } else {
                    beans?.add(beans.size - 1, data)
                }
                roomBgVm.getBgList().value = beans
            }
        }
    }

    /**
     * Returns the matching index and records selectedBean and selectedPosition. On tab 0 with no
     * backPicUrl, row 0 of a non-empty list counts as selected. Returns -1 when nothing matches.
     */
    private fun findSelectedBgIndex(list: MutableList<ChatSelectBgBean>): Int {
        var index = 0
        for (bean in list) {
            // Tab 0 matches backPic against id and tab 1 matches it against bgId, the same field
            // each tab sends to updateRoomBg.
            if (tabIndex == 0) {
                if (bean.id == roomInfo?.backPic) {
                    selectedBean = bean
                    selectedPosition = index
                    return index
                }
            } else {
                if (bean.bgId == roomInfo?.backPic) {
                    selectedBean = bean
                    selectedPosition = index
                    return index
                }
            }
            index++
        }
        // This fallback returns 0 without recording selectedBean or selectedPosition.
        if (TextUtils.isEmpty(roomInfo?.backPicUrl) && tabIndex == 0 && list.isNotEmpty()) {
            return 0
        }

        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // tabIndex must be read before the load below, which picks the list by tab.
        arguments?.let {
            tabIndex = it.getInt("tab")
        }

        super.onCreate(savedInstanceState)
        val currentInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (tabIndex == 0) {
            roomBgVm.loadRoomBgs(currentInfo?.roomId?.toString())
        } else {
            roomBgVm.loadMyBgs()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers on viewLifecycleOwner are not called before the view reaches STARTED, so
        // roomInfo, set below, is in place before findSelectedBgIndex first runs. If there is no
        // current room, roomInfo stays null.
        observeViewModels()
        val currentInfo = AvRoomDataManager.get().mCurrentRoomInfo
            ?: return
        roomInfo = currentInfo
    }

    inner class RoomBgItemFragmentClickProxy {
        /**
         * Reloads the same list that onCreate requested for this tab.
         */
        fun loadData() {
            val currentInfo = AvRoomDataManager.get().mCurrentRoomInfo
            if (tabIndex == 0) {
                roomBgVm.loadRoomBgs(currentInfo?.roomId?.toString())
            } else {
                roomBgVm.loadMyBgs()
            }
        }
    }

}
