/*
 * Backs a withdrawal screen with three network calls made through launchHttp: loading the
 * withdrawal options, applying for a withdrawal, and binding an Alipay account. Each success is
 * published to its own LiveData. Every failure from any of the three goes to the single
 * errorResult, so an observer cannot tell from it which request failed. The two post calls build
 * their body the same way: a key-sorted map is turned into JSON, encrypted, turned into JSON again
 * and sent.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.WithdrawalsEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.CryptoUtil.encrypt
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.jsonToString
import com.yang.http.RetrofitClient.create
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.TreeMap

class WithViewModel : HttpViewModel() {
    var moneyListResult = MutableLiveData<ArrayList<WithdrawalsEntity>>()
    /**
     * This one list instance is mutated in place and re-published on every load, so observers
     * always receive the same reference.
     */
    val moneyList = arrayListOf<WithdrawalsEntity>()
    var postApplyResult = MutableLiveData<String>()
    var errorResult = MutableLiveData<ErrorEntity>()
    var postBindPayResult = MutableLiveData<String>()

    fun postMoneyList() {
        launchHttp({ create(AdApiService::class.java).getSettings() },
            {
                // Replaces the entries and selections of an earlier call, as on a recreated screen.
                moneyList.clear()
                // A null withdrawals field loads an empty list, so the next line selects nothing.
                moneyList.addAll(it.withdrawals ?: arrayListOf())
                moneyList.firstOrNull()?.isSelect = true
                moneyListResult.value = moneyList
            },
            { code, msg ->
                errorResult.value = ErrorEntity.getInstance(code, msg)
            },
            {})
    }

    /**
     * 提现申请
     */
    fun postWithdrawalApply(id: String) {
        launchHttp({
            // The comparator sorts keys in natural string order, so the map iterates in key order.
            val map = TreeMap<String, String>() { o1, o2 ->
                o1.compareTo(o2)
            }
            map["wid"] = id
            // The encrypted payload is sent as a JSON string literal
            create(AdApiService::class.java).applyWithdrawal(
                encrypt(map.jsonToString()).jsonToString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            )
        }, {
            // The response body is only logged; observers get a fixed message.
            LogUtil.log("提现申请已提交 请求成功：$it")
            postApplyResult.value = "提现申请已提交"
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        })
    }

    /**
     * 绑定支付宝
     */
    fun postWithdrawalApply(aliLoginId: String, realName: String) {
        launchHttp({
            val map = TreeMap<String, String>() { o1, o2 ->
                o1.compareTo(o2)
            }
            // With the comparator above, "ali_login_id" sorts before "real_name".
            map["ali_login_id"] = aliLoginId
            map["real_name"] = realName
            // The encrypted payload is sent as a JSON string literal
            create(AdApiService::class.java).postAlInfo(
                encrypt(map.jsonToString()).jsonToString()
                    .toRequestBody("application/json;charset=UTF-8".toMediaTypeOrNull())
            )
        }, {
            LogUtil.log("绑定支付宝 请求成功：$it")
            // Binding success goes to postBindPayResult rather than postApplyResult, so this
            // overload is told apart from the other by its observer.
            postBindPayResult.value = "绑定成功"
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        })
    }
}
