/*
 * Holds the report types, the chosen type and the submit result as LiveData, and hands loading and
 * submitting to ReportRepository, which writes results straight into these objects. The dialog
 * observes them and writes the chosen type itself, and the submit reads that choice back here.
 */
package com.velnonex.live.v2.business.ui.commonpage.room.report

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.zalbevia.auth.IAuthCore
import com.velnonex.live.ui.page.report.ReportInfoBean
import com.velnonex.live.ui.page.report.ReportRepository
import com.velnonex.live.v2.base.viewmodel.BaseViewModel

class ReportViewModel : BaseViewModel() {

    private val reportList = MutableLiveData<List<ReportInfoBean>>()
    private val selectedReport = MutableLiveData<ReportInfoBean>()
    private val submitResult = MutableLiveData<Int>()

    private val reportRepository = ReportRepository()

    fun loadReportTypes() {
        reportRepository.loadReportTypes(reportList)
    }

    fun getReportList(): MutableLiveData<List<ReportInfoBean>> {
        return reportList
    }

    fun getSubmitResult(): MutableLiveData<Int> {
        return submitResult
    }

    fun getSelectedReport(): MutableLiveData<ReportInfoBean> {
        return selectedReport
    }

    fun submitReport(otherUid: String, content: String) {
        val params = CommonParams.getDefaultParams()
        // The reporting user is the logged-in uid from the auth core, and the reported user is
        // otherUid.
        params["reportUid"] = CoreManager.getCore(IAuthCore::class.java).getCurrentUid().toString()
        params["uid"] = otherUid
        // The type id comes from the current selection at submit time rather than from a
        // parameter.
        params["reportType"] = (selectedReport.value?.id).toString()
        params["content"] = content
        params["imgArray"] = ""

        // The repository writes the outcome into submitResult, where the dialog's observer reads
        // 200 or -100.
        reportRepository.submitReport(params, submitResult)
    }
}
