/*
 * Screen where the user deletes their account. The checkbox must be ticked and a reason must be
 * typed, and then a confirmation dialog asks again. Confirming sends the trimmed reason to
 * AccountCancellationViewModel. The activity observes that view model's load state, toast text and
 * result to show or dismiss a progress dialog, show messages, and close itself once the result
 * becomes true.
 */
package com.vellador.xxm.ui.me.setting.activity

import android.view.View
import androidx.lifecycle.Observer
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.vellador.xxm.ui.me.setting.model.AccountCancellationViewModel
import com.netease.nim.uikit.StatusBarUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.CheckBoxEditToolbarBinding
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.utils.ToastHelper
import com.velnonex.live.v2.base.viewmodel.CloseHandler
import com.velnonex.live.v2.base.viewmodel.BaseViewModel

/**
 * 账号注销流程
 */
class AccountCancellationActivity : BaseActivity<CheckBoxEditToolbarBinding>() {

    /**
     * Assigned in initViews, and both initData and createBindingConfig read it. Any call before
     * that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: AccountCancellationViewModel

    override fun initData() {
        viewModel.loadWaitState.observe(this, Observer { handleLoadState(it) })
        viewModel.toastMessage.observe(this, Observer { handleToast(it) })
        viewModel.cancelResult.observe(this, Observer { handleFinish(it) })
    }

    /**
     * Binds ClickProxy as the layout's click variable, so the layout can call onConfirm and close.
     */
    override fun createBindingConfig() = BindingConfig(R.layout.activity_account_cancellation, viewModel)
            .addBindingVariable(BR.click, ClickProxy())

    override fun afterInitData() {
        binding.toolBar.run {
            setOnBackBtnListener(this@AccountCancellationActivity::onBackClicked)
            setOnRightBtnClickListener(this@AccountCancellationActivity::onRightClicked)
        }
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun initViews() {
        viewModel = AccountCancellationViewModel()
    }

    inner class ClickProxy : CloseHandler {
        override fun close() {
            finish()
        }

        fun onConfirm() {
            // Trims the text so that surrounding whitespace is not sent as part of the reason.
            val content = binding.editText.text.trim()
            viewModel.cancelAccount(content.toString())
        }
    }


    /**
     * START shows the progress dialog and END dismisses it. Null or any other state is ignored.
     */
    private fun handleLoadState(loadState: BaseViewModel.LoadWaitViewState?) {
        when (loadState) {
            BaseViewModel.LoadWaitViewState.START -> dialogManager.showProgressDialog(this)
            BaseViewModel.LoadWaitViewState.END -> dialogManager.dismissDialog()
            else -> {}
        }
    }

    private fun handleToast(toast: String?) = showToast(toast)
    /**
     * Closes only on true. Because cancelResult starts as false, observing it in initData does not
     * close the screen straight away.
     */
    private fun handleFinish(isFinish: Boolean) {
        if (isFinish) {
            finish()
        }
    }

    private fun onBackClicked(view: View) {
        (binding.viewModel as? ClickProxy)?.close()
    }

    /**
     * The checks run in a fixed order: checkbox first, then reason, then the confirmation dialog.
     * The first check that fails shows a toast and stops.
     */
    private fun onRightClicked(view: View) {
        //校验是否勾选
        if (!binding.checkBox.isChecked) {
            ToastHelper.show(this@AccountCancellationActivity, getString(R.string.please_read_and_agree))
            return
        }

        //校验是否填写注销理由
        val content = binding.editText.text.trim()
        // Because of the trim, a reason made only of spaces counts as empty and is rejected.
        if (content.isEmpty()) {
            ToastHelper.show(this@AccountCancellationActivity, getString(R.string.logout_reason_cannot_be_empty))
            return
        }
        // If dialogManager is null, no dialog appears and the request is never sent.
        dialogManager?.run {
            showOkCancelDialog(getString(R.string.are_you_sure_account), true, 0,
                    object : DialogManager.ConfirmCallback() {
                        override fun onConfirm() {
                            (binding.viewModel as? ClickProxy)?.onConfirm()
                        }
                    })
        }
    }

}
