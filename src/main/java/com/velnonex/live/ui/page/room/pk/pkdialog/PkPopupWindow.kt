package com.velnonex.live.ui.page.room.pk.pkdialog

import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.PopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.VelnoNexApplication
import com.vellador.xxm.ui.common.widget.dialog.DialogManager
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.LogUtil
import com.zalbevia.auth.IAuthCore
import com.zalbevia.gift.IGiftCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.manager.IMSendCallBack
import com.zalbevia.manager.SocketActionManager
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.data.bean.room.RoomPkInfoBean
import com.velnonex.live.ui.page.room.main.RoomMainViewModel
import com.velnonex.live.activity.LoginUserChecker
import com.velnonex.live.utils.TimeUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Subclasses PopupWindow, but the content is shown in a separate mPopupWindow built in show().
 * This object is the LifecycleOwner for the binding and the observers.
 */
class PkPopupWindow(val activity: FragmentActivity)
    : PopupWindow(), LifecycleOwner {

    companion object {
        fun create(activity: FragmentActivity) = PkPopupWindow(activity)
    }

    val TAG = "PkCustomView"
    val viewModel: RoomMainViewModel
    private var timerDisposable: Disposable? = null
    private lateinit var mPopupWindow: PopupWindow
    private val binding: ViewDataBinding
    private val lifecycleRegistry = LifecycleRegistry(this)
    private var viewModelFactory: ViewModelProvider? = null
    /**
     * Read by onTargetChanged to decide whether the loaded user is the creator or the receiver
     * side.
     */
    private var clickedUid: Long? = 0

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    val confirmDialog = DialogManager(activity)

    inner class PkEventHandler {


        // The room owner must already be on a mic before accepting. Otherwise the mic confirm runs
        // first and asks about accepting only after the mic update succeeds.
        fun onAcceptClick() {
            if (AvRoomDataManager.get().isOwnerOnMic) {
                confirmDialog.showOkCancelDialog(VelnoNexApplication.getContext().getString(R.string.accept_pk_tips), true, 1,
                        object : DialogManager.ConfirmCallback() {
                            override fun onOk() {
                                viewModel.pkInfo.value?.let {
                                    viewModel.requestPkInvite(it)
                                }
                                confirmDialog.dismissDialog()
                            }
                        })

            } else {
                showOnMicConfirm(1, viewModel.pkInfo.value)
            }
        }

        fun onCloseClick() {
            confirmDialog.showOkCancelDialog(VelnoNexApplication.getContext().getString(R.string.advance_close_pk_tips), true, 1, object :
                    DialogManager.ConfirmCallback() {
                override fun onOk() {
                    viewModel.pkInfo.value?.let { viewModel.requestPkRefuse(it) }
                    confirmDialog.dismissDialog()
                }
            })
        }

        fun onCancelClick() {
            mPopupWindow.dismiss()
        }

        // Taps on yourself are ignored, and so are taps made before a PK exists or while pkStatus
        // is 0.
        fun onSelectUser(uid: Long) {
            val pkInfo = viewModel.pkInfo.value
            if (LoginUserChecker.isCurrentUser(uid)) {
                return
            }
            if (pkInfo != null && pkInfo.pkStatus != 0) {
                viewModel.loadUserInfo(uid.toString())
                clickedUid = uid
            }
        }

        // Same as onSelectUser, but without the pkInfo or pkStatus check.
        fun onSelectUserById(uid: Long) {
            if (LoginUserChecker.isCurrentUser(uid)) {
                return
            }
            viewModel.loadUserInfo(uid.toString())
            clickedUid = uid
        }


        fun onCancelPkClick() {
            if (viewModel.pkInfo.value != null) {
                if (viewModel.pkInfo.value!!.creatorUid == viewModel.onlineCount.value) {
                    confirmDialog.showOkCancelDialog(activity.getString(R.string.cancel_pk_tips), true, 1,
                            object : DialogManager.ConfirmCallback() {
                                override fun onOk() {
                                    viewModel.requestPkAccept(viewModel.pkInfo.value!!)
                                    confirmDialog.dismissDialog()
                                }
                            })
                } else {
                    onAcceptClick()
                }
            } else {
                onAcceptClick()
            }
        }
    }


    /**
     * 点击接受挑战前确认上麦
     * <p>
     * position:0,上麦
     * 1,接受挑战
     */
    private fun showOnMicConfirm(position: Int, bean: RoomPkInfoBean?) {
        // Confirming sends the mic update and closes this dialog right away. It does not wait for
        // onSuccess or onError.
        confirmDialog.showOkCancelDialog(VelnoNexApplication.getContext().getString(R.string.pk_on_mic), true, 1,
                object : DialogManager.ConfirmCallback() {
                    override fun onOk() {
                        val micInList = AvRoomDataManager.get().findFreeMicPosition()
                        // Integer.MIN_VALUE is the no-free-mic result, so the user is told and
                        // nothing is sent.
                        if (micInList == Integer.MIN_VALUE) {
                            ToastUtils.showShort(R.string.pk_not_mic)
                            return
                        }

                        val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo ?: return

                        SocketActionManager.get()
                                .updateQueue(currentRoomInfo.roomId.toString(), micInList, CoreManager.getCore(IAuthCore::class.java).currentUid, object : IMSendCallBack() {
                                    override fun onSuccess(data: String) {
                                        // Position 0 only reports the mic result. Position 1 goes
                                        // on to the accept-PK confirmation.
                                        if (position == 0) {
                                            ToastUtils.showShort(R.string.on_mic_success)
                                        } else if (position == 1) {
                                            confirmDialog.showOkCancelDialog(VelnoNexApplication.getContext().getString(R.string.accept_pk_tips), true, 1,
                                                    object : DialogManager.ConfirmCallback() {
                                                        override fun onOk() {
                                                            if (bean != null) {
                                                                viewModel.requestPkInvite(bean)
                                                                confirmDialog.dismissDialog()
                                                            }
                                                        }
                                                    })
                                        }
                                    }

                                    override fun onError(code: Int, error: String) {
                                        ToastUtils.showShort(error)
                                    }


                                })
                        confirmDialog.dismissDialog()
                    }
                })
    }


    private fun handleScore(bean: RoomPkInfoBean) {
        // Both scores at 0 would divide by zero, so the midpoint 50 is passed instead.
        if (bean.receiverScore.toInt() == 0 && bean.creatorScore.toInt() == 0) {
            LogUtil.logDebugChunked(TAG, ": handleScore1--" + bean.receiverScore.toInt() + "==" + bean.creatorScore.toInt())
            viewModel.micIndex.value = 5.toInt() * 10
        } else {
            LogUtil.logDebugChunked(TAG, ": handleScore2--" + bean.receiverScore.toInt() + "==" + bean.creatorScore.toInt())
            // Creator share as a percent. With fractional scores, creator 30 and receiver 10 give
            // 30 / 40 * 100 = 75.
            viewModel.micIndex.value = bean.creatorScore.div((bean.receiverScore.plus(bean.creatorScore))).times(100).toInt()
            //打印log
            LogUtil.logDebugChunked(TAG, ":" + "receiverScore= " + bean.receiverScore
                    + ",creatorScore=" + bean.creatorScore + ",pogress=" + viewModel.micIndex.value)
        }
    }

    /**
     * 刷新view的数据
     */
    private fun onPkInfoChanged(bean: RoomPkInfoBean?) {
        if (bean != null) {
            //设置数值
            handleScore(bean)
            // For these statuses the popup closes before any countdown starts.
            if (bean.pkStatus == 3 || bean.pkStatus == 2 || bean.pkStatus == 4 || bean.pkStatus == 5) {
                mPopupWindow.dismiss()
                return
            }

            val endTime = bean.endTime
            // Every pkInfo change restarts the countdown. The old timer is disposed first so only
            // one keeps ticking.
            if (timerDisposable != null && !timerDisposable!!.isDisposed) {
                timerDisposable!!.dispose()
            }
            // Zero initial delay fills the text at once, then it updates every second. endTime is
            // fixed when this subscription is made.
            timerDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        onCountdownTick(endTime, it)
                    }
        }
    }

    private fun onCountdownTick(endTime: Long, it: Long) {
        // endTime is compared with System.currentTimeMillis(), so it must be epoch milliseconds,
        // and device clock drift shifts the countdown. Reaching 0 dismisses, and onDismissed then
        // disposes this timer.
        val i = endTime - System.currentTimeMillis()
        if (i <= 0) {
            mPopupWindow.dismiss()
            return
        }
        val endTimeStr = TimeUtils.formatDuration(i)
        viewModel.micStateText.value = endTimeStr
    }

    /**
     * 获取点击的用户信息
     */
    private fun onTargetChanged(it: String?) {
        LogUtil.logDebugChunked(TAG, ":" + " it=" + it)
        if (it == null) return
        val bean = viewModel.pkInfo.value
        LogUtil.logDebugChunked(TAG, ":" + " pkInfo= c=" + bean?.creatorUid + ",r=" + bean?.receiverUid + ",clickUid=" + clickedUid)
        // A result matching the current room's owner uid shows that side's info through the
        // callback. Any other uid opens that user's room and closes the popup.
        if (it == AvRoomDataManager.get().mCurrentRoomInfo.uid.toString()) {
            if (bean != null && bean.creatorUid == clickedUid) {
                callback?.onInviteeInfo(bean.creatorAvatar, bean.creatorNick, bean.creatorUid)
                return
            }

            if (bean != null && bean.receiverUid == clickedUid) {
                callback?.onInviteeInfo(bean.receiverAvatar, bean.receiverNick, bean.receiverUid)
                return
            }

        } else {
            Navigator.openRoom(activity, it.toLong(), null)
            mPopupWindow.dismiss()
        }
    }

    private var callback: InviteeCallback? = null

    /**
     * Runs from mPopupWindow's dismiss listener, so every dismiss path stops the countdown timer.
     */
    private fun onDismissed() {
        callback?.cancel()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        if (timerDisposable != null && !timerDisposable!!.isDisposed) {
            timerDisposable!!.dispose()
        }
    }

    /**
     * ViewModelProvider(activity) shares the same RoomMainViewModel instance with everything else
     * scoped to this activity.
     */
    init {
        viewModel = getViewModel(RoomMainViewModel::class.java)
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.fragment_pk_dialog, null, false)
        // binding variable ids for the view model and the click handler
        binding.setVariable(30, viewModel)
        binding.setVariable(BR.click, PkEventHandler())
        // The binding observes LiveData under this popup's own lifecycle, not the activity's.
        binding.lifecycleOwner = this
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    interface InviteeCallback {
        fun onInviteeInfo(avatar: String, nick: String, uid: Long)
        fun cancel()
    }

    fun setCallback(callback: InviteeCallback?) {
        this.callback = callback
    }

    /**
     * Must be called before isPopupShowing, resetPosition or updatePositionLower. Until then
     * mPopupWindow is uninitialized and those calls throw.
     */
    fun show() {
        var width = ScreenUtil.getScreenWidth(VelnoNexApplication.getContext())
        var height = ScreenUtil.dip2px(430f)
        // Full screen width and 430dp high, placed 20dp from the left and 200dp from the top.
        mPopupWindow = PopupWindow(binding.root, width, height, true)
        // Not focusable, so key events and touches outside stay with the activity. With
        // isOutsideTouchable false, an outside tap does not dismiss the popup.
        mPopupWindow.isFocusable = false
        mPopupWindow.isOutsideTouchable = false
        mPopupWindow.setBackgroundDrawable(ColorDrawable())
        mPopupWindow.isClippingEnabled = true
        mPopupWindow.showAtLocation(binding.root, Gravity.TOP, ScreenUtil.dip2px(20f), ScreenUtil.dip2px(200f))
        mPopupWindow.setOnDismissListener { onDismissed() }
        bindObservers()


        // Dragging moves the window, and returning true consumes every touch that reaches the
        // root.
        binding.root.setOnTouchListener(object : View.OnTouchListener {
            private var startX: Int = 0
            private var startY: Int = 0
            private var offsetX: Int = 0
            private var offsetY: Int = 0

            override fun onTouch(view: View?, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN  -> {//手势按下
                        // The ACTION_DOWN point is view-relative while MOVE uses raw screen
                        // coordinates. The difference becomes the new window origin, which keeps
                        // the grab point under the finger.
                        startX = event.x.toInt()
                        startY = event.y.toInt()
                    }

                    MotionEvent.ACTION_MOVE  -> {
                        val endX = event.rawX.toInt()
                        val endY = event.rawY.toInt()
                        offsetX = endX - startX
                        offsetY = endY - startY
                        LogUtil.logDebugChunked(TAG, ":" + "offsetX=" + offsetX + ",--startX=" + startX + " ")
                        // -1 keeps the current width and height. true forces the update.
                        mPopupWindow.update(offsetX, offsetY, -1, -1, true)
                    }
                }
                return true
            }
        })
    }

    fun isPopupShowing() = mPopupWindow.isShowing

    fun resetPosition() {
        mPopupWindow.update(ScreenUtil.dip2px(20f), ScreenUtil.dip2px(10f), -1, -1, true)
    }

    fun updatePositionLower() {
        mPopupWindow.update(ScreenUtil.dip2px(20f), ScreenUtil.dip2px(200f), -1, -1, true)
    }

    fun bindObservers() {
        viewModel.pkInfo.observe(this) {
            onPkInfoChanged(it)
        }
        viewModel.onlineCount.value = CoreManager.getCore(IAuthCore::class.java).currentUid
        // Runs before the observer below is attached. onTargetChanged returns early on null.
        viewModel.getUserInfoResult().value = null
        viewModel.getUserInfoResult().observe(this) {
            onTargetChanged(it)
        }

        viewModel.pkAcceptResult.observe(this) { result ->
            onServiceResult(result)
        }

        val bean = viewModel.pkInfo.value
        if (bean != null) {
            //设置数值
            handleScore(bean)

            // The gift lookup can find nothing, and then pkDesc is left as it was.
            CoreManager.getCore(IGiftCore::class.java).findGiftInfoById(bean.giftId)?.apply {
                viewModel.pkDesc.value = giftUrl
            }


        }
    }

    private fun <T> onServiceResult(result: ServiceResult<T>) {

    }


    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // The provider is created once and reused for later lookups.
        if (viewModelFactory == null) {
            viewModelFactory = ViewModelProvider(activity)
        }
        return viewModelFactory!!.get(modelClass)
    }
}
