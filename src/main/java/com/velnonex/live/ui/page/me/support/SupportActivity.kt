/*
 * Shows the ranked list of users who support a given user. onCreate reads the target id from the
 * intent built by start, shows a loading state and asks SupportViewModel for the list. The view
 * model's result and error LiveData then decide whether to hide the loader, show an empty view or
 * offer a retry. Rows are drawn by SupportListAdapter through data binding, and tapping a row
 * opens that user's profile.
 */
package com.velnonex.live.ui.page.me.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.vellador.xxm.utils.ImageLoader
import com.vellador.xxm.utils.UserNavigator
import com.hncxco.library_utils.DensityUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.SupportActivityBinding
import com.pelridor.erban.binding.UserItemBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.auth.IAuthCore
import com.velnonex.live.data.bean.UserInfoBean
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BaseListAdapter
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.base.SingleLayoutAdapter
import com.velnonex.live.utils.setImageByName
import com.velnonex.live.utils.setMedalText

/**
 * 财富贡献榜
 *
 */
class SupportActivity : BaseActivity<SupportActivityBinding>() {
    private var viewModel: SupportViewModel? = null
    private var userId: Long = 0L
    private var listWidth = 0

    override fun createBindingConfig(): BindingConfig {
        val adapter = SupportListAdapter(this)
        adapter.setOnItemClickListener(object : BaseListAdapter.ItemClickListener<UserInfoBean> {
            override fun onItemClick(item: UserInfoBean, position: Int) {
                // A row without a uid opens the profile for id 0.
                UserNavigator.openUserProfile(this@SupportActivity, item.uid ?: 0L)
            }
        })
        // binding variable 1 receives the list adapter
        return BindingConfig(R.layout.activity_support_list, viewModel)
                .addBindingVariable(BR.adapter, adapter)
                .addBindingVariable(BR.click, ClickProxy())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getLongExtra("userId", 0L)
        showLoading()
        // LiveData hands a newly attached observer its latest value, so a result is not missed
        // even though the observers are attached after the request.
        viewModel?.requestSupportList(userId)
        observeViewModel()
        val dm = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)
        val screenWidth = dm.widthPixels
        // Screen width minus 136dp converted to pixels. For example, on a 1080-pixel-wide screen
        // where 136dp is 408 pixels, listWidth is 672.
        listWidth = screenWidth - DensityUtil.dp2px(this, 136f)
    }

    fun observeViewModel() {
        // Codes are posted by the repository's result handlers: 200 means data arrived and 100 an
        // empty result. Any other code only stops the progress indicator.
        viewModel?.resultLiveData?.observe(this) {
            when (it) {
                200 -> { // 正常返回
                    hideProgress()
                }
                100 -> { // 返回为空
                    hideProgress()
                    showEmptyView()
                }
                else -> {
                    hideProgress()
                }
            }
        }

        viewModel?.errorLiveData?.observe(this) {
            // The retry action shows the loader again and repeats the request for the same userId
            // with the default type.
            showFetchError(View.OnClickListener {
                showLoading()
                viewModel?.requestSupportList(userId)
            })
        }
    }

    companion object {
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, SupportActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }

    override fun initViews() {
        viewModel = getViewModel(SupportViewModel::class.java)
    }

    inner class ClickProxy {
        fun onCloseClick() {
            finish()
        }
    }

    inner class SupportListAdapter(context: Context) : SingleLayoutAdapter<UserInfoBean, UserItemBinding>(
            context, R.layout.layout_support_list_item, object : DiffUtil.ItemCallback<UserInfoBean>() {
        /**
         * Two rows are the same user when their uids match. Changed content is judged by equals on
         * the whole bean, which decides whether a row is rebound.
         */
        override fun areItemsTheSame(oldItem: UserInfoBean, newItem: UserInfoBean): Boolean {
            return oldItem.uid == newItem.uid
        }

        override fun areContentsTheSame(oldItem: UserInfoBean, newItem: UserInfoBean): Boolean {
            return oldItem == newItem
        }
    }) {
        override fun convert(binding: UserItemBinding, item: UserInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setUserInfo(item)
            // Rank image and number follow list position at bind time: the first row uses
            // ic_support_list_1 and shows 1.
            setImageByName(binding.ivSupportRank, "ic_support_list_" + (holder.absoluteAdapterPosition + 1))
            binding.idText.text = "" + (holder.absoluteAdapterPosition + 1)
            val userInfo = CoreManager.getCore(IAuthCore::class.java).currentUid
            // Nickname and avatar views are shown only when the uid from IAuthCore equals the user
            // whose list this is.
            if (userInfo != userId) {
                binding.nickText.visibility = View.GONE
                binding.avatarImage.visibility = View.GONE
            } else {
                binding.nickText.visibility = View.VISIBLE
                binding.avatarImage.visibility = View.VISIBLE
            }

            UserInfoViewHelper.setNickname(binding.signText, item.memberLevel.toInt(), item.nick)
            UserInfoViewHelper.setOnlineStatus(binding.drawableText, item.onlineStatus, item.gender)
            ImageLoader.loadAvatar(context, item.avatar, binding.vipIcon, true)
            UserInfoViewHelper.setVipIcon(binding.genderImage, item.memberLevel.toInt())

            // The medal text is cleared because rows are recycled. Without it a row would keep the
            // previous user's medal.
            if (TextUtils.isEmpty(item.medalImgStr)) {
                binding.tvMedal.text = ""
            } else {
                setMedalText(binding.tvMedal, item.medalImgStr)
            }
        }
    }
}
