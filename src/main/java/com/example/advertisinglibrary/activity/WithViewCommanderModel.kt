/*
 * A view model for a withdrawal screen that makes three network calls through launchHttp. Each
 * call passes a request lambda, a success lambda and an error lambda. Results reach observers
 * through MutableLiveData fields. All three calls turn failures into an ErrorEntity posted to
 * errorResult, so one observer handles errors for every request.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.bean.WithdrawalsEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.CryptoUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.jsonToString
import com.yang.http.RetrofitClient
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TreeMap

class WithViewCommanderModel : HttpViewModel() {

    var moneyListResult = MutableLiveData<ArrayList<WithdrawalsEntity>>()
    var postApplyResult = MutableLiveData<String>()
    var errorResult = MutableLiveData<ErrorEntity>()
    var postBindPayResult = MutableLiveData<String>()
    /**
     * Filled by postMoneyList, which adds to this list and does not clear it. moneyListResult is
     * set to this same list instance, so observers see later changes made to it.
     */
    val moneyList = ArrayList<WithdrawalsEntity>()

    fun postGroupMineApply(id:String){
        launchHttp({
            // A TreeMap iterates its keys in sorted order.
            val map = TreeMap<String, String>()
            map.put("wid", id)
            val mService: AdApiService = RetrofitClient.create(AdApiService::class.java)
            // the JSON of the map is serialized once more as a JSON string
            val requestBody = map.jsonToString().jsonToString()
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            // The returned response is handed to the success lambda as it, which only logs it.
            mService.applyGroupMine(requestBody)
        },{
            LogUtil.log("提现申请已提交 请求成功：$it")
            postApplyResult.value = "提现申请已提交"
        },{code,msg->
            errorResult.value = ErrorEntity.getInstance(code,msg)
        })
    }

    fun postMoneyList(){
        launchHttp({
            val mService : AdApiService = RetrofitClient.create(AdApiService::class.java)
            mService.getSettings()
        },{
            val withdrawals = it.withdrawals
            // A null or empty withdrawals value falls back to an empty list, so nothing is added.
            val list = if (withdrawals.isNullOrEmpty()) ArrayList<WithdrawalsEntity>() else withdrawals
            moneyList.addAll(list)
            // The first option becomes the default selection. On an empty list, ?. skips the
            // assignment.
            moneyList.firstOrNull()?.isSelect = true
            moneyListResult.value = moneyList
        },{code,msg->
            errorResult.value = ErrorEntity.getInstance(code,msg)
        },{
        })
    }

    fun postWithdrawalApply(aliLoginId:String,realName:String){
        launchHttp({
            val map = TreeMap<String, String>()
            // The account id and real name are the only two fields sent.
            map.put("ali_login_id", aliLoginId)
            map.put("real_name", realName)

            val mService : AdApiService = RetrofitClient.create(AdApiService::class.java)
            // the map's JSON is encrypted before it is sent as a JSON string
            val requestBody = CryptoUtil.encrypt(map.jsonToString()).jsonToString()
                .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            mService.postAlInfo(requestBody)
        },{
            LogUtil.log("绑定支付宝 请求成功：$it")
            // Observers receive a fixed message, not the response body.
            postBindPayResult.value = "绑定成功"
        },{code,msg->
            errorResult.value = ErrorEntity.getInstance(code,msg)
        })
    }

}
