/*
 * Shows the member privileges screen, binding MemberPrivilegeViewModel to the
 * activity_member_privilege layout together with a ClickProxy exposed as the click variable.
 * initViews must create the view model first, because createBindingConfig and initData both read
 * the lateinit field. initData then observes the loading and toast LiveData and loads the flags
 * from the cached user. Switch clicks reach the view model only for users whose memberLevel is
 * above 3. Other users get a dialog that either unchecks the switch or opens the VIP4 membership
 * page.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.privilegessetting

import com.blankj.utilcode.util.Utils
import com.vellador.xxm.ui.common.widget.dialog.DialogManager.ConfirmListener
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.MemberPrivilegesBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.user.IUserCore
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.v2.base.viewmodel.CloseHandler
import com.velnonex.live.v2.base.viewmodel.BaseViewModel
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum

class MemberPrivilegesActivity : BaseActivity<MemberPrivilegesBinding>() {

    private lateinit var mMemberPrivilegeViewModel: MemberPrivilegeViewModel

    override fun initData() {
        // The START state shows a progress dialog and END dismisses it; toast text is shown as it
        // arrives.
        mMemberPrivilegeViewModel.loadWaitState.observe(this) { onLoadWaitStateChanged(it) }
        mMemberPrivilegeViewModel.toastMessage.observe(this) { showMessage(it) }
        mMemberPrivilegeViewModel.loadPrivileges()
    }

    override fun initViews() {
        mMemberPrivilegeViewModel = getViewModel(MemberPrivilegeViewModel::class.java)
    }

    override fun createBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_member_privilege, mMemberPrivilegeViewModel)
                .addBindingVariable(BR.click, ClickProxy())
    }

    /**
     * Handlers called from the layout through the click binding variable; close ends the activity.
     */
    inner class ClickProxy : CloseHandler {

        override fun close() = finish()

        fun onFollowClick() {
            val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            // With no cached login user the click does nothing.
            if (userInfo != null) {
                // Levels 4 and above may change the setting; level 3 or lower is offered an
                // upgrade instead.
                if (userInfo.memberLevel > 3) {
                    mMemberPrivilegeViewModel.modifyForbiddenFollow()
                } else {
                    dialogManager.showOkCancelDialog(Utils.getApp().getString(R.string.setting_member_privilege_messge_01), true,5,object : ConfirmListener {
                        override fun onCancel() {
                            // Unchecks the remind switch and sends nothing for the follow flag.
                            binding.remindSwitch.isChecked = false
                        }

                        override fun onConfirm() {
                            Navigator.openVipMembership(this@MemberPrivilegesActivity, VipLevelEnum.VIP4)
                        }

                    })
                }
            }
        }

        /**
         * Mirrors onFollowClick for invisibility, with chatSwitch as the switch reset on cancel.
         */
        fun onInvisibleClick() {
            val userInfo = CoreManager.getCore(IUserCore::class.java).cacheLoginUserInfo
            if (userInfo != null) {
                if (userInfo.memberLevel > 3) {
                    mMemberPrivilegeViewModel.modifyOpenInvisible()
                } else {
                    dialogManager.showOkCancelDialog(Utils.getApp().getString(R.string.setting_member_privilege_messge_01), true,5,object : ConfirmListener {
                        override fun onCancel() {
                            binding.chatSwitch.isChecked = false
                        }

                        override fun onConfirm() {
                            Navigator.openVipMembership(this@MemberPrivilegesActivity, VipLevelEnum.VIP4)
                        }

                    })
                }
            }
        }

    }

    private fun onLoadWaitStateChanged(vs: BaseViewModel.LoadWaitViewState?) {
        // Any other state, including null, leaves the dialogs as they are.
        when (vs) {
            BaseViewModel.LoadWaitViewState.START -> dialogManager.showProgressDialog(this)
            BaseViewModel.LoadWaitViewState.END -> dialogManager.dismissDialog()
            else -> {
            }
        }
    }

    private fun showMessage(message: String?) = showToast(message)

}
