/*
 * Shows a user's CP pairs, loaded page by page through CpViewModel, with pull-to-refresh and
 * load-more on refreshLayout. Tapping a row's avatar copies that bean into viewModel.cpUserInfo,
 * stores its position in selectedPosition and opens CpDialogFragment; confirming removal from
 * there calls removeCp. The outcome arrives later through resultLive or an EventBus
 * RoomEmptyEvent, and both act on the row at selectedPosition, so that field links the tap to the
 * result. List loads report through resultLiveData and errorLiveData, and the inner adapter draws
 * each row's level, progress bar, avatars and SVGA effects.
 */
package com.velnonex.live.ui.page.me.cp

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.room.avroom.event.RoomEmptyEvent
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.utils.ImageLoader
import com.vellador.xxm.utils.UserNavigator
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.CpInfoItemBinding
import com.pelridor.erban.binding.CpListBinding
import com.pelridor.xchat_framework.util.SvgaAnimHelper
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.ui.page.me.MePageItem
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.net.MalformedURLException
import java.net.URL

class CpListActivity : BaseActivity<CpListBinding>() {

    /**
     * Set in initViews, and every use goes through ?., so calls made while it is still null do
     * nothing.
     */
    private var viewModel: CpViewModel? = null

    /**
     * Captured when the binding config builds the adapter, so the removal observers can redraw a
     * single row.
     */
    private var adapter: CpListAdapter? = null
    /**
     * Read from the "userId" intent extra, defaulting to 0, and sent as a string to every
     * loadFootprint call and to the dialog.
     */
    private var userId: Long = 0
    val logTag = "CpListAct"

    /**
     * Page of the last load-more request: reset to 1 on refresh and decremented when a load-more
     * fails (requestType 3000), so the next attempt asks for the same page again.
     */
    private var page = 1
    /**
     * Adapter position of the last tapped row, -1 until a tap; resultLive codes 1 to 3 and
     * RefreshCPEvent all index the list with it.
     */
    private var selectedPosition: Int = -1

    override fun initViews() {

        viewModel = getViewModel(CpViewModel::class.java)

    }

    /**
     * Binds an ExitHandler as the layout's click variable and a new CpListAdapter as its adapter;
     * the viewModel passed is whatever the field holds when this runs.
     */
    override fun createBindingConfig() = BindingConfig(R.layout.activity_cp_list, viewModel)
        .addBindingVariable(BR.click, ExitHandler())
        .addBindingVariable(BR.adapter, CpListAdapter(this).also {
            adapter = it
            // The bean's fields are copied one by one into a fresh MePageItem, with cpLevel
            // written to both level and cpLevel, before the dialog opens for userId.
            it.setOnChildClickListener { data: CpInfoBean, postion: Int, view: View, _: Int ->
                viewModel?.cpInfoLive?.value = data
                selectedPosition = postion
                viewModel?.cpUserInfo = MePageItem()
                viewModel?.cpUserInfo!!.apply {
                    level = data.cpLevel
                    picUrl = data.avatarLeft
                    rightAvatar = data.avatarRight
                    name = data.nickLeft
                    rightName = data.nickRight
                    dateDiff = data.loveDay
                    cpExperienceText = data.loveDay1
                    cpLevel = data.cpLevel
                    cpExperience = data.loveValue
                    leftVggUrl = data.leftVggUrl
                    rightVggUrl = data.rightVggUrl
                    id = data.cpId
                    diffExperience = data.diffExperience
                    leftMemberLevel = data.leftMemberLevel
                    rightMemberLevel = data.rightMemberLevel
                }
                val cpDialogFragment = CpDialogFragment.newInstance(userId)
                cpDialogFragment.show(supportFragmentManager, "cpdialog")
                // onCpInfoChanged closes the dialog and asks for confirmation; only on OK does a
                // progress dialog appear and removeCp run, and that progress dialog is closed by
                // the resultLive observer or RefreshCPEvent.
                cpDialogFragment.listener = object : CpDialogFragment.CpInfoListener {
                    override fun onCpInfoChanged(info: MePageItem) {
                        cpDialogFragment.dismiss()
                        val text_02 = getString(R.string.remove_cp_tips_02)
                        val text_03 = getString(R.string.remove_cp_tips_03)
                        dialogManager.showOkCancelDialog(
                            "$text_02,$text_03?",
                            true,
                            0,
                            object : DialogManager.ConfirmCallback() {
                                override fun onOk() {
                                    dialogManager.showProgressDialog(this@CpListActivity, getString(R.string.loading_toast_02))
                                    viewModel?.removeCp(info)
                                }
                            })

                    }

                }

            }
        })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        userId = intent.getLongExtra("userId", 0)
        binding = getBinding() as CpListBinding
        // The shared parser is initialised before any row binds, so the row decoders can use it.
        SVGAParser.shareParser().init(this)
        showLoading()
        // First load of page 1 with no request type; the 1000 error branch retries with this same
        // call.
        viewModel?.loadFootprint(userId.toString(), 1)

        observeViewModel()
        // Refresh resets page and reloads page 1 with type 2000. Load-more pre-increments page, so
        // the first one asks for page 2, with type 3000.
        binding.refreshLayout.setOnRefreshListener {
            page = 1
            viewModel?.loadFootprint(userId.toString(), 1, 2000)
        }
        binding.refreshLayout.setOnLoadMoreListener {
            viewModel?.loadFootprint(userId.toString(), ++page, 3000)
        }
        binding.ivBackground.setOnClickListener {
            val cpRuleDialog = CpRuleDialog.newInstance()
            cpRuleDialog.show(supportFragmentManager, "cpdialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register in onCreate so the event subscriber does not outlive the
        // activity.
        EventBus.getDefault().unregister(this)

    }

    inner class ExitHandler {
        fun close() {
            finish()
        }
    }

    /**
     * Called on every result and every error, so whichever indicator is spinning stops.
     */
    fun finishRefreshLoad() {
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }

    fun observeViewModel() {

        //解除CP操作结果
        viewModel?.resultLive?.observe(this, Observer {

            // Code 1 removes the selected row, 2 marks it as pending removal, 3 clears that mark,
            // and any other code shows a failure toast; the progress dialog is dismissed after
            // every code.
            when (it) {
               1-> {
                    if (selectedPosition > -1) {
                        // The list is cast to mutable and edited in place, then the same list is
                        // set back on the LiveData so observers see the change.
                        val cpListLive = viewModel?.cpListLive?.getValue() as MutableList<CpInfoBean>?
                        cpListLive?.removeAt(selectedPosition)
                        // When the last row goes, the empty view is shown and the LiveData is left
                        // as it is.
                        if (cpListLive?.isEmpty() == true) {
                            showEmptyView()
                        } else {
                            viewModel?.cpListLive?.value = cpListLive
                        }


                    }

                }
                2 -> {
                    val data = viewModel?.cpListLive?.value
                    if (data != null && (selectedPosition > -1 && selectedPosition < data.size)) {
                        val removeCpKeepTime = data!![selectedPosition].removeCpKeepTime
                        // A one-character keep time gets a leading zero before ":00:00" is added,
                        // so "5" becomes "05:00:00" while "12" becomes "12:00:00".
                        data!![selectedPosition].removeCpTime = if(removeCpKeepTime!!.length > 1)"$removeCpKeepTime:00:00" else "0$removeCpKeepTime:00:00"
                        adapter?.notifyItemChanged(selectedPosition)
                    }
                }
               3 -> {
                    val data = viewModel?.cpListLive?.value
                    if (data != null && (selectedPosition > -1 && selectedPosition < data.size)) {
                        // A null removeCpTime drops the pending mark, and notifyItemChanged
                        // redraws only that row.
                        data!![selectedPosition].removeCpTime = null
                        adapter?.notifyItemChanged(selectedPosition)
                    }
                }
                else -> {
                    ToastUtils.showShort(R.string.operate_fail)
                }
            }
            dialogManager.dismissDialog()
        })
        //列表加载结果
        viewModel?.resultLiveData?.observe(this, Observer {
            finishRefreshLoad()
            // 200 clears the no-more-data state so load-more works again, 100 shows the empty
            // view, and any other code marks that no more pages exist.
            when (it) {
                200 -> {
                    hideProgress()
                    binding.refreshLayout.resetNoMoreData()

                }
                100 -> {
                    hideProgress()
                    showEmptyView()

                }
                else -> {
                    hideProgress()
                    binding.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        })
        //列表加载失败
        viewModel?.errorLiveData?.observe(this, Observer {
            finishRefreshLoad()
            // Type 1000 replaces the page with an error view whose retry reloads page 1; type 3000
            // undoes the page increment from load-more; other types only stop the indicators.
            when (it.requestType) {
                1000 -> showFetchError(View.OnClickListener {
                    showLoading()
                    viewModel?.loadFootprint(userId.toString(), 1)
                })
                3000 -> {
                    page--
                }
                else -> {

                }
            }
        })

    }

    //CP列表的适配器
    inner class CpListAdapter(private val context: Context) : SingleLayoutAdapter<CpInfoBean, CpInfoItemBinding>(
        context, R.layout.layout_cp_list_item_v2,
        object : DiffUtil.ItemCallback<CpInfoBean>() {
            /**
             * Together with areContentsTheSame always returning false, a diff treats each position
             * as the same item with changed content, so every compared row is rebound.
             */
            override fun areItemsTheSame(oldItem: CpInfoBean, newItem: CpInfoBean): Boolean {
                return true
            }

            override fun areContentsTheSame(
                oldItem: CpInfoBean,
                newItem: CpInfoBean,
            ): Boolean {
                return false
            }
        }
    ) {

        override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
            super.onViewAttachedToWindow(holder)

            // Rows coming back on screen restart their SVGA animations from URLs kept in the tags
            // of these two views; the cast needs each tag to be a String.
            val svgaPlayLeft: SVGAImageView =
                holder.itemView.findViewById<SVGAImageView>(R.id.svga_user_left)
            val svgaPlayRight: SVGAImageView =
                holder.itemView.findViewById<SVGAImageView>(R.id.svga_user_Right)

            val svgaAnimHelper = SvgaAnimHelper.getInstance(context)
            if (svgaPlayLeft.tag!=null){
                svgaAnimHelper.playUrlAnim(context, svgaPlayLeft, svgaPlayLeft.tag as String)
            }
            if (svgaPlayRight.tag!=null){
                svgaAnimHelper.playUrlAnim(context, svgaPlayRight, svgaPlayRight.tag as String)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun convert(binding: CpInfoItemBinding, item: CpInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setCpInfo(item)
            ImageLoader.loadAvatar(context, item.avatarLeft, binding.leftBadge, true)
            ImageLoader.loadAvatar(context, item.avatarRight, binding.rightBadge, true)
            binding.titleText.text = item.loveDay
            UserInfoViewHelper.setVipIcon(binding.frameImage,item.leftMemberLevel)
            UserInfoViewHelper.setVipIcon(binding.ringImage,item.rightMemberLevel)

            // Level 5 shows "MAX" as the next level; any other level shows the next number, so
            // cpLevel 3 gives "Lv3" and "Lv4".
            val cpLevel = item.cpLevel
            binding.levelText.text = "Lv$cpLevel"

            if (cpLevel == 5) {
                binding.dayText.text = "MAX"
            } else {
                binding.dayText.text = "Lv${cpLevel + 1}"

            }
            val diffExperience = item.diffExperience
            val cpLoveValue = item.loveValue

            var cpLoveDiffValue:String? = cpLoveValue

            // Each level 1 to 5 has its own divisor, and the fill ratio is (divisor -
            // diffExperience) / divisor. For level 2 with diffExperience 55000: (220000 - 55000) /
            // 220000 = 0.75, which becomes 75 below. For any other level, the loveValue string is
            // kept and parsed as the ratio.
            when (cpLevel) {
                1 -> {

                    cpLoveDiffValue =
                        ((66667f - diffExperience) / 66667f).toString()
                    binding.avatarImage.setBackgroundResource(R.mipmap.ic_user_cp_love_bg1)
                }
                2 -> {
                    cpLoveDiffValue =
                        ((220000f - diffExperience) / 220000f).toString()
                    binding.avatarImage.setBackgroundResource(R.mipmap.ic_user_cp_love_bg2)

                }
                3 -> {
                    cpLoveDiffValue =
                        ((400000f - diffExperience) / 400000f).toString()
                    binding.avatarImage.setBackgroundResource(R.mipmap.ic_user_cp_love_bg3)

                }
                4 -> {
                    cpLoveDiffValue =
                        ((1300000f - diffExperience) / 1300000f).toString()
                    binding.avatarImage.setBackgroundResource(R.mipmap.ic_user_cp_love_bg4)

                }
                5 -> {
                    cpLoveDiffValue =
                        ((3000000f - diffExperience) / 3000000f).toString()
                    binding.avatarImage.setBackgroundResource(R.mipmap.ic_user_cp_love_bg5)

                }

            }

            // The ratio is scaled to a percentage, but level 5 always gets a full bar whatever its
            // value.
            val percentage = cpLoveDiffValue?.toFloat()?.times(100)
            Log.d(logTag, "差值" + diffExperience)
            Log.d(logTag, "等级：" + cpLevel)
            Log.d(logTag, "总值" + cpLoveDiffValue!!.toFloat())
            Log.d(logTag, "百分百" + percentage)
            if (percentage != null) {
                //对等级进行判定
                if (cpLevel == 5){
                    binding.affinityBar.setProgress(100F)
                }else{
                    binding.affinityBar.setProgress(percentage)
                }

            }
            binding.leftBadge.setOnClickListener {
                val uidLeft = item.uidLeft
                // A null uid opens the profile for 0.
                UserNavigator.openUserProfile(context, uidLeft?:0L)
            }
            binding.rightBadge.setOnClickListener {
                val uidRight = item.uidRight
                UserNavigator.openUserProfile(context, uidRight?:0L)
            }

            binding.avatarImage.setOnClickListener {
                // The position is read when the click happens, not when the row was bound, so it
                // still matches after rows above have been removed.
                childClickListener?.onChildClick(item, holder.bindingAdapterPosition, binding.avatarImage, -1)
            }
            // One parser serves both sides of the row, and each side has its own try, so a bad
            // left URL does not stop the right side.
            val svgaParser = SVGAParser(context)
            try {
                // An empty or null URL clears that side; a malformed one throws from the URL
                // constructor and is only logged, leaving the other side to run.
                if (!TextUtils.isEmpty(item.leftVggUrl)) {
                    svgaParser.decodeFromURL(URL(item.leftVggUrl), object : SVGAParser.ParseCompletion {

                        override fun onComplete(videoItem: SVGAVideoEntity) {

                            val drawable = SVGADrawable(videoItem)
                            binding.effectView.setImageDrawable(drawable)
                            binding.effectView.startAnimation()
                            // The tag is set only after decoding completes; onViewAttachedToWindow
                            // reads tags to restart playback.
                            binding.effectView.tag = item.leftVggUrl
                        }

                        override fun onError() {

                        }

                    })
                } else {
                    binding.effectView.setImageDrawable(null)
                    binding.effectView.tag = null
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }

            try {
                // Same handling as the left side, writing into sideEffectView.
                if (!TextUtils.isEmpty(item.rightVggUrl)) {
                    svgaParser.decodeFromURL(URL(item.rightVggUrl), object : SVGAParser.ParseCompletion {

                        override fun onComplete(videoItem: SVGAVideoEntity) {

                            val drawable = SVGADrawable(videoItem)
                            binding.sideEffectView.setImageDrawable(drawable)
                            binding.sideEffectView.startAnimation()
                            binding.sideEffectView.tag = item.rightVggUrl
                        }

                        override fun onError() {

                        }

                    })
                } else {
                    binding.sideEffectView.setImageDrawable(null)
                    binding.sideEffectView.tag = null
                }
            } catch (e: MalformedURLException) {
                e.printStackTrace()
            }


        }

    }

    /**
     * Handled on the main thread in the same way as resultLive code 1: it dismisses the dialog,
     * removes the selected row in place and shows the empty view once no rows remain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshCPEvent(event: RoomEmptyEvent) {
        dialogManager.dismissDialog()
        if (selectedPosition > -1 ) {

            val cpListLive = viewModel?.cpListLive?.getValue() as MutableList<CpInfoBean>?
            cpListLive?.removeAt(selectedPosition)
            if (cpListLive?.isEmpty() == true) {
                showEmptyView()
            } else {
                viewModel?.cpListLive?.value = cpListLive
            }


        }
    }


}
