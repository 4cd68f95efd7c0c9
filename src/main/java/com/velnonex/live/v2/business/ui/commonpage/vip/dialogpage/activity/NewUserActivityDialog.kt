/*
 * Shows a dialog that, once its view exists, asks the view model for the entry info and reports
 * the room entry 500 ms later. When enterRoomData arrives, the dialog fills in the id, avatar and
 * room image and starts an 8-tick timer that dismisses it. initView has to run before onCreate's
 * observers and before viewConfig is read, because both use the lateinit activityVM. Both the
 * close icon and ClickProxy dismiss the dialog; openEnteredRoom also navigates to the room.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.activity

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.utils.ImageLoader
import com.pelridor.erban.BR
import com.pelridor.erban.R
import com.pelridor.erban.binding.ActivityDialogBinding
import com.zalbevia.user.bean.UserEnterRoomBean
import com.velnonex.live.navigation.Navigator
import com.velnonex.live.ui.helper.UserInfoViewHelper
import com.velnonex.live.ui.base.BaseMvpDialogFragment
import com.velnonex.live.ui.base.BindingConfig
import com.velnonex.live.v2.base.viewmodel.CloseHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import java.util.concurrent.TimeUnit

class NewUserActivityDialog:BaseMvpDialogFragment() {

    private lateinit var activityVM: ActivityViewModel

    private lateinit var mBinding: ActivityDialogBinding

    // Ticks for 8 seconds, then the dialog closes itself
    private var countdownTimer: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)
        .take(8)
        .observeOn(AndroidSchedulers.mainThread())

    companion object{
        fun newInstance():NewUserActivityDialog {
            val args = Bundle()
            val fragment = NewUserActivityDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * The base class reads this to bind fragment_new_user_activity to activityVM and expose
     * ClickProxy to the layout as click. Since it is a getter, each read builds a new ClickProxy.
     */
    override val viewConfig: BindingConfig get() {
        return BindingConfig(R.layout.fragment_new_user_activity,activityVM)
            .addBindingVariable(BR.click,ClickProxy())
    }

    /**
     * Stops outside taps from closing the dialog and gives its window a transparent background
     * (color 0), so only the layout shows.
     */
    override fun loadData() {
        dialog?.also {
            val window = it.window
            it.setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun initView() {
        activityVM = getFragmentViewModel(ActivityViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so values are delivered while the fragment is at
        // least started.
        activityVM.toastMessage.observe(this){
            showToast(it)
        }
        activityVM.enterRoomData.observe(this){
            bindEnterRoom(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.unbind()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The base class builds the binding from viewConfig, and this cast assumes that layout's
        // generated binding type.
        mBinding  = getBinding() as ActivityDialogBinding

        mBinding.also {
            // The entry report waits 500 ms after view creation, but the info fetch starts at
            // once, so the fetch can finish before the entry is reported.
            it.root.postDelayed({
                requestEnterRoom()
            },500)
            activityVM.showEnterRoomInfo()
        }

        mBinding.closeIcon.setOnClickListener { dismissOnClick(it) }

    }

    private fun showToast(s: String?) {
        ToastUtils.showShort(s)
    }

    private fun bindEnterRoom(bean: UserEnterRoomBean?) {
            bean?.let {
                // The timer is subscribed only when data arrives. interval(0, 1) with take(8)
                // emits at 0 through 7 seconds, so onComplete dismisses about 7 seconds after
                // subscribing. Dismissing with state loss allowed means this still works after
                // onSaveInstanceState, and the ticks and any error are ignored.
                countdownTimer?.subscribe(object:DisposableObserver<Long>(){
                    override fun onNext(t: Long) {

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {
                        dismissAllowingStateLoss()
                    }
                })
                // spartyNo is set as the id text on cancelText, userAvatar is loaded as an avatar
                // into coverImage, and roomAvatar is loaded into headerImage.
                UserInfoViewHelper.setUserId(mBinding.cancelText, it.spartyNo.toString())
                ImageLoader.loadAvatar(requireContext(), it.userAvatar, mBinding.coverImage, true)
                ImageLoader.loadUrl(requireContext(), it.roomAvatar, mBinding.headerImage)
            }
    }

    private fun requestEnterRoom() {
        activityVM.hitEnterRoom()
    }

    private fun dismissOnClick(view:View) {
        dismiss()
    }

    /**
     * Bound to the layout as click, so close and openEnteredRoom serve as the layout's actions.
     */
    inner class ClickProxy: CloseHandler {
        override fun close() {
            dismiss()
        }

        fun openEnteredRoom() {
            // Dismisses first, then opens the room by the uid in the last entry data received; if
            // no data has arrived, only the dismiss happens.
            dismiss()
            activityVM.enterRoomData.value?.also {
                Navigator.openRoom(requireContext(),it.uid,null)
            }
        }
    }


}
