/*
 * Shows the feedback form, checks what the user typed and hands it to FeedbackViewModel, then
 * reacts to the model's LiveData. initViews creates the model, which createBindingConfig binds and
 * initData observes, so it has to run before both. The toolbar's back and right buttons go to
 * ClickProxy.close and submit. The model's loading state shows or hides a progress dialog, its
 * toast text is shown, and a true submitSuccess closes the page.
 */
package com.velnonex.live.v2.business.ui.minepage.setting.feedback

import android.view.View
import com.blankj.utilcode.util.Utils
import com.netease.nim.uikit.StatusBarUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.ActivityFeedbackBinding
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.v2.base.viewmodel.BaseViewModel.LoadWaitViewState
import com.velnonex.live.v2.base.viewmodel.CloseHandler

/**
 * @desc: 意见反馈界面
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    /**
     * Set in initViews; reading it any earlier throws, because it is lateinit.
     */
    private lateinit var feedbackViewModel: FeedbackViewModel

    override fun initData() {
        // START and END from the model drive the progress dialog, so every START needs a matching
        // END.
        feedbackViewModel.loadWaitState.observe(this) {
            onLoadWaitStateChanged(it)
        }
        feedbackViewModel.toastMessage.observe(this) { s: String? ->
            onToastMessage(
                s
            )
        }
        // LiveData gives new observers its current value, so the initial false arrives here right
        // away and leaves the page open.
        feedbackViewModel.submitSuccess.observe(this) { b: Boolean ->
            onSubmitSuccess(
                b
            )
        }
    }

    /**
     * Reads feedbackViewModel, so initViews must already have run.
     */
    override fun createBindingConfig() =
        BindingConfig(R.layout.activity_feedback, feedbackViewModel).addBindingVariable(
            BR.click,
            ClickProxy()
        )

    override fun afterInitData() {
        binding.toolBar.run {
            setOnBackBtnListener { view: View -> onBackClick(view) }
            setOnRightBtnClickListener { view1: View -> onSubmitClick(view1) }
        }
        StatusBarUtil.StatusBarLightMode(this)
    }

    override fun initViews() {
        feedbackViewModel = FeedbackViewModel()
    }

    private fun onLoadWaitStateChanged(state: LoadWaitViewState?) {
        // Any other state, including null, leaves the dialog unchanged.
        when (state) {
            LoadWaitViewState.START -> dialogManager.showProgressDialog(this)
            LoadWaitViewState.END -> dialogManager.dismissDialog()
            else -> {}
        }
    }

    /**
     * 弹出Toast
     */
    private fun onToastMessage(s: String?) {
        showToast(s)
    }

    private fun onSubmitSuccess(b: Boolean) {
        if (b) {
            finish()
        }
    }

    /**
     * Close runs only if the binding's viewModel is a ClickProxy; otherwise the safe call does
     * nothing.
     */
    private fun onBackClick(v: View) {
        (binding.viewModel as? ClickProxy)?.close()
    }

    private fun onSubmitClick(v: View) {
        (binding.viewModel as? ClickProxy)?.submit()
    }

    inner class ClickProxy : CloseHandler {
        override fun close() {
            finish()
        }

        fun submit() {
            // Trimming makes input that is only spaces, such as "   ", count as empty, so it gets
            // the prompt toast and is not sent.
            val contentString =
                binding.contentEdit.text.trim()
            if (contentString.isEmpty()) {
                showToast(Utils.getApp()
                    .getString(R.string.please_enter_the_content))
                return
            }
            val contactString =
                binding.searchEdit.text.trim()
            if (contactString.isEmpty()) {
                showToast(
                    Utils.getApp().getString(R.string.please_enter_your_information)
                )
                return
            }
            // Both fields are non-blank at this point; the trimmed text is what gets sent.
            feedbackViewModel.submitFeedback(contentString.toString(), contactString.toString())
        }
    }
}
