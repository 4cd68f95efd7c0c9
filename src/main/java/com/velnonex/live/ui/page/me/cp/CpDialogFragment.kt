/*
 * Shows a dialog about a CP pairing: two avatars, names, VIP frames, a level label and a progress
 * bar toward the next level, plus an SVGA animation for each side. The user id comes from the
 * arguments set by newInstance. The pairing data comes from the activity-scoped CpViewModel, and
 * the views are filled once in onViewCreated. Tapping the left avatar dismisses the dialog, and
 * the layout can call ClickProxy to pass a pairing back through listener.
 */
package com.velnonex.live.ui.page.me.cp

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.vellador.xxm.utils.ImageLoader
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.FragmentMyCpDialogV2Binding
import com.pelridor.xchat_framework.util.util.PreferenceUtils
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.ui.page.me.MePageItem
import java.net.MalformedURLException
import java.net.URL

class CpDialogFragment : BaseMvpDialogFragment() {
    private var viewModel: CpViewModel? = null
    var listener: CpInfoListener? = null
    private var binding: FragmentMyCpDialogV2Binding? = null
    private var userId: Long? = 0L

    override val viewConfig: BindingConfig get() {
        return BindingConfig(R.layout.fragment_my_cp_dialog_v2, viewModel)
                .addBindingVariable(BR.click, ClickProxy())
    }

    override fun initView() {
        // Activity scope means the dialog reads the same CpViewModel instance the host activity
        // holds, so cpUserInfo has to be set there before the dialog's view is created.
        viewModel = getActivityViewModel(CpViewModel::class.java)

    }

    override fun loadData() {
        // A ColorDrawable with color 0 is fully transparent, so only the layout's own drawn areas
        // show around the dialog content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding releases the data binding's hold on the destroyed view hierarchy.
        binding?.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = getBinding() as FragmentMyCpDialogV2Binding
        val cpInfo = viewModel?.cpUserInfo

        val bundleUserId = arguments?.getLong("userId", 0L)
        userId = bundleUserId
        val localUserId = PreferenceUtils.get(context, "cache_uid", "") as String

        // The tip is visible only when this id, as text, equals the uid string cached under
        // cache_uid. With no arguments bundleUserId is null and its text is "null".
        if (bundleUserId.toString() == localUserId) {
            binding?.tvTip?.visibility = View.VISIBLE
        } else {
            binding?.tvTip?.visibility = View.GONE
        }

        // Without a pairing in the view model the views keep their layout defaults.
        if (cpInfo != null)
            bindCpInfo(cpInfo)
    }

    @SuppressLint("SetTextI18n")
    private fun bindCpInfo(cpInfo: MePageItem) {
        val cpBinding = binding!!
        ImageLoader.loadAvatar(activity, cpInfo.picUrl, cpBinding.ivLeftBadge, true)
        ImageLoader.loadAvatar(activity, cpInfo.rightAvatar, cpBinding.ivRightBadge, true)
        cpBinding.marqueeLeft.text = cpInfo.name
        cpBinding.marqueeRight.text = cpInfo.rightName
        // These two name views receive the date difference and the experience text.
        cpBinding.tvLeftName.text = cpInfo.dateDiff
        cpBinding.tvRightName.text = cpInfo.cpExperienceText
        val tips1 = getString(R.string.rank_intimacy_tips_01)
        val tips2 = getString(R.string.rank_intimacy_tips_02)
        // Example: with diffExperience 55000 the rank line is tips1, 55000 and tips2, each
        // separated by two spaces.
        cpBinding.tvRank.text = "$tips1  ${cpInfo.diffExperience}  $tips2"
        val level = cpInfo.cpLevel
        cpBinding.tvDays.text = "Lv$level"
        // The next level is shown beside the current one, e.g. level 3 gives Lv3 and Lv4.
        cpBinding.tvLevel.text = "Lv${(level + 1)}"

        UserInfoViewHelper.setVipIcon(cpBinding.ivLeftFrame, cpInfo.leftMemberLevel)
        UserInfoViewHelper.setVipIcon(cpBinding.ivRightFrame, cpInfo.rightMemberLevel)
        var progressText: String? = cpInfo.cpExperience
        // An empty or null experience string falls back to "0", so levels outside 1..5 still hand
        // a number to the float parse below.
        if (TextUtils.isEmpty(progressText)) {
            progressText = "0"
        }

        val diffExperience = cpInfo.diffExperience

        // levels outside 1..5 keep the raw experience value as progress
        when (level) {
            // Each level has its own threshold, and progress is the share of it already covered.
            // Example: level 2 with diffExperience 55000 gives (220000 - 55000) / 220000 = 0.75,
            // which is later scaled to 75.
            1 -> {
                progressText = ((66667f - diffExperience) / 66667f).toString()
                cpBinding.ivRightAvatar.setBackgroundResource(R.mipmap.ic_user_cp_love_bg1)
            }
            2 -> {
                progressText = ((220000f - diffExperience) / 220000f).toString()
                cpBinding.ivRightAvatar.setBackgroundResource(R.mipmap.ic_user_cp_love_bg2)
            }
            3 -> {
                progressText = ((400000f - diffExperience) / 400000f).toString()
                cpBinding.ivRightAvatar.setBackgroundResource(R.mipmap.ic_user_cp_love_bg3)
            }
            4 -> {
                progressText = ((1300000f - diffExperience) / 1300000f).toString()
                cpBinding.ivRightAvatar.setBackgroundResource(R.mipmap.ic_user_cp_love_bg4)
            }
            5 -> {
                progressText = ((3000000f - diffExperience) / 3000000f).toString()
                cpBinding.ivRightAvatar.setBackgroundResource(R.mipmap.ic_user_cp_love_bg5)
            }
        }
        // Any level other than 1 to 4, including 0 or values above 5, is labelled Honor love.
        val txt = when (level) {
            1 -> "Simple love"
            2 -> "Sweet love"
            3 -> "Sincere love"
            4 -> "Torrid love"
            else -> "Honor love"
        }
        cpBinding.tvDate.text = "Lv$level $txt"

        // Scales the fraction to a percentage on the bar, so 0.75 becomes 75. A raw experience
        // value from other levels is multiplied the same way.
        val progress = progressText?.toFloat()?.times(100)

        if (progress != null) {
            // Level 5 always shows a full bar regardless of the computed fraction.
            if (level == 5) {
                cpBinding.progressCp.setProgress(100f)
            } else {
                cpBinding.progressCp.setProgress(progress)
            }
        }
        val svgaLeft: SVGAImageView = cpBinding.svgaUserLeft
        val leftParser = SVGAParser(activity)
        try {
            // decodeFromURL reports to the loader callback rather than returning the animation. A
            // malformed address makes the URL constructor throw, which is logged and leaves the
            // view empty.
            if (!TextUtils.isEmpty(cpInfo.leftVggUrl)) {
                leftParser.decodeFromURL(URL(cpInfo.leftVggUrl), SvgaLeftLoader(svgaLeft))
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }

        val svgaRight: SVGAImageView = cpBinding.svgaUserRight
        val rightParser = SVGAParser(activity)
        try {
            // The right animation is loaded separately, so a bad left URL does not stop this one.
            if (!TextUtils.isEmpty(cpInfo.rightVggUrl)) {
                rightParser.decodeFromURL(URL(cpInfo.rightVggUrl), SvgaRightLoader(svgaRight))
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
        // Only the left avatar closes the dialog.
        cpBinding.ivLeftAvatar.setOnClickListener { view -> onCloseClick(view) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    inner class ClickProxy {
        /**
         * Bound to the layout as click. Nothing happens when no listener has been assigned.
         */
        fun onCpInfoClick(cpInfo: MePageItem) {
            listener?.onCpInfoChanged(cpInfo)
        }
    }

    companion object {
        /**
         * Stores the id under the userId key that onViewCreated reads back.
         */
        fun newInstance(userId: Long): CpDialogFragment {
            val args = Bundle()
            args.putLong("userId", userId)
            val fragment = CpDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

    interface CpInfoListener {
        fun onCpInfoChanged(cpInfo: MePageItem)
    }

    /**
     * On success the parsed animation is wrapped in a drawable and started at once. onError does
     * nothing, so the view stays blank.
     */
    class SvgaLeftLoader constructor(private val view: SVGAImageView) : SVGAParser.ParseCallback {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.startAnimation()
        }

        override fun onError() {
        }
    }

    /**
     * Behaves like SvgaLeftLoader, for the right-hand animation view.
     */
    class SvgaRightLoader constructor(private val view: SVGAImageView) : SVGAParser.ParseCallback {
        override fun onComplete(videoItem: SVGAVideoEntity) {
            val drawable = SVGADrawable(videoItem)
            view.setImageDrawable(drawable)
            view.startAnimation()
        }

        override fun onError() {
        }
    }
}
