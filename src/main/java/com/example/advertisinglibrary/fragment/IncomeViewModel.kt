/*
 * Fetches wallet incomes over HTTP and publishes the outcome through two LiveData fields that the
 * income fragment observes.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.IncomeExpenditureListEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class IncomeViewModel : HttpViewModel(){
    var postHttpResult = MutableLiveData<IncomeExpenditureListEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()
    fun postWalletIncomes(){
        // Both outcome callbacks write to LiveData, and the error callback wraps the code and
        // message in an ErrorEntity for errorResult.
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getWalletIncomes()
        },{
            LogUtil.log("请求成功：${it}")
            // Assigning value rather than posting it means this callback must run on the main
            // thread.
            postHttpResult.value = it
        },{code,msg->
            errorResult.value = ErrorEntity.getInstance(code,msg)
        },{})
    }

}
