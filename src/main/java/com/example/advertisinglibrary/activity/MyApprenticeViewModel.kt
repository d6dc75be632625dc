/*
 * Fetches the popularize-disciples data through AdApiService and publishes the outcome as
 * LiveData. postApprentice hands the request to HttpViewModel.launchHttp. A successful response
 * goes to postHttpResult, and a failure's code and message are wrapped into errorResult.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ApprenticeEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeDisciplesEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class MyApprenticeViewModel : HttpViewModel(){

    var postHttpResult = MutableLiveData<PopularizeDisciplesEntity>()
    var disciplesList = mutableListOf<ApprenticeEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()
    var page = 1

    /**
     * Each call starts a fresh request, and its success replaces the previous postHttpResult value
     * rather than adding to it.
     */
    fun postApprentice() {
        launchHttp(block = {
            RetrofitClient.create(AdApiService::class.java).getPopularizeDisciples()
        }, onResult = {
            LogUtil.log("请求成功：$it")
            postHttpResult.value = it
        }, onFailed = { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, onComplete = {

        })
    }




}
