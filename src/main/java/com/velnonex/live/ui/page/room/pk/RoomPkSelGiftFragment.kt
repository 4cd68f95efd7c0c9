/*
 * Shows a centred dialog where the user picks one of three PK gifts by tab and starts a PK with
 * it. Taps arrive through ClickProxy. sendGift reads the chosen gift from shareVm, disables the
 * button and asks pkSelVm to start. The reply comes back through startPkResult. It re-enables the
 * button, then either toasts and closes, opens a recharge prompt, or toasts the error.
 */
package com.velnonex.live.ui.page.room.pk

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserNavigator
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.gift.GiftInfo
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.utils.ScreenUtils
import com.velnonex.live.utils.dpToPx

class RoomPkSelGiftFragment : BaseMvpDialogFragment() {

    private val tag = "RoomPkSelGiftFragment"
    /**
     * Callback run by confirm just before the dialog dismisses itself.
     */
    fun interface OnGiftSelectedListener {
        fun onSelected()
    }

    companion object {
        fun newInstance() : RoomPkSelGiftFragment {
            return RoomPkSelGiftFragment()
        }

    }

    /**
     * Both are lateinit, so viewConfig, ClickProxy and onViewCreated rely on initView having
     * assigned them. Any earlier access throws UninitializedPropertyAccessException.
     */
    lateinit var pkSelVm : RoomPkSelGiftViewModel
    lateinit var shareVm : RoomPkShareViewModel

    /**
     * Bound to the layout as BR.click, so these methods run on view taps.
     */
    inner class ClickProxy {
        fun selectGiftTab(index : Int) {
            shareVm.giftType.value = index
        }

        /**
         * Does nothing when no listener is set. Otherwise it notifies first and dismisses second.
         */
        fun confirm() {
            listener?.let {
                it.onSelected()
                dismiss()
            }
        }

        /**
         * Tab 0 picks firstGift and tab 1 picks secondGift. Any other value, including null, picks
         * thirdGift. For example, giftType 2 sends thirdGift's giftId. The button is disabled
         * before the request, so repeated taps cannot start a second request while one is pending.
         */
        fun sendGift() {
            val selectedGift : GiftInfo?
            when (shareVm.giftType.value) {
                0 -> selectedGift = shareVm.firstGift.value
                1 -> selectedGift = shareVm.secondGift.value
                else -> selectedGift = shareVm.thirdGift.value
            }
            updateStartButton(false)
            pkSelVm.startPk(selectedGift?.giftId.toString())
        }
    }

    /**
     * Only setOnGiftSelectedListener can assign it from outside.
     */
    var listener: OnGiftSelectedListener? = null
        private set

    fun setOnGiftSelectedListener(listener: OnGiftSelectedListener) {
        this.listener = listener
    }

    override val viewConfig: BindingConfig get() {

        // pkSelVm is the layout's main model, and shareVm is added as BR.vm. This is rebuilt on
        // each access and creates a new ClickProxy each time.
        return BindingConfig(R.layout.fragment_room_pk_select_gift, pkSelVm)
            .addBindingVariable(BR.vm, shareVm)
            .addBindingVariable(BR.click, ClickProxy())
    }

    override fun loadData() {

        dialog?.window?.let {
            it.setGravity(Gravity.CENTER)
            // 设置背景为透明
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The width is the screen width minus dpToPx(30f) pixels. Combined with CENTER
            // gravity, this leaves equal gaps on both sides. The height wraps the content.
            it.setLayout(ScreenUtils.getScreenWidth() - dpToPx(30f).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun initView() {
        pkSelVm = getFragmentViewModel(RoomPkSelGiftViewModel::class.java)
        shareVm = getActivityViewModel(RoomPkShareViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeStartPkResult()
        // Sets the initial enabled label from shareVm.giftCount.
        updateStartButton()
    }

    private fun observeStartPkResult() {
        pkSelVm.startPkResult.observe(this) { result ->
            onStartPkResult(result)
        }
    }

    /**
     * The button is restored before the null check, so any reply, even a null one, re-enables it.
     * Code 200 succeeds and code 2103 opens the recharge dialog. Every other code only toasts, and
     * the dialog stays open.
     */
    private fun onStartPkResult(result: ServiceResult<Any>?) {
        updateStartButton()
        if (result == null) return
        when (result.code) {
            200 -> handleStartPkSuccess()
            2103 -> showRechargeDialog()
            else -> handleStartPkError(result)
        }
    }

    private fun handleStartPkSuccess() {
        ToastUtils.showShort(R.string.start_pk_success)
        dismiss()
    }

    private fun showRechargeDialog() {
        // It is shown on childFragmentManager, so its lifetime is tied to this fragment.
        val dialog = ChargeEnterRoom.newInstance()
        // 显示
        dialog.showWithLevel(childFragmentManager, "chargeEnterRoom", 1)
        // 充值
        dialog.setContent(getString(R.string.charm_gold_tips), getString(R.string.recharge))
        dialog.setOnConfirmListener {
            onRechargeRequested(dialog)
        }
    }

    /**
     * Opens the recharge screen and closes only the prompt. The gift dialog stays open.
     */
    private fun onRechargeRequested(dialog: ChargeEnterRoom) {
        // 打开充值界面
        UserNavigator.openRecharge(context)
        dialog.dismiss()
    }

    private fun handleStartPkError(result: ServiceResult<Any>) {
        ToastUtils.showShort(result.errorMessage)
    }

    /**
     * For example, giftCount 50 yields start_pk_tips + "(50" + gold_coins + ")". When disabled,
     * the label switches to a loading text.
     */
    private fun updateStartButton(enabled: Boolean = true) {
        if (enabled) {
            pkSelVm.buttonText.value = getString(R.string.start_pk_tips) + "(" + shareVm.giftCount.value.toString() + getString(
                R.string.gold_coins) + ")"
            pkSelVm.buttonEnabled.value = true
        } else {
            pkSelVm.buttonEnabled.value = false
            pkSelVm.buttonText.value = getString(R.string.loading_toast_02)
        }

    }
}
