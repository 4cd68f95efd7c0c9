/*
 * Maps request failures to ApiException or ServiceResult codes, and turns a fetched page into a
 * list plus a paging status code posted to a LiveData. toApiException is the one Throwable-to-code
 * mapping, and toServiceResult reuses it. The three handle methods, for subclasses, differ in
 * whether the page is appended to the current list and in how an empty page is reported.
 */
package com.velnonex.live.ui.base

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.velnonex.live.http.ApiException
import com.velnonex.live.utils.isListEmpty

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import org.json.JSONException

import retrofit2.HttpException

open class ApiResultHelper {

    companion object {
        /**
         * 未知错误码
         */
        const val UNKNOWN_ERROR = -100

        /**
         * 请求成功，无数据
         */
        const val SUCCESS_FINISH_EMPTY = 100

        /**
         * 请求成功，可能还有更多数据
         */
        const val SUCCESS_LOADING_FINISH = 200

        /**
         * 请求成功，没有更多数据
         */
        const val SUCCESS_FINISH = 300
    }

    /**
     * Example: a socket timeout becomes a ServiceResult with code -103 and message "SocketTimeout
     * error".
     */
    fun <T> toServiceResult(e: Throwable): ServiceResult<T> {
        val apiError = toApiException(e)
        return ServiceResult(apiError.errorCode, apiError.errorMessage)
    }

    /**
     * 转换ApiException
     */
    fun toApiException(e: Throwable, subCode: Int = 1000): ApiException {
        // Network failures get fixed codes from -101 to -104, and HTTP errors keep their status
        // code. An ApiException passes through unchanged; anything else becomes UNKNOWN_ERROR.
        // Every new exception carries subCode.
        return when (e) {
            is UnknownHostException -> ApiException("UnknownHost error", -101, subCode)
            is JSONException -> ApiException("JSON error", -102, subCode)
            is SocketTimeoutException -> ApiException("SocketTimeout error", -103, subCode)
            is ConnectException -> ApiException("Connect error", -104, subCode)
            is HttpException -> ApiException("http code ${e.code()}", e.code(), subCode)
            is ApiException -> e
            else -> ApiException(e.toString(), UNKNOWN_ERROR, subCode)
        }
    }

    /**
     * 根据错误码创建ApiException
     */
    fun createApiException(code: Int, message: String?, subCode: Int = 1000): ApiException {
        // Code -1 always gets an empty message, and code 1364 requires a non-null message; any
        // other code keeps its message, or gets "error" when the message is null or empty.
        return when (code) {
            -1 -> {
                ApiException("", -1, subCode)
            }
            1364 -> ApiException(message!!, 1364, subCode)
            else -> {
                ApiException(if (TextUtils.isEmpty(message)) "error" else message!!, code, subCode)
            }
        }
    }

    /**
     * 处理加载更多
     */
    protected fun <T> handleLoadMore(list: List<T>?, currentListLiveData: MutableLiveData<List<T>>, resultLiveData: MutableLiveData<Int>, pageSize: Int = 25): List<T> {
        // Copies the current list so appending does not mutate the list held by the LiveData. With
        // pageSize 25 and 50 items shown, a page of 10 gives 60 items and SUCCESS_FINISH, while a
        // page of 25 gives 75 and SUCCESS_LOADING_FINISH.
        val result = ArrayList(currentListLiveData.value ?: listOf())
        var resultCode = SUCCESS_LOADING_FINISH
        if (list != null) {
            val size = list.size
            result.addAll(list)
            if (size < pageSize) {
                resultCode = SUCCESS_FINISH
            }
        }
        // A null or empty page also ends paging, and the current items are returned unchanged.
        resultLiveData.value = if (list == null || list.isEmpty()) SUCCESS_FINISH else resultCode
        return result
    }

    protected fun <T> handleNormal(list: List<T>?, currentListLiveData: MutableLiveData<List<T>>, resultLiveData: MutableLiveData<Int>, pageSize: Int = 25): List<T> {
        currentListLiveData.value
        val result = ArrayList<T>()
        result.addAll(list ?: listOf())
        val resultCode = if (result.isListEmpty()) SUCCESS_FINISH_EMPTY else SUCCESS_LOADING_FINISH
        val size = result.size
        // Only the new page is returned. With pageSize 25, no items gives SUCCESS_FINISH_EMPTY, 1
        // to 24 give SUCCESS_FINISH, and 25 or more give SUCCESS_LOADING_FINISH.
        resultLiveData.value = if (size in 1 until pageSize) SUCCESS_FINISH else resultCode
        return result
    }

    protected fun <T> handleRefresh(list: List<T>?, currentListLiveData: MutableLiveData<List<T>>, resultLiveData: MutableLiveData<Int>, pageSize: Int = 25): List<T> {
        currentListLiveData.value
        val result = ArrayList<T>()
        result.addAll(list ?: listOf())
        val size = result.size
        // An empty page counts as SUCCESS_FINISH here, since 0 is below pageSize, and not as
        // SUCCESS_FINISH_EMPTY as in handleNormal.
        resultLiveData.value = if (size < pageSize) SUCCESS_FINISH else SUCCESS_LOADING_FINISH
        return result
    }
}
