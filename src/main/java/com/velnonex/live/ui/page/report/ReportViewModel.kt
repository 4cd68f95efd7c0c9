/*
 * Holds the report screen's state as LiveData: typed text, image list, chosen reason, word counter
 * and the submit status. Loading the reasons and submitting are passed to ReportRepository, which
 * writes into reportTypes and submitResult. The image list always starts with an "add" placeholder
 * entry, which submitReport leaves out.
 */
package com.velnonex.live.ui.page.report

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http.params.CommonParams
import com.zalbevia.auth.IAuthCore

class ReportViewModel : ViewModel() {
    private val repository: ReportRepository = ReportRepository()
    var inputText = MutableLiveData<String>()
    var images = MutableLiveData<MutableList<String>>()
    var submitResult = MutableLiveData<Int>()
    var reportTypes = MutableLiveData<List<ReportInfoBean>>()
    var selectedReport = MutableLiveData<ReportInfoBean>()
    var wordCount = MutableLiveData<String>()

    init {
        val list = arrayListOf<String>()
        list.add("add")
        images.value = list

        // The counter text starts at 0 of 200.
        wordCount.value = "0/200"
    }

    /**
     * 加载举报类型
     */
    fun loadReportTypes() {
        repository.loadReportTypes(reportTypes)
    }

    fun submitReport(otherUid: String, content: String) {
        val map = CommonParams.getDefaultParams()
        val currentUid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        map["reportUid"] = currentUid
        map["uid"] = otherUid
        // With no reason selected, the null id becomes the string "null" rather than leaving the
        // key out.
        map["reportType"] = selectedReport.value?.id.toString()
        map["content"] = content
        // Joins the real image entries with ";", for example ["add", "a.jpg", "b.jpg"] gives
        // "a.jpg;b.jpg". The imgArray key is sent only when at least one real image exists.
        var imgUrl: String? = null
        images.value?.forEach {
            if (it != "add") {
                if (imgUrl != null) {
                    imgUrl += ";$it"
                } else {
                    imgUrl = it
                }
            }
        }
        if (imgUrl != null) {
            map["imgArray"] = imgUrl!!;
        }

        repository.submitReport(map, submitResult)
    }
}
