/*
 * Shows a rules layout over a transparent window and closes when ivLove is tapped. It binds the
 * CpViewModel shared with the activity, plus an empty ClickProxy as the click variable, so the
 * layout can refer to both.
 */
package com.velnonex.live.ui.page.me.cp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.CpItemBinding
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig

class CpRuleDialog : BaseMvpDialogFragment() {
    private var cpViewModel: CpViewModel? = null
    private var binding: CpItemBinding? = null

    override val viewConfig: BindingConfig get() {
        return BindingConfig(R.layout.fragment_my_cp_rule_dialog, cpViewModel)
            .addBindingVariable(BR.click, ClickProxy())
    }

    override fun loadData() {
        // Clears the window background so that only the layout's own drawing shows.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initView() {
        cpViewModel = getActivityViewModel(CpViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base binding must be a CpItemBinding for this cast to succeed.
        binding = getBinding() as CpItemBinding
        binding?.ivLove?.setOnClickListener {
            dismiss()
        }
    }

    inner class ClickProxy

    companion object {
        /**
         * Takes no arguments, so every instance starts in the same state.
         */
        @JvmStatic
        fun newInstance(): CpRuleDialog {
            return CpRuleDialog()
        }
    }
}
