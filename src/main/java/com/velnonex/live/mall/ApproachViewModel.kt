/*
 * Holds the LiveData a mall screen observes and forwards its actions to ApproachRepository,
 * reading the chosen item from selectedApproach or currentApproach at the moment of the call.
 */
package com.velnonex.live.mall

import androidx.lifecycle.MutableLiveData
import com.velnonex.live.data.bean.BuyApproachBean
import com.velnonex.live.http.ApiException
import com.velnonex.live.ui.base.BaseViewModel

/**
 * —— 座驾、头饰 viewModel对象
 *
 */
class ApproachViewModel : BaseViewModel() {

    /**
     * This runs after BaseViewModel's constructor, so the inherited errorLiveData and
     * resultLiveData already exist; list errors and results come out on those shared fields.
     */
    private val repository = ApproachRepository(errorLiveData, resultLiveData)

    /**
     * 购买成功结果
     */
    val buyResult = MutableLiveData<BuyApproachBean>()

    /**
     * Purchase errors land here, kept apart from the inherited errorLiveData.
     */
    val errorLiveData2 = MutableLiveData<ApiException>()

    val purseStatus = MutableLiveData<Boolean>()

    /**
     * 我的座驾、头饰
     */
    val approachList = MutableLiveData<List<MallInfoBean>>()

    val purseApproachList = MutableLiveData<List<MallInfoBean>>()

    /**
     * 选中某一项
     */
    val selectedApproach = MutableLiveData<MallInfoBean>()

    /**
     * 当前项
     */
    val currentApproach = MutableLiveData<MallInfoBean>()

    /**
     * 拉取 座驾、头饰
     * @param pageNum 页码
     * @param approachType 类型
     * @param mallType 列表处理方式：1000、2000 或其他
     */
    fun loadApproaches(pageNum: Int,  mallType: Int = 1000, approachType: Int = 2) {
        // The defaults are mallType 1000 (handleNormal) and approachType 2; each result replaces
        // approachList.
        repository.loadApproachList(pageNum, approachType, mallType, approachList)
    }

    /**
     * 购买选中的座驾/头饰
     */
    fun buySelectedApproach() {
        val approach = selectedApproach.value
        // selectedApproach is read when this is called, so it must be set before buying.
        repository.buyApproach(approach?.id.toString(), buyResult, errorLiveData2)
    }

    /**
     * 赠送当前座驾/头饰
     */
    fun giveCurrentApproach(type: Int) {
        // Falls back to id -1 when no current item is set.
        val id = currentApproach.value?.id ?: -1
        repository.giveApproach(type, id)
    }
}
