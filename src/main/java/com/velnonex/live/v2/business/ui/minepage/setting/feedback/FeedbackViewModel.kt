/*
 * Sends feedback through FeedbackRepository and reports the result through LiveData that the
 * activity observes. submitFeedback sets the loading state to START. It then passes a
 * SubmitCallback, which sets the state to END and writes submitSuccess and toastMessage for each
 * outcome: a successful result, a failed one, a null response or an error.
 */
package com.velnonex.live.v2.business.ui.minepage.setting.feedback

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.velnonex.live.v2.base.viewmodel.BaseViewModel
import com.velnonex.live.v2.base.viewmodel.BaseViewModel.LoadWaitViewState
import com.velnonex.live.v2.business.repository.networkapi.FeedbackRepository
import kotlinx.coroutines.launch

/**
 * @desc: FeedbackViewModel
 */
class FeedbackViewModel : BaseViewModel() {
    /**
     * Created on first use, which is the first submit.
     */
    private val feedbackRepository: FeedbackRepository by lazy {
        FeedbackRepository()
    }

    /**
     * Starts false; only a successful response sets it to true.
     */
    val submitSuccess = MutableLiveData(false)

    fun submitFeedback(contentString: String, contactString: String) {
        scope.launch {
            loadWaitState.value = LoadWaitViewState.START
            feedbackRepository.submitFeedback(
                contentString,
                contactString,
                SubmitCallback(this@FeedbackViewModel)
            )
        }
    }

    /**
     * Holds the model so it can write the model's LiveData when the request finishes.
     */
    private class SubmitCallback(private val model: FeedbackViewModel)
        : OkHttpManager.ResponseCallback<ServiceResult<*>>() {

        override fun onError(e: Exception?) {
            model.loadWaitState.value = LoadWaitViewState.END
            model.submitSuccess.value = false
            // An error with a null or empty message falls back to the unknown_error string.
            model.toastMessage.setValue(
                if (e?.message.isNullOrEmpty())
                    Utils.getApp().getString(R.string.unknown_error)
                else
                    e?.message
            )
        }

        override fun onResponse(response: ServiceResult<*>?) {
            model.loadWaitState.setValue(
                LoadWaitViewState.END
            )
            if (response != null) {
                if (response.isSuccess) {
                    model.submitSuccess.value = true
                    model.toastMessage.setValue(Utils.getApp()
                        .getString(R.string.report_submitted))
                } else {
                    model.submitSuccess.value = false
                    // A result that is not a success shows the server's own message.
                    model.toastMessage.value = response.message
                }
            } else {
                // A null response counts as a failure and shows unknown_error.
                model.submitSuccess.value = false
                model.toastMessage.setValue(Utils.getApp()
                    .getString(R.string.unknown_error))
            }
        }
    }

}
