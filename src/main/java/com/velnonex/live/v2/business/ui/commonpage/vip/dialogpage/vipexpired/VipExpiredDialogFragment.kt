/*
 * Shows a dialog with a VIP expiry or near-expiry notice for the UserMemberCheckInfo given to
 * newInstance. The info goes through the arguments bundle into the view model's memberInfo in
 * onCreate. An observer on memberInfo then fills the tip text, the grey VIP icon and the discount
 * text. Half a second after the view is created, the view model reports the info's expireFlag. The
 * handler bound as the click variable either closes the dialog or opens the membership page for
 * the member's level.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired

import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.view.View
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.VipExpiredBinding
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.data.bean.member.UserMemberCheckInfo
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.v2.base.viewmodel.CloseHandler
import com.velnonex.live.v2.business.ui.commonpage.vip.findVipLevel
import com.velnonex.live.v2.business.ui.commonpage.vip.getRepresentativeName

class VipExpiredDialogFragment : BaseMvpDialogFragment() {
    companion object {
        private const val KEY_INFO = "INFO"
        /**
         * The info is put in the arguments bundle, so it survives fragment recreation. A null info
         * is allowed, and the observer then fills nothing.
         */
        fun newInstance(info: UserMemberCheckInfo?): VipExpiredDialogFragment {
            VipExpiredDialogFragment().also {
                it.arguments = Bundle().apply {
                    putSerializable(KEY_INFO, info)
                }
                return it
            }
        }
    }

    private lateinit var mBinding: VipExpiredBinding

    private lateinit var vipExpiredVM: VipExpiredViewModel

    /**
     * Reads vipExpiredVM, so this getter must only be used after initView has assigned it.
     */
    override val viewConfig: BindingConfig get() {
        return BindingConfig(R.layout.fragment_vip_expired_dialog, vipExpiredVM)
            .addBindingVariable(BR.click, VipExpiredHandler())
    }

    override fun loadData() {
        dialog?.let {
            it.window?.let { window ->
                //设置dialog的背景为0，保持xml中的样式
                window.setBackgroundDrawable(ColorDrawable(0))
            }
            // Tapping outside no longer dismisses the dialog, so the handler's buttons are the way
            // to end it.
            it.setCanceledOnTouchOutside(false)
        }
    }

    inner class VipExpiredHandler : CloseHandler {

        override fun close() {
            dismiss()
        }

        fun onConfirm() {
            // The mid may be null if memberInfo holds no value; findVipLevel receives it as it is.
            Navigator.openVipMembership(requireContext(), findVipLevel(vipExpiredVM.memberInfo.value?.mid))
            dismiss()
        }

    }

    override fun initView() {
        vipExpiredVM = getFragmentViewModel(VipExpiredViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // vipExpiredVM is read right after super.onCreate, so initView must already have run
        // inside it, or the lateinit access throws.
        val info = arguments?.getSerializable(KEY_INFO) as UserMemberCheckInfo?
        vipExpiredVM.memberInfo.value = info

        vipExpiredVM.memberInfo.observe(this) { memberInfo: UserMemberCheckInfo? ->
            memberInfo?.let {
                // "expired" fills the tip with expiredDays and "valid" with afterDaysExpired. Any
                // other flag leaves tvExpireTip unchanged, but the icon and discount text are
                // still set.
                when (it.expireFlag) {
                    "expired" -> {
                        mBinding.tvExpireTip.text = String.format(getString(R.string.vip_expire_tip),
                            getRepresentativeName(it.mid), it.expiredDays.toString())
                    }
                    "valid" -> {
                        mBinding.tvExpireTip.text = String.format(getString(R.string.vip_expire_tip2),
                            getRepresentativeName(it.mid), it.afterDaysExpired.toString())
                    }
                }
                UserInfoViewHelper.setGreyVipIcon(mBinding.ivVipIcon, it.mid)
                // The formatted string is parsed as HTML, so markup in the resource is rendered.
                // The arguments go in the order discountGold, gold, level name, rightCounter.
                mBinding.tvDiscountTip.text = Html.fromHtml(String.format(getString(R.string.vip_expire_tip4),
                    it.discountGold.toString(),
                    it.gold.toString(),
                    getRepresentativeName(it.mid),
                    it.rightCounter.toString()))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view. The binding is reassigned in the next onViewCreated.
        mBinding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding = getBinding() as VipExpiredBinding

        // The report is scheduled once per view creation, 500 ms later, on the root view's
        // handler.
        mBinding.root.postDelayed({
            vipExpiredVM.modifyForbiddenFollow()
        }, 500)
    }

}
