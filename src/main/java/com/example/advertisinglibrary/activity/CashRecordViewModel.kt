/*
 * Loads the wallet outcome records through launchHttp and exposes the result in two LiveData
 * fields that CashRecordActivity observes: postHttpResult on success and errorResult on failure.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData

import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class CashRecordViewModel:HttpViewModel() {
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()
    fun postWalletOutcomes () {
        // Four blocks go to launchHttp: the API call, success, failure with code and message, and
        // a last one that is empty.
        launchHttp(
            {
                RetrofitClient.create(AdApiService::class.java).getWalletOutcomes()
            },
            {
                LogUtil.log( "请求成功：$it")
                postHttpResult.value = it
            },
            { code, message ->
                errorResult.value = ErrorEntity.getInstance(code, message)
            },
            {

            }
        )
    }
}
