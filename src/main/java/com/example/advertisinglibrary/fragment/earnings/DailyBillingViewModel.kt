/*
 * Requests the popularize bills through launchHttp. On success it posts the entity to
 * postHttpResult, and on failure it posts an ErrorEntity of the code and message to errorResult.
 * DailyBillingFragment observes both fields before it calls postPopularizeBills.
 */
package com.example.advertisinglibrary.fragment.earnings

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeBillsEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.yang.http.RetrofitClient

class DailyBillingViewModel : HttpViewModel() {

    var postHttpResult = MutableLiveData<PopularizeBillsEntity>() // 请求结果
    var errorResult = MutableLiveData<ErrorEntity>()

    fun postPopularizeBills() {
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getPopularizeBills()
        }, {
            postHttpResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }
}
