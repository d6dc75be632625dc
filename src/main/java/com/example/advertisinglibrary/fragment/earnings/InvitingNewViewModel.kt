/*
 * Holds the invite-commission request for InvitingNewFragment. The fragment observes
 * postHttpResult and errorResult and then calls postPopularizeInvites. That call runs the API
 * request through launchHttp and sets the LiveData that matches the outcome; the last lambda it
 * passes is empty.
 */
package com.example.advertisinglibrary.fragment.earnings

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.PopularizeInvitesEntity
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.yang.http.RetrofitClient

class InvitingNewViewModel : HttpViewModel() {

    var postHttpResult = MutableLiveData<PopularizeInvitesEntity>() // 请求结果
    var errorResult = MutableLiveData<ErrorEntity>()

    /**
     * Loads the invite commissions (getPopularizeInvites). Failure goes to errorResult as an
     * ErrorEntity.
     */
    fun postPopularizeInvites() {
        launchHttp({
            RetrofitClient.create(AdApiService::class.java).getPopularizeInvites()
        }, {
            postHttpResult.value = it
        }, { code, msg ->
            errorResult.value = ErrorEntity.getInstance(code, msg)
        }, {})
    }
}
