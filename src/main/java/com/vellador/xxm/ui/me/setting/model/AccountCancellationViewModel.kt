/*
 * Sends an account-cancellation request with the user's reason through a lazily created
 * CancelAccountModel. It turns the outcome into the inherited loadWaitState, toastMessage and
 * cancelResult LiveData that the activity observes. Only a non-null successful response sets
 * cancelResult to true. Every other path sets it to false and supplies a message.
 */
package com.vellador.xxm.ui.me.setting.model

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.velnonex.live.v2.base.viewmodel.BaseViewModel

class AccountCancellationViewModel : BaseViewModel() {

    /**
     * The model is created on the first access to model, which is the first cancelAccount call,
     * and then reused.
     */
    private val lazyModel = lazy {
        CancelAccountModel()
    }
    private val model: CancelAccountModel
        get() = lazyModel.value

    /**
     * 取消结果
     */
    val cancelResult = MutableLiveData<Boolean>(false)

    /**
     * 注销账号
     */
    fun cancelAccount(contentString: String) {
        model.cancelAccount(contentString, object : OkHttpManager.ResponseCallback<ServiceResult<*>>() {
            override fun onError(e: Exception?) {
                // END is set first in both callbacks, so the progress dialog is dismissed whatever
                // the outcome.
                loadWaitState.value = BaseViewModel.LoadWaitViewState.END
                cancelResult.value = false
                // An exception with a null or empty message falls back to the localized
                // unknown_error text.
                if (e?.message.isNullOrEmpty()) {
                    toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
                } else {
                    toastMessage.value = e?.message
                }
            }

            override fun onResponse(response: ServiceResult<*>?) {
                loadWaitState.value = BaseViewModel.LoadWaitViewState.END
                if (response != null) {
                    if (response.isSuccess) {
                        cancelResult.value = true
                    } else {
                        cancelResult.value = false
                        // The server's message is shown as given. If it is null, toastMessage is
                        // set to null.
                        toastMessage.value = response.message
                    }
                } else {
                    // A null response counts as a failure and shows the generic unknown_error
                    // message.
                    cancelResult.value = false
                    toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
                }
            }
        })
    }

}
