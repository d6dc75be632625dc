/*
 * Builds an error object from a code and message and, as a side effect, updates stored
 * preferences. The message is split on the literal "|#|" separator. For code 456 the second piece
 * is parsed as JSON user login data and saved into the stored user data. For any other code with
 * at least two pieces, the first becomes the saved app version and the second the invite download
 * URL. Parsing exceptions are caught and printed, so the entity is always returned.
 */
package com.example.advertisinglibrary.bean

import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.JsonUtil
import com.example.advertisinglibrary.util.LogUtil

class ErrorEntity {

    var code: Int = -1
    var message: String? = ""

    override fun toString(): String {
        return "ErrorEntity(code=$code, message='$message')"
    }


    companion object {

        fun getInstance(code: Int, message: String?): ErrorEntity {
            val errorEntity = ErrorEntity()
            errorEntity.code = code
            errorEntity.message = message
            // A null or empty message skips all preference updates.
            if (message.isNullOrEmpty()) return errorEntity
            try {
                // dropLastWhile removes trailing empty pieces, so "1.2|#|url|#|" yields ["1.2",
                // "url"].
                val mList = ArrayList(message.split("\\|#\\|".toRegex()).dropLastWhile { it.isEmpty() })
                for (s in mList) {
                    LogUtil.log("分割数据：code= $code   ${mList.size} == $s")
                }
                if (456 == code) {
                    // With fewer than two pieces this index throws; the catch below swallows it,
                    // and nothing is saved.
                    val json = mList[1]
                    val userInfo = JsonUtil.gson.fromJson(json, UserLoginEntity::class.java)
                    LogUtil.log("错误数据： $userInfo")
                    val userEntity = AdPreferences.getInstance().userData
                    userEntity?.user = userInfo
                    AdPreferences.getInstance().saveUserData(userEntity)
                }else{
                    val settingEntity = AdPreferences.getInstance().settingEntity
                    if (settingEntity.invites == null
                    ) settingEntity.invites = InvitesBean()
                    if (mList.size> 1 ){
                        settingEntity.app_version = mList[0]
                        settingEntity.invites!!.downUrl = mList[1]
                        AdPreferences.getInstance().saveSettingEntity(settingEntity)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            LogUtil.log("数据：$errorEntity")
            return errorEntity
        }

    }
}
