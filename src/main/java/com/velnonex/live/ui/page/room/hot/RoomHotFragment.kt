package com.velnonex.live.ui.page.room.hot

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.R
import com.pelridor.erban.binding.HotRoomBinding
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.HomeRoom
import com.zalbevia.manager.AvRoomDataManager
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.http.ApiException
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.utils.ScreenUtils
import com.velnonex.live.utils.ScreenshotHelper
import com.velnonex.live.utils.dpToPx
import com.velnonex.live.utils.setImageByNameOrHide

/**
 * Side dialog that lists hot rooms under a banner header. It supports pull-to-refresh and
 * load-more through refreshLayout.
 */
class RoomHotFragment : BaseMvpDialogFragment() {
    private var roomViewModel: RoomHotViewModel? = null
    private var roomBinding: HotRoomBinding? = null
    override val viewConfig: BindingConfig get() = BindingConfig(R.layout.fragment_room_hot,roomViewModel)

    override fun initView() {
        roomViewModel = getFragmentViewModel(RoomHotViewModel::class.java)
    }

    override fun loadData() {
    }

    companion object {
        @JvmStatic
        fun newInstance(): RoomHotFragment = RoomHotFragment()
    }

    private var roomAdapter: RoomHotWithHeaderAdapter? = null
    private var topBannerView: HotBannerView? = null
    private var logTag: String? = "RoomHotFragment"
    private var pageNum: Int = 1

    /**
     * The no-title feature has to be requested before super.onActivityCreated. The dialog's
     * content view is set there, and a window feature can't be requested once content exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialog = dialog
        val window: Window? = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        val params = window?.attributes
        window?.attributes = params
        // Under Arabic the panel is anchored to the start edge. Every other language anchors it to
        // the end edge.
        if (LanguageUtils.getCurrentLanguage().equals("ar")) {
            window?.setGravity(Gravity.START)
        } else {
            window?.setGravity(Gravity.END)
        }
        // If the fragment is no longer attached, the background and size are left untouched.
        if (!isAdded) {
            return
        }
        // The transparent background lets the blurred screenshot behind the list show through.
        window?.setBackgroundDrawable(ColorDrawable(0))
        // The width is the screen width minus 90dp. For example, a 1080px screen at density 3
        // gives 1080 - 270 = 810px.
        window?.setLayout(ScreenUtils.getScreenWidth() - dpToPx(90f).toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AvRoomDataManager.get().mCurrentRoomInfo != null) {
            roomViewModel?.loadPage(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        roomBinding = null
        topBannerView = null
        roomAdapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        roomBinding = getBinding() as HotRoomBinding
        showLoading()

        val adapter = RoomHotWithHeaderAdapter()
        roomBinding?.recyclerView?.adapter = adapter
        roomAdapter = adapter as RoomHotWithHeaderAdapter?

        roomAdapter?.setOnRoomClickListener(object : RoomHotWithHeaderAdapter.OnRoomClickListener {
            override fun onRoomClick(item: HomeRoom) {
                // The dialog is dismissed before the room is opened.
                dismiss()
                context?.also {  Navigator.openRoom(it, item.uid, item.avatar) }
            }
        })
        topBannerView = HotBannerView(context)


        // The header stays visible even when the list shows its empty view.
        roomAdapter?.setHeaderAndEmpty(true)
        roomAdapter?.addHeaderView(topBannerView)

        observeViewModel()

        // 2000: refresh request
        roomBinding?.refreshLayout?.setOnRefreshListener {
            // Resetting to 1 makes the next load-more ask for page 2.
            pageNum = 1
            roomViewModel?.loadPage(pageNum,2000)
        }

        // 3000: load-more request; the page only advances when a request is made
        roomBinding?.refreshLayout?.setOnLoadMoreListener {
            // The counter is incremented before the request. A failed 3000 request decrements it
            // again in onHotRoomError, so the next load-more repeats the same page.
            roomViewModel?.loadPage(++pageNum,3000)
        }

        showBlurredBackground()
    }

    private fun showBlurredBackground() {
        // If the capture returns null, no blurred background is drawn.
        val screenShot = ScreenshotHelper.captureScreen(context as Activity?) ?: return
        ImageLoader.loadBitmapBlurred(context, screenShot, roomBinding?.ivEmpty!!)
    }



    fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed,
        // which is also when the view references are cleared.
        roomViewModel?.rooms?.observe(viewLifecycleOwner, Observer {
            bindRooms(it)
        })
        roomViewModel?.banners?.observe(viewLifecycleOwner, Observer {
            bindTopBanners(it)
        })
        roomViewModel?.resultLiveData?.observe(viewLifecycleOwner, Observer {
            onLoadStateChanged(it)
        })
        roomViewModel?.errorLiveData?.observe(viewLifecycleOwner, Observer {
            onHotRoomError(it)
        })
    }

    private fun bindRooms(rooms: List<HomeRoom>?) {
        roomAdapter?.setNewData(rooms)
    }

    private fun bindTopBanners(banners: List<BannerInfo>?) {
        topBannerView?.setTopBannerData(banners)
    }

    /**
     * Every result code first stops the refresh, load-more and loading indicators.
     */
    private fun onLoadStateChanged(state: Int?) {
        finishRefreshing()
        hideLoading()
        when (state) {
            100 -> {
                // The empty view appears only when no banner list has been posted.
                if (roomViewModel?.banners?.value == null) {
                    showEmptyView()
                }
            }
            200 ->{
                roomBinding?.refreshLayout?.resetNoMoreData()
            }
            300 -> {
                roomBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            }
            else -> {
                roomBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
            }
        }
    }

    fun finishRefreshing() {
        roomBinding?.refreshLayout?.finishRefresh()
        roomBinding?.refreshLayout?.finishLoadMore()
    }

    /**
     * Renders one hot room row. Clicks go to the listener that is set when the click happens, not
     * when the row is bound.
     */
    class RoomHotWithHeaderAdapter : BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.layout_room_hot_item) {
        override fun convert(helper: BaseViewHolder, item: HomeRoom) {
            val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
            ImageLoader.loadListCover(ivAvatar.context, item.avatar, ivAvatar, dpToPx(8f).toInt())
            val ivSex = helper.getView<View>(R.id.iv_user_type) as ImageView
            val sex = item.defUser
            // The icon resource is named after defUser. For example, defUser 2 gives
            // "ic_user_type_2".
            val iconName = "ic_user_type_$sex"
            setImageByNameOrHide(ivSex, iconName, sex)

            helper.setText(R.id.tv_nick, item.title)
            UserInfoViewHelper.setRoomLabelByCode(helper.getView<View>(R.id.tv_room_type), item.roomTag)
            // The count is turned into a string because setText with an Int would treat it as a
            // string resource id.
            helper.setText(R.id.tv_room_count,"" + item.onlineNum)
            UserInfoViewHelper.setRoomHotIcon(helper.getView<View>(R.id.iv_user_top) as ImageView,item.rankTag,item.ranking)
            val turntableTv = helper.getView<ImageView>(R.id.iv_turntable)
            // The turntable icon is shown only when turnplateStatus is exactly 1.
            turntableTv.visibility = if (1 == item.turnplateStatus) View.VISIBLE else View.GONE
            helper.getView<View>(R.id.cl_container).setOnClickListener { view -> listener?.onRoomClick(item) }
            val ivOnline = helper.getView<ImageView>(R.id.iv_online_anim)
            ImageLoader.loadResource(ivOnline.context, R.drawable.ic_new_online, ivOnline)
            val tvNick = helper.getView<TextView>(R.id.tv_nick)
            // Member level 0 gets a white nickname. Any other level gets the highlight colour.
            if (item.memberLevel == 0) {
                tvNick.setTextColor(mContext.resources.getColor(R.color.white))
            } else {
                tvNick.setTextColor(mContext.resources.getColor(R.color.color_FFC059))
            }
        }

        private var listener: OnRoomClickListener? = null

        fun setOnRoomClickListener(listener: OnRoomClickListener) {
            this.listener = listener
        }

        interface OnRoomClickListener {
            fun onRoomClick(item: HomeRoom)
        }
    }

    /**
     * A 1000 error offers a retry that reloads page 1 with banners. A 3000 error rolls back the
     * page counter. Other types only stop the indicators.
     */
    private fun onHotRoomError(e: ApiException) {
        finishRefreshing()
        when (e.requestType) {
            1000 -> {
                showFetchDataError({
                    showLoading()
                    roomViewModel?.loadPage(1)
                })
            }
            3000 -> {
                pageNum--
            }
        }
    }

}
