/*
 * Requests the ad model configuration, the ad type list and the app settings through AdApiService
 * and publishes each parsed response to its own LiveData for observers. The three calls are
 * independent and can run in any order, but all of them report failures into the one shared
 * errorResult.
 */
package com.cydelia.jushangtou.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.AdTypesEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class SplashViewModel : HttpViewModel() {

    var postHttpResult = MutableLiveData<SettingEntity>()
    var postAdTypesResult = MutableLiveData<ArrayList<AdTypesEntity>>()
    var postAdSettingResult = MutableLiveData<AdSettingBaseEntity>()
    /**
     * A failure from any of the three requests is written here, and a later failure replaces an
     * earlier one because LiveData holds only its latest value.
     */
    var errorResult = MutableLiveData<ErrorEntity>()
    var goMainResult = MutableLiveData<Int>()

    fun postAdModelConfigs() {
        // The first lambda makes the request, the second receives the parsed response, the third
        // receives a failure's code and message, and the fourth is left empty.
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getAdModelConfigs()
        }, {
            LogUtil.log("广告配置：$it")
            // Assigning value rather than calling postValue only works if launchHttp runs this
            // callback on the main thread.
            postAdSettingResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }

    fun postAdTypesList() {
        launchHttp( {
            RetrofitClient.create(AdApiService::class.java).getAdTypes()
        }, {
            postAdTypesResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }

    fun postAppSetting() {
        launchHttp( {
            RetrofitClient.create(AdApiService::class.java).getSettings()
        }, {
            postHttpResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }

}
