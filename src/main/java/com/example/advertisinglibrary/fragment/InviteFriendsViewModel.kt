/*
 * Fetches a promotion summary and an invite code from AdApiService through the inherited
 * launchHttp helper and publishes each result as LiveData for observers. Successes go to a
 * LiveData per request, while failures from either request land in the one shared errorResult.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.bean.PopularizeSummaryEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

/**
 * Because both requests report failures through errorResult, an observer cannot tell from that
 * LiveData alone which request failed.
 */
class InviteFriendsViewModel : HttpViewModel() {

    /**登录的返回*/
    var loginEntityResult: MutableLiveData<UserLoginEntity> = MutableLiveData()

    /**邀请码的返回*/
    var postHttpResult: MutableLiveData<InviteCodeEntity> = MutableLiveData()

    /**错误的返回*/
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()

    /**推广汇总*/
    var postPopularizeResult: MutableLiveData<PopularizeSummaryEntity> = MutableLiveData()

    /**
     * 推广汇总
     */
    fun postPopularizeSummary() {
        // Results are assigned with value, which LiveData only accepts on the main thread, so
        // launchHttp must deliver these callbacks there. The completion callback does nothing.
        launchHttp<PopularizeSummaryEntity>(block = {
            RetrofitClient.create(AdApiService::class.java).getPopularizeSummary()
        }, onResult = {
            LogUtil.log("请求成功：$it")
            postPopularizeResult.value = it
        }, onFailed = { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, onComplete = { })
    }


    /**
     * 获取用户邀请码
     */
    fun postUserInviteCode() {
        // Each call issues a fresh request, and the latest success overwrites postHttpResult.
        launchHttp<InviteCodeEntity>(block = {
            RetrofitClient.create(AdApiService::class.java).getInviteCode()
        }, onResult = {
            LogUtil.log("请求成功：$it")
            postHttpResult.value = it
        }, onFailed = { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, onComplete = { })
    }

}
