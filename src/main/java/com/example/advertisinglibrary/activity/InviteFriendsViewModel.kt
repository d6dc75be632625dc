/*
 * Builds a list of reward tasks from stored settings and fetches the user's earnings and invite
 * code over HTTP. Each request's result goes into its own LiveData for observers to watch. Both
 * requests send failures to one shared errorResult, so an error carries no sign of which request
 * failed. initRewardTaskList reads local preferences only, and the two requests are independent of
 * each other.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.EarningsBean
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.InviteCodeEntity
import com.example.advertisinglibrary.bean.UserEarningsEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient
import java.util.ArrayList

class InviteFriendsViewModel : HttpViewModel() {
    var rewardTaskList: ArrayList<EarningsBean.BToARatiosBean> = ArrayList()
    var postHttpResult: MutableLiveData<InviteCodeEntity> = MutableLiveData()
    var errorResult: MutableLiveData<ErrorEntity> = MutableLiveData()
    var postUserEarningsResult: MutableLiveData<UserEarningsEntity> = MutableLiveData()

    /**
     * Assigns a fresh list instead of clearing the old one, so a caller holding the previous
     * reference keeps its old entries. If earnings or its ratios are null, the list stays empty.
     */
    fun initRewardTaskList() {
        rewardTaskList = ArrayList()
        val ratios = AdPreferences.getInstance()
            .settingEntity.earnings?.b_to_a_ratios
        if (ratios != null) {
            // Only ratios with an "=" condition are reward tasks
            for (ratio in ratios) {
                if ("=" == ratio.condition) {
                    rewardTaskList.add(ratio)
                }
            }
        }
    }

    fun postUserEarnings() {
        // launchHttp runs the block and passes the result to onResult, or an error code and
        // message to onFailed.
        launchHttp(block = {
            RetrofitClient.create(AdApiService::class.java)
                .getUserEarnings()
        }, onResult = { entity ->
            LogUtil.debug("获取用户佣金 请求成功：$entity")
            postUserEarningsResult.setValue(entity)
        }, onFailed = { code, msg ->
            errorResult.setValue(
                ErrorEntity.getInstance(
                    code,
                    msg
                )
            )
        }, onComplete = {})
    }

    fun postUserInviteCode() {
        // Follows the same result and failure path as postUserEarnings.
        launchHttp(block = {
            RetrofitClient.create(AdApiService::class.java)
                .getInviteCode()
        }, onResult = { entity ->
            LogUtil.debug("请求成功：$entity")
            postHttpResult.setValue(entity)
        }, onFailed = { code, msg ->
            errorResult.setValue(
                ErrorEntity.getInstance(
                    code,
                    msg
                )
            )
        }, onComplete = {})
    }
}
