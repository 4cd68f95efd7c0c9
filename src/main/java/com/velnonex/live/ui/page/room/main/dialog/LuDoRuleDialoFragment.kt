/*
 * Shows a fixed rules layout in a centered, transparent dialog that spans the full width and is
 * 354 dp high, using the NoAnimationDialog style. Touching outside does not dismiss it; the dialog
 * closes only when the iv_cancel view is clicked.
 */
package com.velnonex.live.ui.page.room.main.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import com.vellador.xxm.base.dialog.BaseDialog
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.pelridor.erban.R

class LuDoRuleDialoFragment : BaseDialog() {
    private var unbinder: Unbinder? = null

    override
        fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(false)
        val view = inflater.inflate(
            R.layout.dialog_room_ludo_rule,
            window!!.findViewById<ViewGroup>(
                android.R.id.content
            ), false
        )
        // The height below is 354 dp converted by ScreenUtil.dip2px, about 1062 px at a density of
        // 3.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        //设置显示宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(354f))
        //设置动画
        window.setWindowAnimations(R.style.NoAnimationDialog)
        //设置显示位置居中
        window.setGravity(Gravity.CENTER)
        unbinder = ButterKnife.bind(this, view)
        return view
    }


    @OnClick
    fun onViewClicked(view: View) {
        // Clicks on any other view routed here are ignored.
        if (view.id == R.id.iv_cancel) {
            dismiss()
        }
    }


}
