/*
 * Drives a membership page by loading membership details and buying a membership through
 * OpenMemberRepository, then publishing the results as LiveData for the UI to observe. Each public
 * call sets the loading and empty states and hands the repository an inner callback. That callback
 * ends the loading state and then either fills the LiveData fields or posts a toast message. Both
 * callbacks write memberLevel and then derive progressState from it and from targetLevel. This
 * class only reads targetLevel, so its value comes from outside the class and defaults to 0.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.openmember

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.Utils
import com.pelridor.erban.R
import com.pelridor.erban.libcommon.net.rxnet.OkHttpManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.velnonex.live.data.bean.member.MemberBean
import com.velnonex.live.data.bean.member.MemberRightBean
import com.velnonex.live.data.bean.member.UserMemberBean
import com.velnonex.live.data.bean.member.ValidityInfoBen
import com.velnonex.live.v2.base.viewmodel.BaseViewModel
import com.velnonex.live.v2.business.repository.networkapi.OpenMemberRepository
import com.velnonex.live.v2.business.ui.commonpage.vip.VipLevelEnum
import kotlinx.coroutines.launch

class OpenMemberViewModel : BaseViewModel() {

    companion object

    val rightsText = MutableLiveData<String>()       //权限文字
    val rightCountText = MutableLiveData<String>()   //权限数量文字
    val userMember = MutableLiveData<UserMemberBean>()   //对应等级时返回的用户信息
    val memberRights = MutableLiveData<List<MemberRightBean>>()
    val goldText = MutableLiveData<String>()
    val validTimeText = MutableLiveData<String>()
    val validDay = MutableLiveData<String>()
    private val memberBean = MutableLiveData<MemberBean>()

    val memberLevel = MutableLiveData<Int?>(0)             //我的等级
    val targetLevel = MutableLiveData<Int?>(0)              //目标等级
    private val progressState = MutableLiveData<Int?>(0)   //进度状态 1~4

    //修改状态
    private fun updateProgressState(memberLevel: Int?, targetLevel: Int?) {
        // Examples with level/target: 3/3 gives 2, 2/5 gives 3, 5/3 gives 4. A level of 0 gives 1
        // for 0/3 and 0/0, because the 2 and 3 branches need a level above 0 and the 4 branch
        // needs a level above the target. A null level or target also gives 1.
        if (memberLevel != null && targetLevel != null) {
            if (memberLevel > 0 && memberLevel == targetLevel) {//已达到目标等级
                progressState.value = 2
            } else if (memberLevel < targetLevel && memberLevel > 0) {                //未达到目标等级
                progressState.value = 3
            } else if (memberLevel > targetLevel) {                                   //超过目标等级
                progressState.value = 4
            } else {
                progressState.value = 1
            }
        } else {
            progressState.value = 1
        }
    }

    /**
     * The repository is created on the first buyVip or fetchMemberDesc call.
     */
    private val repository: OpenMemberRepository by lazy { OpenMemberRepository() }

    fun buyVip(vipId: String, type: String) {
        viewModelScope.launch {
            // Starts the wait indicator and resets the empty state to NO_DATA. Only a successful
            // response that carries data switches it to HAVE_DATA, and the callback ends the wait
            // state on every outcome.
            loadWaitState.value = LoadWaitViewState.START
            emptyState.value = EmptyViewState.NO_DATA
            repository.buyVip(vipId, type, BuyVipCallback())
        }
    }

    fun fetchMemberDesc(vipLevelEnum: VipLevelEnum) {
        viewModelScope.launch {
            loadWaitState.value = LoadWaitViewState.START
            emptyState.value = EmptyViewState.NO_DATA
            repository.fetchMemberDesc(vipLevelEnum, FetchMemberDescCallback())
        }
    }

    private inner class FetchMemberDescCallback :
        OkHttpManager.ResponseCallback<ServiceResult<MemberBean>>() {

        /**
         * Uses the localized unknown_error text when the exception is null or its message is null
         * or empty.
         */
        override fun onError(e: java.lang.Exception?) {
            loadWaitState.value = LoadWaitViewState.END
            if (e?.message.isNullOrEmpty()) {
                toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
            } else {
                toastMessage.value = e?.message
            }
        }

        override fun onResponse(response: ServiceResult<MemberBean>?) {
            loadWaitState.value = LoadWaitViewState.END
            // A null response toasts unknown_error, a failed response toasts the server message,
            // and a successful response without data leaves the empty state at NO_DATA.
            response?.apply {
                if (isSuccess) {
                    data?.apply {

                        validDay.value = memberGetRecord?.validDay
                        rightCountText.value = rightCount.toString()
                        // With rightCount 3 and eight rights this gives "3/8". A null rights list
                        // gives "3/null".
                        rightsText.value = "${rightCount}/${memberRight?.size}"
                        memberRights.value = memberRight
                        val user: UserMemberBean = userMember
                        this@OpenMemberViewModel.userMember.value = user
                        // The trailing slash is kept in the text, so a gold value of 500 shows as
                        // "500/".
                        goldText.value = "${user.gold}/"
                        validTimeText.value =
                                "${user.validTime}${Utils.getApp().getString(R.string.vip_buy_tips_05)}"
                        // memberLevel must be set before the call below reads it, or progressState
                        // would be derived from the previous level.
                        memberLevel.value = userLevel

                        emptyState.value = EmptyViewState.HAVE_DATA

                        updateProgressState(memberLevel.value, targetLevel.value)
                    } ?: kotlin.run {
                        emptyState.value = EmptyViewState.NO_DATA
                    }
                } else {//操作失败
                    toastMessage.value = this.message
                }
            } ?: kotlin.run {
                toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
            }
        }
    }

    private inner class BuyVipCallback :
        OkHttpManager.ResponseCallback<ServiceResult<ValidityInfoBen>>() {
        override fun onError(e: java.lang.Exception?) {
            loadWaitState.value = LoadWaitViewState.END
            if (e?.message.isNullOrEmpty()) {
                toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
            } else {
                toastMessage.value = e?.message
            }
        }

        /**
         * A purchase response only refreshes validDay and memberLevel. The rights, gold and
         * validity texts keep the values from the last fetchMemberDesc.
         */
        override fun onResponse(response: ServiceResult<ValidityInfoBen>?) {
            loadWaitState.value = LoadWaitViewState.END
            response?.apply {
                if (isSuccess) {
                    data?.apply {
                        // Inside apply, unqualified names resolve to the response bean first. The
                        // this@ qualifier is what sends the value to the view model's LiveData
                        // rather than the bean's field.
                        this@OpenMemberViewModel.validDay.value = validDay
                        this@OpenMemberViewModel.memberLevel.value = memberLevel

                        emptyState.value = EmptyViewState.HAVE_DATA
                        //等级未超过目标等级时才更新进度状态
                        if (this@OpenMemberViewModel.memberLevel.value!! <= targetLevel.value!!) {
                            // Runs only when the new level is at most the target, so this path
                            // never yields state 4. For example, level 2 with target 3 gives 3,
                            // level 3 gives 2, and level 4 skips the update and keeps the earlier
                            // state. The check dereferences both levels with !!, so a null level
                            // or target throws there.
                            updateProgressState(this@OpenMemberViewModel.memberLevel.value, targetLevel.value)
                        }
                    } ?: kotlin.run {
                        emptyState.value = EmptyViewState.NO_DATA
                    }
                } else {//操作失败
                    toastMessage.value = this.message
                }
            } ?: kotlin.run {
                // A null purchase response is reported like a network error, with the generic
                // unknown_error text.
                toastMessage.value = Utils.getApp().getString(R.string.unknown_error)
            }
        }
    }
}
