/*
 * Runs two login requests through HttpViewModel.launchHttp and reports their outcome through two
 * LiveData holders. Each request puts its parameters in a key-sorted map and serializes the map
 * with JsonUtil. It then encrypts that JSON with CryptoUtil, wraps the result as a JSON request
 * body and passes it to an AdApiService method created through RetrofitClient. A success value is
 * logged and posted to postHttpResult, and a failure code and message become an ErrorEntity posted
 * to errorResult. Both logins write to the same two holders, so an observer cannot tell which
 * request produced a value.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.CryptoUtil
import com.example.advertisinglibrary.util.JsonUtil
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TreeMap

class LoginViewModel : HttpViewModel() {

    /**
     * Replaced wholesale by setPostHttpResult, so observers attached to the previous instance stop
     * receiving login results after that call.
     */
    private var postHttpResult: MutableLiveData<UserDataEntity> = MutableLiveData()
    private var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()

    fun getErrorResult(): MutableLiveData<ErrorEntity> {
        return errorResult
    }

    fun getPostHttpResult(): MutableLiveData<UserDataEntity> {
        return postHttpResult
    }

    /**
     * Sends only the openid in a one-entry map, so the key ordering has no effect for this
     * request; the final launchHttp block is empty.
     */
    fun postAuthLogin(openid: String) {
        launchHttp(
            {
                // 创建一个有序的 TreeMap，使用自定义的比较器
                val paramsForJson: MutableMap<String, String> =
                    TreeMap(Comparator { obj: String, anotherString: String? ->
                        obj.compareTo(
                            anotherString!!
                        )
                    })

                paramsForJson["openid"] = openid

                val service = RetrofitClient.create(
                    AdApiService::class.java
                )
                //加密参数
                val encryptedParams: String = CryptoUtil.encrypt(JsonUtil.toJson(paramsForJson))
                //创建 RequestBody
                val requestBody = JsonUtil.toJson(encryptedParams).toRequestBody(
                    "application/json;charset=UTF-8".toMediaTypeOrNull()
                )
                service.login(requestBody)
            },
            {
                LogUtil.log("请求成功：$it")
                // LiveData.setValue must run on the main thread, so this relies on launchHttp
                // calling the success block there.
                getPostHttpResult().setValue(it)
            },
            { code: Int, message: String? ->
                getErrorResult().setValue(ErrorEntity.getInstance(code, message))
            },
            {
            }
        )
    }


    /**
     * Sends driver, code (taken from wxCode) and appuuid together with three values stored in
     * AdPreferences. With the sorted map the keys come out as appuuid, cid, code, driver,
     * group_invite, pid. Unlike postAuthLogin, its failure block also logs the code and message.
     */
    fun postOauthLogin(appUuid: String, wxCode: String, driver: String) {
        launchHttp(
            {
                // 创建一个有序的 TreeMap，使用自定义的比较器
                val paramsForJson: MutableMap<String, String> =
                    TreeMap(Comparator { obj: String, anotherString: String? ->
                        obj.compareTo(
                            anotherString!!
                        )
                    })

                paramsForJson["driver"] = driver
                paramsForJson["code"] = wxCode
                paramsForJson["appuuid"] = appUuid

                // Every key is always sent. An absent or empty pid or cid becomes an empty string,
                // and group_invite falls back to "0". The !! relies on the second getString read
                // returning the same value as the first.
                if (AdPreferences.getInstance().getString("pid").isNullOrEmpty()) {
                    paramsForJson["pid"] = ""
                } else {
                    paramsForJson["pid"] = AdPreferences.getInstance().getString("pid")!!
                }
                if (AdPreferences.getInstance().getString("cid").isNullOrEmpty()) {
                    paramsForJson["cid"] = ""
                } else {
                    paramsForJson["cid"] = AdPreferences.getInstance().getString("cid")!!
                }
                if (AdPreferences.getInstance().getString("group_invite").isNullOrEmpty()) {
                    paramsForJson["group_invite"] = "0"
                } else {
                    paramsForJson["group_invite"] =
                        AdPreferences.getInstance().getString("group_invite")!!
                }
                val service = RetrofitClient.create(
                    AdApiService::class.java
                )
                //加密参数
                val encryptedParams: String = CryptoUtil.encrypt(JsonUtil.toJson(paramsForJson))
                //创建 RequestBody
                val requestBody = JsonUtil.toJson(encryptedParams).toRequestBody(
                    "application/json;charset=UTF-8".toMediaTypeOrNull()
                )
                service.oauthLogin(requestBody)
            },
            {
                LogUtil.log("请求成功：$it")
                getPostHttpResult().setValue(it)
            },
            { code: Int, message: String? ->
                getErrorResult().setValue(ErrorEntity.getInstance(code, message))
                LogUtil.log("登录失败- onFailed: $code, $message")
            },
            {
            }
        )
    }

    /**
     * Swaps the holder object instead of posting a value, so any observer must subscribe again
     * through getErrorResult after this call.
     */
    fun setErrorResult(errorResult: MutableLiveData<ErrorEntity>) {
        this.errorResult = errorResult
    }

    fun setPostHttpResult(postHttpResult: MutableLiveData<UserDataEntity>) {
        this.postHttpResult = postHttpResult
    }
}
