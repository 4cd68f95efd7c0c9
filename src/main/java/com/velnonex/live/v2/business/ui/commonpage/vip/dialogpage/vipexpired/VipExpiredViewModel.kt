/*
 * Holds the member info shown by the expiry dialog and reports its expireFlag through
 * VipExpiredRepository on the view model's coroutine scope.
 */
package com.velnonex.live.v2.business.ui.commonpage.vip.dialogpage.vipexpired

import androidx.lifecycle.MutableLiveData
import com.velnonex.live.data.bean.member.UserMemberCheckInfo
import com.velnonex.live.v2.base.viewmodel.BaseViewModel
import com.velnonex.live.v2.business.repository.networkapi.VipExpiredRepository
import kotlinx.coroutines.launch

class VipExpiredViewModel : BaseViewModel() {
    private val repository: VipExpiredRepository by lazy { VipExpiredRepository() }

    val memberInfo = MutableLiveData<UserMemberCheckInfo>()

    fun modifyForbiddenFollow() {
        scope.launch {
            // A missing info or flag is sent as an empty string. The second argument is always
            // null here.
            repository.submitCheckUserMemberTips(memberInfo.value?.expireFlag.orEmpty(), null)
        }
    }

}
