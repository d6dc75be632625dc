/*
 * Requests the group summary preview through AdApiService and publishes the outcome on LiveData
 * for observers. Success lands in postGroupSummaryPreView and failure in errorResult, while
 * postLoginResult and postUserGroupCodeResult are not written anywhere in this class.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.GroupSummaryEntity
import com.example.advertisinglibrary.bean.UserGroupCodeEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class MineViewModel: HttpViewModel() {

    var postLoginResult = MutableLiveData<UserLoginEntity> ()
    var errorResult = MutableLiveData<ErrorEntity> ()
    var postUserGroupCodeResult = MutableLiveData<UserGroupCodeEntity> ()
    var postGroupSummaryPreView = MutableLiveData<GroupSummaryEntity> ()

    /**
     * The function shares its name with the LiveData property it fills. The failure path wraps the
     * code and message in an ErrorEntity before logging them, and onComplete does nothing.
     */
    fun postGroupSummaryPreView() {
        launchHttp(
            block = {
                RetrofitClient.create(AdApiService::class.java).getGroupSummaryPreview()
            }, onResult = {
                postGroupSummaryPreView.value = it
            }, onFailed = {code, message ->
                errorResult.value = ErrorEntity.getInstance(code, message)
                LogUtil.log(" 获取用户信息 - onFailed: $code, $message")
            }, onComplete = {

            }
        )
    }

}
