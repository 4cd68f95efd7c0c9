/*
 * Base ViewModel exposing two LiveData fields: the result code of the latest request and the
 * exception from a failed one.
 */
package com.velnonex.live.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.velnonex.live.http.ApiException

open class BaseViewModel : ViewModel() {

    /**
     * 记录当前请求的结果码
     */
    val resultLiveData = MutableLiveData<Int>()

    /**
     * 请求失败时的异常
     */
    val errorLiveData = MutableLiveData<ApiException>()
}
