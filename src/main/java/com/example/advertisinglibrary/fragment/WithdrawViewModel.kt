/*
 * Fetches the wallet outcome list through launchHttp and publishes the entity to postHttpResult on
 * success, or to errorResult as an ErrorEntity built from the failure code and message, so an
 * observer learns of each outcome through one of the two LiveData fields.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class WithdrawViewModel : HttpViewModel() {
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()

    fun postWalletOutcomes() {
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getWalletOutcomes()
        }, {
            // The whole entity is logged through its string form before observers receive it.
            LogUtil.log("请求成功：$it")
            postHttpResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }
}
