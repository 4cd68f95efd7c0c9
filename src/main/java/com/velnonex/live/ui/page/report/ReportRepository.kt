/*
 * Builds the fixed list of report reasons from string resources and pushes it into LiveData
 * supplied by the caller. It also sends a report to the server and turns the asynchronous reply
 * into an integer status posted to a second LiveData. The request runs on the io scheduler and its
 * callback on the main thread, so ReportCallback can set LiveData values directly. Status codes
 * are 200 for success and -200 for a server failure whose message was shown as a toast. They are
 * -100 for a failure without a message or for a stream error.
 */
package com.velnonex.live.ui.page.report

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.vellador.xxm.VelnoNexApplication
import com.vellador.xxm.api.ActivityApi
import com.pelridor.erban.R
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ReportRepository {

    /**
     * The ids are not in display order (1, 2, 3, 4, 8, 9, then 0 for the last entry), so each
     * entry's id must be kept with its text when the list is edited.
     */
    fun loadReportTypes(list: MutableLiveData<List<ReportInfoBean>>) {

        val pornography = ReportInfoBean(
            1,
            VelnoNexApplication.getContext().getString(R.string.report_tips_04),
            false
        )
        val harassment = ReportInfoBean(
            2,
            VelnoNexApplication.getContext().getString(R.string.report_tips_02),
            false
        )
        val illegal = ReportInfoBean(
            3,
            VelnoNexApplication.getContext().getString(R.string.report_tips_03),
            false
        )
        val advertising = ReportInfoBean(
            4,
            VelnoNexApplication.getContext().getString(R.string.report_tips_05),
            false
        )
        val weapons = ReportInfoBean(
            8,
            VelnoNexApplication.getContext().getString(R.string.report_tips_06),
            false
        )
        val bigV = ReportInfoBean(
            9,
            VelnoNexApplication.getContext().getString(R.string.report_tips_07),
            false
        )
        val other = ReportInfoBean(
            0,
            VelnoNexApplication.getContext().getString(R.string.other),
            false
        )

        // Setting value directly rather than posting it means this must be called on the main
        // thread.
        list.value = arrayListOf(
            pornography,
            harassment,
            illegal,
            advertising,
            weapons,
            bigV,
            other
        )
    }

    fun submitReport(param: Map<String, String>, result: MutableLiveData<Int>) {
        ActivityApi.getInstance().service.saveUserReport(param).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ReportCallback(result))
    }

    class ReportCallback(private val result: MutableLiveData<Int>) :
        SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {}

        override fun onSuccess(t: ServiceResult<Any>) {
            // Same code as onError, so observers cannot tell a message-less server failure from a
            // request error.
            val resultCode: Int = -100
            val message = t.message
            if (t.isSuccess) {
                //成功
                result.value = 200


            } else {
                //失败
                if (message != null) {
                    ToastUtils.showShort(message)
                    // -200 tells observers a message was already shown; -100 means nothing was
                    // shown.
                    result.value = -200

                } else {
                    result.value = resultCode
                }
            }

        }


        override fun onError(e: Throwable) {
            result.value = -100
        }
    }
}
