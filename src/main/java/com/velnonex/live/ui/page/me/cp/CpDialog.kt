/*
 * Shows the state of a CP relation held in the CpViewModel shared with the activity. It also
 * forwards a CpInfoBean picked in the layout to cpSelectListener. The layout is bound to the view
 * model, with a ClickProxy as the click variable. onViewCreated reads cpInfoLive once to choose
 * between the keep and remove labels.
 */
package com.velnonex.live.ui.page.me.cp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.FragmentMyCpDialogBinding
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig

class CpDialog : BaseMvpDialogFragment() {
    private var cpViewModel: CpViewModel? = null
    private var binding: FragmentMyCpDialogBinding? = null
    /**
     * Set by the dialog's owner. While it is null, onCpClick does nothing.
     */
    var cpSelectListener: OnCpActionListener? = null

    override val viewConfig: BindingConfig get() {
        // Passes cpViewModel as it is at the moment of reading, which is null until initView
        // assigns it.
        return BindingConfig(R.layout.fragment_my_cp_dialog, cpViewModel)
            .addBindingVariable(BR.click, ClickProxy())
    }

    override fun loadData() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initView() {
        // Shared with the hosting activity, so the dialog sees whatever cpInfoLive value the
        // activity's screens have set.
        cpViewModel = getActivityViewModel(CpViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The base binding must be a FragmentMyCpDialogBinding, or this cast throws.
        binding = getBinding() as FragmentMyCpDialogBinding
        // Read only once, so later changes to cpInfoLive do not update the dialog.
        val bean = cpViewModel?.cpInfoLive?.value
        // A null bean, or a null or empty removeCpTime, makes isEmpty true and takes the remove
        // branch. A value such as "3 days" shows infoGroup, with keep_cp as the label and that
        // text below it.
        if (!TextUtils.isEmpty(bean?.removeCpTime)) {
            binding?.infoGroup?.visibility = View.VISIBLE
            binding?.cpTime?.text = getString(R.string.keep_cp)
            binding?.cpDesc?.text = bean?.removeCpTime
        } else {
            binding?.cpTime?.text = getString(R.string.remove_cp)
            binding?.infoGroup?.visibility = View.GONE
        }
    }

    inner class ClickProxy {
        fun onCpClick(cpInfo: CpInfoBean) {
            cpSelectListener?.onCpSelected(cpInfo)
        }
    }

    interface OnCpActionListener {
        fun onCpSelected(cpInfo: CpInfoBean)
    }

    companion object
}
