/*
 * A base view model that runs coroutine work in two scopes. launch, launchDialog and launchIO use
 * viewModelScope and return their Job. The launchHttp variants return nothing and use a
 * main-thread scope that this class builds on first use. Each variant passes the block's result,
 * onResult and onFailed to one ResponseHandler method, routes exceptions to handleError, and calls
 * onComplete last.
 */
package com.example.advertisinglibrary.mvvm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import com.yang.http.ResponseHandler
import com.yang.http.bean.BaseResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class HttpViewModel : ViewModel() {

    /**
     * Created on the first launchHttp* call, and cancelled with its requests when the view model
     * is cleared.
     */
    private lateinit var mCoroutineScope: CoroutineScope

    /**
     * Set true and then false only by launchDialog, so it can drive a progress dialog.
     */
    val loading = MutableLiveData<Boolean>()


    private fun initCoroutineScope() {
        if (!::mCoroutineScope.isInitialized) {
            // With SupervisorJob, a failed request does not cancel the other requests in this
            // scope. With Dispatchers.Main, every callback runs on the main thread.
            mCoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        }
    }

    fun launch(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch { block() }
    }

    fun launchDialog(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        return viewModelScope.launch {
            // This runs on the main thread, so value is set directly rather than posted. The
            // flag is cleared even when block throws.
            loading.value = true
            try {
                block()
            } finally {
                loading.value = false
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The check is needed because reading an uninitialized lateinit throws. viewModelScope is
        // cancelled by the framework, not here.
        if (::mCoroutineScope.isInitialized) mCoroutineScope.cancel()
    }

    /**
     * 网络请求统一封装
     *
     */
    fun <T> launchHttp(
        block: suspend CoroutineScope.() -> BaseResponse<T>,
        onResult: (T) -> Unit,
        onFailed: ((errorCode: Int, errorMsg: String) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        initCoroutineScope()
        mCoroutineScope.launch {
            try {
                ResponseHandler.handleResult(block(), onResult, onFailed)
            } catch (e: Exception) {
                // When onFailed is null, the exception is caught and dropped, so nothing reaches
                // the caller.
                onFailed?.let { ResponseHandler.handleError(e, it) }
            } finally {
                // Runs after success, after a handled failure and after cancellation, so it suits
                // hiding a loading state.
                onComplete?.invoke()
            }
        }
    }

    /**
     * 网络请求统一封装 返回JSONObject
     *
     */
    fun launchHttpJSONObject(
        block: suspend CoroutineScope.() -> JsonObject,
        onResult: (JsonObject) -> Unit,
        onFailed: ((errorCode: Int, errorMsg: String) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        initCoroutineScope()
        mCoroutineScope.launch {
            try {
                ResponseHandler.handleJsonResult(block(), onResult, onFailed)
            } catch (e: Exception) {
                onFailed?.let { ResponseHandler.handleError(e, it) }
            } finally {
                onComplete?.invoke()
            }
        }
    }

    /**
     * 网络请求统一封装 返回String
     *
     */
    fun launchHttpString(
        block: suspend CoroutineScope.() -> Any,
        onResult: (Any) -> Unit,
        onFailed: ((errorCode: Int, errorMsg: String) -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        initCoroutineScope()
        mCoroutineScope.launch {
            try {
                ResponseHandler.handleAnyResult(block(), onResult, onFailed)
            } catch (e: Exception) {
                onFailed?.let { ResponseHandler.handleError(e, it) }
            } finally {
                onComplete?.invoke()
            }
        }
    }

    /**
     * 在IO线程中执行
     *
     */
    fun launchIO(
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // The block runs off the main thread, so it must use postValue or switch dispatchers
        // before it updates LiveData.
        return viewModelScope.launch(Dispatchers.IO) { block() }
    }
}
