package com.velnonex.live.v2.business.ui.minepage.setting.aboutus

import android.view.View
import com.netease.nim.uikit.StatusBarUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.ToolbarBinding
import com.velnonex.live.ui.base.BaseActivity
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.v2.base.viewmodel.CloseHandler

/**
 * @desc: 关于我们页
 */
class AboutUsActivity : BaseActivity<ToolbarBinding>() {

    override fun createBindingConfig() = BindingConfig(R.layout.activity_about_us, null)
        .addBindingVariable(BR.click, ClickProxy())

    override fun initViews() {
    }

    override fun afterInitData() {
        StatusBarUtil.StatusBarLightMode(this)
        // The back button goes through the bound click proxy, so it closes the page the same way
        // the layout's click binding does.
        binding.toolBar.setOnBackBtnListener { view1: View? -> onBackClick() }
    }

    private fun onBackClick() {
        // If no click variable is bound, the safe call skips close() and the page stays open.
        binding.viewModel?.close()
    }

    /**
     * Bound as BR.click; close() closes the page.
     */
    inner class ClickProxy : CloseHandler {
        override fun close() {
            finish()
        }
    }
}
