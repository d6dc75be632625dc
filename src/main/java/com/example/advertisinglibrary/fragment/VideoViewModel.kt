/*
 * Holds one LiveData of the user entity, which VideoFragment fills from cached user data.
 */
package com.example.advertisinglibrary.fragment

import androidx.lifecycle.MutableLiveData
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.mvvm.HttpViewModel

class VideoViewModel: HttpViewModel() {

    var postLoginResult = MutableLiveData<UserLoginEntity> ()

}
