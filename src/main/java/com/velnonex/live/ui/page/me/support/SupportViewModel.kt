/*
 * Holds the supporter list and passes it, with the inherited error and result LiveData, to
 * SupportRepository. Requests default to type 1000, the refresh path.
 */
package com.velnonex.live.ui.page.me.support

import androidx.lifecycle.MutableLiveData
import com.velnonex.live.data.bean.UserInfoBean
import com.velnonex.live.ui.base.BaseViewModel

class SupportViewModel : BaseViewModel() {
    val userList = MutableLiveData<List<UserInfoBean>>()
    private val repository = SupportRepository(errorLiveData, resultLiveData)

    fun requestSupportList(userId: Long, type: Int = 1000) {
        repository.loadList(userId, type, userList)
    }
}
