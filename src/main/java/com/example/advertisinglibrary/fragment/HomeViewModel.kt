/*
 * Fetches the home item list through AdApiService with launchHttp and publishes the outcome for
 * HomeFragment to observe. A successful list goes to postHttpResult, while a failure's code and
 * message are wrapped by ErrorEntity.getInstance into errorResult. The last lambda does nothing.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.yang.http.RetrofitClient

class HomeViewModel : HttpViewModel() {
    var postHttpResult: MutableLiveData<ArrayList<HomeItemBean>> = MutableLiveData()
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()

    fun postAppList() {
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getHomeItems()
        }, {
            postHttpResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {

        })
    }
}
