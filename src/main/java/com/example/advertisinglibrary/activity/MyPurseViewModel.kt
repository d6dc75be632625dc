/*
 * Holds the results of two purse-screen requests as LiveData. Each post method sends one
 * AdApiService call through launchHttp. On success it writes the response to that method's own
 * LiveData. On failure it writes an ErrorEntity, built from the code and message, to the shared
 * errorResult.
 */
package com.example.advertisinglibrary.activity

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.GroupSummaryEntity
import com.example.advertisinglibrary.bean.PopularizePurseEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.LogUtil
import com.yang.http.RetrofitClient

class MyPurseViewModel :HttpViewModel() {

    var postHttpResult= MutableLiveData<PopularizePurseEntity>()

    //获取用户概要预览
    var postGroupSummaryPreView= MutableLiveData<GroupSummaryEntity>()



    /**
     * Both requests write failures here, so an observer cannot tell from this value alone which
     * call failed.
     */
    var errorResult=MutableLiveData<ErrorEntity>()
    //获取用户概要预览
    fun postGroupSummaryPreView(){
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getGroupSummaryPreview() },{
            postGroupSummaryPreView.value=it
        },{
                code,msg->
            errorResult.value=ErrorEntity.getInstance(code,msg)
            LogUtil.log(" 获取用户信息 - onFailed: ${code}, $msg")
        },{
        }
        )
    }
    //获取用户推广钱包概要预览
    fun postPopularizePurse() {
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getPopularizePurse()
        }, {
            LogUtil.log("请求成功：${it}")
            // Unlike the summary request, this success path logs the whole response before
            // publishing it.
            postHttpResult.value=it
        }, {
                code, msg ->
            errorResult.value=ErrorEntity.getInstance(code,msg)
        }, {
        })
    }
}
