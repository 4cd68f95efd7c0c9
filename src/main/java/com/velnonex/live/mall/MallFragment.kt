/*
 * Shows a grid of shop items from ApproachViewModel and handles buying, renewing, gifting and
 * switching which item is in use. The fragment filters approachList into purseApproachList, which
 * the adapter displays. Tapping a card marks it selected and sets selectedApproach, whose observer
 * fills the bottom bar. The arrow and tag child clicks move isPurseStatus between 1 and 2. Tab
 * changes reach tabListener, which is registered in onResume and removed in onStop, and rebuild
 * the list. getBindingConfig and onCreate both read mallVm, so setupAfterCreate must have assigned
 * it first.
 */
package com.velnonex.live.mall

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.ui.me.shopping.activity.GiveGoodsActivity
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserNavigator
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.ItemGridBinding
import com.pelridor.erban.binding.PkDetailBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.room.IRoomCoreClient
import com.velnonex.live.XBaseApplication
import com.velnonex.live.viewmodel.main.MainViewModel
import com.velnonex.live.ui.base.BaseFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.v2.business.ui.commonpage.vip.openmember.OpenMemberActivity

class MallFragment : BaseFragment<PkDetailBinding>() {
	val TAG = "MallFragment"

	private lateinit var adapter: MallAdapter
	/**
	 * Index in purseApproachList of the highlighted card, or -1 when nothing is highlighted; every
	 * tab change resets it to -1.
	 */
	private var lastClickPos: Int = -1
	/**
	 * Starts at 1 and drops by one for each errorLiveData event whose requestType is 3000.
	 */
	private var retryCount = 1
	/**
	 * Set on every card tap, including a repeat tap, so the buyResult observer knows which row to
	 * update after a purchase.
	 */
	private var clickPos = -1
	/**
	 * Any arrow or tag click sets this, and from then on each onStop calls giveCurrentApproach(2).
	 */
	private var clickedBuy = false

	// 当前选中的 Tab
	private var tabType = 0

	private var sharedViewModel: MainViewModel?=null

	lateinit var mallVm: ApproachViewModel


	/**
	 * Builds the adapter, wires its click listeners, and returns a config that binds mallVm,
	 * MallActions and the adapter to the layout.
	 */
	override fun getBindingConfig(): BindingConfig {

		adapter = MallAdapter(context)
		adapter.setOnItemClickListener { item, pos ->
			clickPos = pos
			// Tapping the card that is already highlighted changes nothing except clickPos.
			if (pos == lastClickPos) return@setOnItemClickListener
			val list = mallVm.purseApproachList.value

			list?.let {
				// Example: lastClickPos is 2 and the user taps row 5. Row 5 is selected and row 2
				// cleared, both rows are redrawn, and lastClickPos becomes 5.
				it[pos].isSelectItem = true
				// The size check keeps lastClickPos within the current list.
				if (lastClickPos != -1 && lastClickPos < it.size) {
					it[lastClickPos].isSelectItem = false
					adapter.notifyItemChanged(lastClickPos)
				}
				adapter.notifyItemChanged(pos)
				lastClickPos = pos
				// The selectedApproach observer fills the bottom bar from this item.
				mallVm.selectedApproach.value = item
				mallVm.purseStatus.value = true
			}

		}
		adapter.setOnChildClickListener { item, pos, view, type ->
			clickedBuy = true

			// Type 0 comes from the arrow shown on items with status 1 and puts the item in use
			// (status 2). Type 1 comes from the tag on status 2 items and takes it out of use.
			if (type == 0) {
				// 使用中
				val list = mallVm.purseApproachList.value
				list?.let {
					mallVm.currentApproach.value = item
					it[pos].isPurseStatus = 2
					LogUtil.logDebugChunked(TAG, ": lastShowItemPos=${adapter.lastShowPosition},pos=${pos}")

					// Only one row stays in use. The row the adapter recorded before this click
					// goes back to status 1, unless it is -1, out of range or the same row.
					if (adapter.lastShowPosition != -1 && adapter.lastShowPosition < it.size && adapter.lastShowPosition != pos) {
						it[adapter.lastShowPosition].isPurseStatus = 1
						adapter.notifyItemChanged(adapter.lastShowPosition)
					}
					adapter.notifyItemChanged(pos)
				}



			} else {
				// 不使用
				val list = mallVm.purseApproachList.value
				list?.also {
					it[pos].isPurseStatus = 1
					adapter.notifyItemChanged(pos)
					// With the item taken out of use, currentApproach is cleared.
					mallVm.currentApproach.value = null
				}

			}
		}
		return BindingConfig(R.layout.fragment_mallk, mallVm)
			// 7：MallActions 点击事件的绑定变量
			.addBindingVariable(BR.click, MallActions())
			.addBindingVariable(BR.adapter, adapter)


	}


	private val tabListener = object : ShopActivity.TabListener {
		override fun onPageChanged(pos: Int) {
			// A repeated report of the current tab is ignored, so the selection survives.
			if (pos == tabType) {
				return
			}
			if (activity == null || !isAdded) return
			tabType = pos

			// Changing tab clears the selection state and the selected item before the list is
			// rebuilt.
			mallVm.purseStatus.value = false
			mallVm.selectedApproach.value = null
			lastClickPos = -1
			val newList = mutableListOf<MallInfoBean>()
			if (tabType == 4) {
				// Tab 4 只显示 isPurseStatus 不为 0 的商品
				mallVm.approachList.value?.forEach {


					if (it.isPurseStatus != 0) {
						it.isSelectItem = false
						newList.add(it) // 添加到新的列表
					}
				}

				mallVm.purseApproachList.value = newList
				// Code 100 makes the result observer show the empty view. -1 only hides the
				// progress bar.
				if (mallVm.purseApproachList.value?.size == 0) {
					mallVm.resultLiveData.value = 100

				} else {
					mallVm.resultLiveData.value = -1
				}

			} else {
				// 其他 Tab 时，重置数据到初始状态
				mallVm.approachList.value?.forEach {
					it.isSelectItem = false
					// Other tabs use the same rule as the initial load: the item must allow
					// purchase and have goodsStatus 1.
					if (it.allowPurse && it.goodsStatus == 1) {
						newList.add(it) // 添加到新的列表
					}
				}
				mallVm.purseApproachList.value = newList
				hideContentViews()
			}
		}
	}

	companion object {
		@JvmStatic
		fun newInstance(): MallFragment {
			return MallFragment()
		}
	}

	override fun setupAfterCreate() {
		// Taken from the application's ViewModel provider keyed on the host activity. It stays
		// null when there is no context.
		sharedViewModel = context?.let {
			(it.applicationContext as XBaseApplication)
				.getViewModelProvider(requireActivity())
				.get(MainViewModel::class.java)
		}

		mallVm = getFragmentViewModel(ApproachViewModel::class.java)

	}

	override fun onActivityCreated(savedInstanceState: Bundle?) {
		super.onActivityCreated(savedInstanceState)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Observers are attached before the first load. The resultLiveData observer hides the
		// progress bar that is shown here.
		bindObservers()
		mallVm.loadApproaches(1)
		showProgressBar()
	}


	override fun onResume() {
		super.onResume()
		// Adding the listener here is paired with removing it in onStop.
		if (activity == null || !isAdded) return
		(activity as ShopActivity).addListener(tabListener)
	}

	override fun onStop() {
		super.onStop()
		if (clickedBuy) {
			mallVm.giveCurrentApproach(2)
		}
		if (activity == null || !isAdded) return
		(activity as ShopActivity).removeListener(tabListener)
	}


	fun bindObservers() {
		// Every new approachList is filtered to items that can be bought now.
		mallVm.approachList.observe(this) { list ->
			val newList = mutableListOf<MallInfoBean>()
			list.forEach {
				if (it.allowPurse && it.goodsStatus == 1) {
					newList.add(it)
				}
			}


			mallVm.purseApproachList.value = newList

		}

		mallVm.resultLiveData.observe(this) {
			// Every code hides the progress bar, and 100 also shows the empty view.
			when (it) {
				200 -> {
					hideProgressBar()
				}

				100 -> {
					hideProgressBar()
					showEmptyContent()
				}

				else -> {
					hideProgressBar()
				}
			}
		}
		mallVm.errorLiveData.observe(this) {
			LogUtil.logDebugChunked("TAG", " errorLiveData it: " + it)
			when (it.requestType) {

				1000 -> {
					// Network failures show an error view whose retry reloads with argument 1.
					showNetworkError { // 重试加载
						showProgressBar()
						mallVm.loadApproaches(1)
					}

				}

				3000 -> {
					retryCount--
				}

				else -> {
					retryCount
				}
			}
		}

		mallVm.selectedApproach.observe(this) {

			// tvStatus is hidden first, so a null selection after a tab change leaves it hidden.
			binding.tvStatus?.visibility = View.GONE
			it ?: return@observe
			// For purchasable items, the left button reads renew if the item is owned (status not
			// 0) and buy otherwise. Unpurchasable items hide the button group and show one of two
			// tips, chosen by whether goodsStatus is 2.
			it.allowPurse.let { itx ->
				if (itx) {
					if (it.isPurseStatus != 0) {
						binding.tvLeft.text = getString(R.string.shop_renew)
					} else {
						binding.tvLeft.text = getString(R.string.shop_buy)
					}
					binding.groupPk.visibility = View.VISIBLE
				} else {
					if (it.goodsStatus == 2) {
						binding.tvStatus.visibility = View.VISIBLE
						binding.groupPk.visibility = View.GONE
						binding.tvStatus.text = getString(R.string.mall_into_tips_01)
					} else {
						binding.tvStatus.visibility = View.VISIBLE
						binding.groupPk.visibility = View.GONE
						binding.tvStatus.text = getString(R.string.mall_into_tips_02)
					}
				}
			}
			// Example: goldPrice 300 and effectiveDay 7 show as "300 / 7" followed by the day
			// string.
			binding.tvTitle.text = "${it.goldPrice} / ${it.effectiveDay}" + getString(R.string.day)


		}

		mallVm.buyResult.observe(this) {
			// Closes the progress dialog opened in onConfirm.
			getDialogManager().dismissDialog()
			val dialogFragment = PurchaseSuccessDialog()
			dialogFragment.show(childFragmentManager, "numberBuy")
			val list = mallVm.purseApproachList.value
			val result = it?.approachDate

			list?.let {
				// 确保 clickPos 在合法范围内

				if (clickPos > -1 && clickPos < it.size) {

					if (it[clickPos].isPurseStatus == 0) {
						it[clickPos].isPurseStatus = 1
					}
					if (result != null) it[clickPos].daysRemaining = result.toString()
					it[clickPos].isSelectItem = true
					adapter.notifyItemChanged(clickPos)
				}
			}
		}


		mallVm.errorLiveData2.observe(this) {
			getDialogManager().dismissDialog()
			// 1333 offers the membership page, 2103 opens the recharge dialog, and any other code
			// is shown as a toast.
			when (it.errorCode) {
				1333 -> {
					getDialogManager().showOkCancelDialog(
						it.errorMessage,
						true,
						1,
						object : DialogManager.ConfirmCallback() {
							override fun onConfirm() {
								val intent = Intent(activity, OpenMemberActivity::class.java)
								startActivity(intent)
							}
						}
					)
				}


				2103 -> {
					var chargeEnterRoom = ChargeEnterRoom.newInstance()
					chargeEnterRoom.showWithLevel(requireActivity().supportFragmentManager, "chargeEnterRoom", 1)
					chargeEnterRoom.setContent(getString(R.string.charm_gold_tips), getString(R.string.recharge))
					chargeEnterRoom.setOnConfirmListener {
						UserNavigator.openRecharge(context)
					}
				}


				else -> {
					ToastUtils.showShort(it.errorMessage)
				}
			}

		}


	}


	inner class MallActions {
		fun onBuyClick() {

			// The selected bean is published to the shared uiEvent. The buyType assignments below
			// change that same bean object.
			sharedViewModel?.uiEvent?.value = mallVm.selectedApproach.value

			val selected = mallVm.selectedApproach.value
			selected?.let {

				// Owned items (status 1 or 2) are renewed with buyType 1, and all other items are
				// bought with buyType 0.
				var shopName = if (it.isPurseStatus != 1 && it.isPurseStatus != 2) {
					sharedViewModel?.uiEvent?.value?.buyType = 0
					getString(R.string.shop_buy)
				} else {
					sharedViewModel?.uiEvent?.value?.buyType = 1
					getString(R.string.shop_renew)
				}


				LogUtil.logDebugChunked(TAG, ": mallInfo=${sharedViewModel?.uiEvent?.value}")

				getDialogManager().showOkCancelDialog(
					getString(R.string.buy_vips_01) + shopName + it.name + "?",
					true,
					1,
					object : DialogManager.ConfirmCallback() {
						override fun onConfirm() {

							getDialogManager().showProgressDialog(context, this@MallFragment.getString(R.string.loading_toast_02))
							// Either the buyResult observer or the errorLiveData2 observer
							// dismisses the progress dialog.
							mallVm.buySelectedApproach()


						}

						override fun onCancel() {
							ToastUtils.showShort(getString(R.string.cancel) + shopName)

						}
					})
			}
		}

		fun onGiftClick() {
			sharedViewModel?.uiEvent?.value = mallVm.selectedApproach.value
			// buyType 2 marks the shared bean as a gift before GiveGoodsActivity opens.
			sharedViewModel?.uiEvent?.value?.buyType = 2
			val intent = Intent(context, GiveGoodsActivity::class.java)
			context?.startActivity(intent)


		}


	}


	class MallAdapter constructor(context: Context?) :
		SingleLayoutAdapter<MallInfoBean, ItemGridBinding>(
			context,
			R.layout.layout_mall_item,
			object : DiffUtil.ItemCallback<MallInfoBean>() {
				override fun areItemsTheSame(oldItem: MallInfoBean, newItem: MallInfoBean): Boolean {
					return true
				}

				override fun areContentsTheSame(oldItem: MallInfoBean, newItem: MallInfoBean): Boolean {
					return false
				}
			}) {
		// selectedPosition holds the latest in-use row seen while binding or clicking.
		// previousPosition holds the one before it and is exposed as lastShowPosition.
		private var selectedPosition = -1
		private var previousPosition = -1
		val lastShowPosition: Int
			get() = previousPosition


		override fun convert(binding: ItemGridBinding, item: MallInfoBean, holder: RecyclerView.ViewHolder) {
			binding.setItem(item)
			// Adds the strike-through flag to tvDesc on every bind.
			binding.tvDesc.paint.flags = binding.tvDesc.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG


			//   背景变化
			if (item.isSelectItem) {
				binding.layoutRoot.setBackgroundResource(R.drawable.bg_white_coner_blue)
			} else {
				binding.layoutRoot.setBackgroundResource(R.drawable.bg_white)
			}


			if (item.isPurseStatus == 0) {
				binding.ivArrow.visibility = View.GONE
				binding.ivTag.visibility = View.GONE

			} else if (item.isPurseStatus == 1) {
				binding.ivTag.visibility = View.GONE
				binding.ivArrow.visibility = View.VISIBLE

			} else if (item.isPurseStatus == 2) {
				binding.ivTag.visibility = View.VISIBLE
				binding.ivArrow.visibility = View.GONE
				// Binding an in-use row records its position as the current in-use row.
				selectedPosition = holder.bindingAdapterPosition
			}


			// 不使用
			binding.ivArrow.setOnClickListener {
				// Example: row 1 is in use (selectedPosition 1) and the user taps the arrow on row
				// 4. previousPosition becomes 1 and selectedPosition becomes 4, and the fragment
				// then returns row 1 to status 1.
				previousPosition = selectedPosition // 上一个选中的位置
				selectedPosition = holder.bindingAdapterPosition    // 更新为当前点击的位置
				childClickListener?.onChildClick(item, selectedPosition, it, 0)
			}


			if (!TextUtils.isEmpty(item.svgaUrl)) {
				binding.ivCover.visibility = View.VISIBLE

			} else {
				binding.ivCover.visibility = View.GONE
			}
			// When svgaUrl is set, tapping the cover notifies IRoomCoreClient clients with
			// "showCarAnim", the URL and 2.
			binding.ivCover.setOnClickListener {
				if (!TextUtils.isEmpty(item.svgaUrl)) {
					CoreManager.notifyClients(
						IRoomCoreClient::class.java, "showCarAnim", item.svgaUrl, 2)
				}
			}

			// Tapping the tag sends type 1, which takes the item out of use.
			binding.ivTag.setOnClickListener {
				childClickListener?.onChildClick(item, holder.bindingAdapterPosition, it, 1)
			}
		}

	}


}
