/*
 * Creates a group order on the server and publishes the result through two LiveData fields that
 * GoHeadActivity observes. postGroupOrder builds a sorted parameter map, encrypts its JSON with
 * CryptoUtil and posts it through launchHttp. The success callback fills postHttpResult, and the
 * error callback wraps the code and message in an ErrorEntity for errorResult.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PayOrderEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.CryptoUtil
import com.example.advertisinglibrary.util.JsonUtil
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.Comparator
import java.util.TreeMap

class GoHeadViewModel : HttpViewModel() {
    var postHttpResult = MutableLiveData<PayOrderEntity>()
    var errorResult = MutableLiveData<ErrorEntity>()

    fun postGroupOrder(type: String) {
        launchHttp({
            // Parameters are kept sorted by key before being serialized and encrypted
            val params: MutableMap<String, String> = TreeMap(Comparator { s1: String, s2: String ->
                s1.compareTo(s2)
            })
            params["type"] = type
            val encryptedParams = CryptoUtil.encrypt(JsonUtil.toJson(params))
            // The encrypted value is encoded as JSON once more and sent as a UTF-8 JSON request
            // body.
            RetrofitClient.create(AdApiService::class.java).prepayGroupOrder(
                JsonUtil.toJson(
                    encryptedParams
                ).toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            )
        }, {
            LogUtil.log("请求成功：${it}")
            postHttpResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)

        }, {

        })
    }
}
