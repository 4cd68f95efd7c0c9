package com.velnonex.live.v2.base.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.velnonex.live.http.ApiException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

abstract class BaseViewModel : ViewModel() {

    private val countLiveData = MutableLiveData<Int>()

    private val apiErrorLiveData = MutableLiveData<ApiException>()

    val toastMessage = MutableLiveData<String>()

    /**
     * Starts as INITIAL, so observers get a value before any load begins.
     */
    val loadWaitState = MutableLiveData(LoadWaitViewState.INITIAL)

    /**
     * Subclasses and callers may also set new states through it.
     */
    val emptyState = MutableLiveData(EmptyViewState.NO_DATA)

    /**
     * SupervisorJob, so one failing coroutine in uiScope does not cancel the others.
     */
    private val job = SupervisorJob()

    protected val scope = CoroutineScope(Dispatchers.Main + job)

    override fun onCleared() {
        super.onCleared()
        // Cancelling the job stops every coroutine launched in uiScope once the ViewModel is
        // cleared.
        job.cancel()
        scope.coroutineContext.cancel()
    }

    /**
     * Scope whose coroutines are cancelled when this ViewModel is cleared.
     * Coroutines run on [Dispatchers.Main] unless another dispatcher is given.
     */
    protected val uiScope: CoroutineScope
        get() = scope

    enum class LoadWaitViewState {
        /** 初始状态  */
        INITIAL,
        /** 加载等待中  */
        START,
        /** 加载结束 */
        END;
    }

    enum class EmptyViewState {
        //无数据
        NO_DATA,
        //有数据
        HAVE_DATA
    }


}
