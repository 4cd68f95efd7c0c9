/*
 * Lists gifts from RoomPkSelGiftViewModel in a data-bound list and hands the tapped gift back
 * through the activity-scoped RoomPkShareViewModel before popping back. setupAfterCreate must
 * assign both lateinit view models before getBindingConfig or onCreate reads them, or Kotlin
 * throws UninitializedPropertyAccessException.
 */
package com.velnonex.live.ui.page.room.pk

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.GiftItemBinding
import com.pelridor.erban.binding.FragmentPkGiftListBinding
import com.zalbevia.gift.GiftInfo
import com.velnonex.live.ui.base.BaseFragment
import com.velnonex.live.ui.base.BaseListAdapter
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter

class PkGiftListFragment : BaseFragment<FragmentPkGiftListBinding>() {
    lateinit var sharedVm: RoomPkShareViewModel
    lateinit var pkGiftVm: RoomPkSelGiftViewModel

    override fun getBindingConfig(): BindingConfig {
        // The adapter is built only while the fragment has a context; without one, null is bound
        // as the adapter variable and no click listener is attached.
        val adapter: BaseListAdapter<GiftInfo, *>? = context?.let { ctx -> PkGiftAdapter(ctx) }
        adapter?.setOnItemClickListener { info: GiftInfo, _: Int -> onGiftClicked(info) }
        return BindingConfig(R.layout.fragment_pk_gift_list, pkGiftVm)
                .addBindingVariable(BR.navHolder, BackClickHandler())
                .addBindingVariable(BR.adapter, adapter)
    }

    override fun setupAfterCreate() {
        pkGiftVm = getFragmentViewModel(RoomPkSelGiftViewModel::class.java)
        sharedVm = getActivityViewModel(RoomPkShareViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts loading the gifts, which relies on pkGiftVm having already been set in
        // setupAfterCreate.
        pkGiftVm.loadGiftList()
    }

    inner class BackClickHandler {
        fun onBackClick() {
            findNavController2().popBackStack()
        }
    }

    private fun onGiftClicked(giftInfo: GiftInfo) {
        // picUrl is overwritten with giftUrl before publishing, so observers that read picUrl get
        // the gift image; giftType 0 is written right after firstGift.
        giftInfo.picUrl = giftInfo.giftUrl
        sharedVm.firstGift.value = giftInfo
        sharedVm.giftType.value = 0
        findNavController2().popBackStack()
    }

    class PkGiftAdapter(private val context: Context) :
            SingleLayoutAdapter<GiftInfo, GiftItemBinding>(context, R.layout.adapter_room_pk_gift_item, object : DiffUtil.ItemCallback<GiftInfo>() {
                /**
                 * Every old and new pair counts as the same item, which leaves giftId equality in
                 * areContentsTheSame to decide whether a row is rebound.
                 */
                override fun areItemsTheSame(oldItem: GiftInfo, newItem: GiftInfo): Boolean {
                    return true
                }

                override fun areContentsTheSame(oldItem: GiftInfo, newItem: GiftInfo): Boolean {
                    return oldItem.giftId == newItem.giftId
                }
            }) {
        override fun convert(binding: GiftItemBinding, item: GiftInfo, holder: RecyclerView.ViewHolder) {
            binding.setGift(item)
        }
    }

}
