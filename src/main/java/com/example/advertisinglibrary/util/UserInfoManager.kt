package com.example.advertisinglibrary.util

import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.bean.UserDataEntity

/** The stored user and app settings, read from AdPreferences. */
class UserInfoManager private constructor() {

    fun getUserData(): UserDataEntity? = AdPreferences.getInstance().userData

    fun getAppInfo(): SettingEntity = AdPreferences.getInstance().settingEntity

    /** Forgets the stored user, who must log in again. */
    fun clearUserInfo() {
        AdPreferences.getInstance().saveUserData(null)
        AdPreferences.getInstance().putBoolean("app_user_login", false)
    }

    companion object {
        private val instance = UserInfoManager()

        @JvmStatic
        fun getInstance(): UserInfoManager = instance
    }
}
