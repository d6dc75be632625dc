/*
 * Requests the popularize-commissions totals through AdApiService via HttpViewModel.launchHttp. A
 * success is stored in postHttpResult, which MyEarningsActivity observes to fill its income
 * fields. A failure's code and message become an ErrorEntity in errorResult.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeCommissionsEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class MyEarningsViewModel : HttpViewModel(){

    var postHttpResult = MutableLiveData<PopularizeCommissionsEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()

    /**
     * Called once from MyEarningsActivity.initView, and each success overwrites the previous
     * value.
     */
    fun postCommissions() {
        launchHttp(block = {
            RetrofitClient.create(AdApiService::class.java).getPopularizeCommissions()
        }, onResult = {
            LogUtil.log("请求成功：$it")
            postHttpResult.value = it
        }, onFailed = { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, onComplete = {

        })
    }




}
