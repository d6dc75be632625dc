/*
 * Wraps one private SharedPreferences file as a lazily created singleton and stores beans as JSON
 * through JsonUtil, alongside plain primitives. Each getter reads and parses the stored string
 * again, and an empty or missing value gives a new default bean, or null for user data. Writes go
 * through one shared editor, and each write commits synchronously. Ad post-type records follow a
 * read-modify-write cycle: addPostType appends one record, pruneAdPostTypes drops those listed in
 * AdPostConfig.adPostTypeBeans, and clearPostTypes empties the list.
 */
package com.example.advertisinglibrary.util

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.AdLibApplication
import com.example.advertisinglibrary.bean.AdPostTypeBean
import com.example.advertisinglibrary.bean.AdPostTypeListBean
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.InvitesBean
import com.example.advertisinglibrary.bean.MyInformationBean
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.config.AdPostConfig

class AdPreferences private constructor() {

    /**
     * Opened in the constructor, so AdLibApplication.getInstance() must already return the
     * application when the singleton is first created.
     */
    private val prefs: SharedPreferences =
        AdLibApplication.getInstance().getSharedPreferences(AdPreferences.prefsName, Context.MODE_PRIVATE)
    /**
     * One editor is reused for every write, and each put is followed by commit, which writes to
     * disk on the calling thread.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()


    fun pruneAdPostTypes() {
        val result = ArrayList<AdPostTypeBean>()
        result.addAll(AdPreferences.getInstance().getPostTypeList().list)
        val list = AdPreferences.getInstance().getPostTypeList().list

        // Keeps only the records that AdPostConfig.adPostTypeBeans does not contain. Membership
        // uses AdPostTypeBean equality.
        val remaining = ArrayList<AdPostTypeBean>()
        for (adPostTypeBean in list) {
            if (!AdPostConfig.adPostTypeBeans.contains(adPostTypeBean)) {
                remaining.add(adPostTypeBean)
            }
        }
        // Parses the stored list again and replaces its contents, so any other fields of the
        // stored bean are written back unchanged.
        val adPostTypeListBean = getPostTypeList()
        adPostTypeListBean.list = remaining

        editor.putString(
            AdPostConfig.adPostTypeBeanKey,
            JsonUtil.toJson(adPostTypeListBean)
        )
        editor.commit()

    }

    fun clearPostTypes() {
        // An empty string makes getPostTypeList return a new empty bean.
        editor.putString(AdPostConfig.adPostTypeBeanKey, "")
        editor.commit()
    }

    companion object Holder {

        // 双重检查锁单例
        private var instance: AdPreferences? = null
        /**
         * The app id prefix gives each configured app its own preferences file.
         */
        private val prefsName = "${AdConfig.appId}video_advert_sing"

        /**
         * Double-checked locking: the lock is taken only while no instance exists yet.
         */
        fun getInstance(): AdPreferences {
            if (instance == null) {
                synchronized(AdPreferences::class.java) {
                    if (instance == null) {
                        instance = AdPreferences()
                    }
                }
            }
            return instance!!
        }


    }

    fun getPostTypeList(): AdPostTypeListBean {
        val string = prefs.getString(AdPostConfig.adPostTypeBeanKey, "")
        // A missing or empty value gives an empty list bean. Malformed JSON makes Gson throw to
        // the caller.
        return if (string.isNullOrEmpty()) {
            AdPostTypeListBean()
        } else JsonUtil.gson.fromJson(string, AdPostTypeListBean::class.java)
    }

    val adSettingBase: AdSettingBaseEntity
        get() {
            val stringResult = getString("AD_SETTING_ENTITY")
            return if (stringResult.isNullOrEmpty()) {
                AdSettingBaseEntity()
            } else {
                JsonUtil.gson.fromJson(stringResult, AdSettingBaseEntity::class.java)
            }
        }

    fun getBoolean(key: String?, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun getInt(key: String?, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    /**
     * Reads false until setFirstInit stores a value.
     */
    val isFirstInit: Boolean
        get() = getInstance().getBoolean("isFirstInit", false)

    fun getLong(key: String?, defValue: Long?): Long {
        // defValue must be non-null, because the !! throws otherwise.
        return prefs.getLong(key, defValue!!)
    }

    //我的页面的一些数据
    fun getMyInformation(): MyInformationBean {
        val myString = getString("app_my_infomation")
        // When nothing is stored, returns a new default bean rather than null.
        return if (myString.isNullOrEmpty()) {
            MyInformationBean()
        } else {
            JsonUtil.gson.fromJson(myString, MyInformationBean::class.java)
        }
    }

    /**
     * @return 获取应用设置数据
     */
    val settingEntity: SettingEntity
        get() {
            val entityString = getString("APP_SETTING_ENTITY")
            return if (entityString.isNullOrEmpty()) {
                // The default entity gets a new InvitesBean, so callers see non-null invites even
                // before any settings are saved.
                SettingEntity().apply {
                    invites = InvitesBean()
                }
            } else {
                JsonUtil.gson.fromJson(entityString, SettingEntity::class.java)
            }
        }

    fun getString(key: String?): String? {
        return prefs.getString(key, "")
    }

    /**
     * 若取不到用户id，则返回设备号
     */
    val deviceId: String
        get() {
            val entity = userData
            // Empty only when there is no stored user data or no user inside it.
            val UID = entity?.user?.run { "${this.uuid}" } ?: ""
            if (UID.isEmpty()) {
                // With no user id, falls back to the Android ID from secure settings.
                return Settings.Secure.getString(
                    AdLibApplication.getInstance().contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            }
            return UID
        }

    val userData: UserDataEntity?
        /**
         * @return 获取用户的数据
         */
        get() {
            val entityString = prefs.getString("USER_LOGIN_ENTITY", "")
            // An empty string, which is also what saveUserData(null) writes, reads back as null.
            return if (entityString.isNullOrEmpty()) {
                null
            } else {
                JsonUtil.gson.fromJson(entityString, UserDataEntity::class.java)
            }
        }


    fun addPostType(typeBean: AdPostTypeBean) {
        // Rewrites the whole serialized list on every call, so the cost grows with the number of
        // queued records.
        val postTypeList = getPostTypeList()
        postTypeList.list.add(typeBean)
        editor.putString(AdPostConfig.adPostTypeBeanKey, JsonUtil.toJson(postTypeList))
        editor.commit()
    }

    /**
     * 保存广告数据
     */
    fun saveAdSetting(adSetting: AdSettingBaseEntity) {
        getInstance().putString("AD_SETTING_ENTITY", JsonUtil.toJson(adSetting))
    }

    fun putBoolean(key: String?, value: Boolean) {
        editor.putBoolean(key, value)
        editor.commit()
    }

    fun putInt(key: String?, value: Int) {
        editor.putInt(key, value)
        editor.commit()
    }

    fun putLong(key: String?, value: Long?) {
        // A null value throws at the !! before anything is written.
        editor.putLong(key, value!!)
        editor.commit()
    }

    //保存我的页面的一些数据
    fun saveMyInformation(myInformationBean: MyInformationBean) {
        getInstance().putString("app_my_infomation", JsonUtil.toJson(myInformationBean))
    }

    fun saveSettingEntity(setting: SettingEntity) {
        getInstance().putString("APP_SETTING_ENTITY", JsonUtil.toJson(setting))
    }

    /**
     * 保存信息流获取数据的时间
     */
    fun saveStreamOpenTime(time: Long?) {
        // A null time throws inside putLong.
        getInstance().putLong("stream_open_ad_time", time)
    }

    fun putString(key: String?, value: String?) {
        editor.putString(key, value)
        editor.commit()
    }

    /**
     * @param data 保持用户数据
     */
    fun saveUserData(data: UserDataEntity?) {
        if (data == null) {
            // Stores an empty string rather than removing the key, and userData treats that as no
            // user.
            editor.putString("USER_LOGIN_ENTITY", "")
        } else {
            editor.putString("USER_LOGIN_ENTITY", JsonUtil.toJson(data))
        }
        editor.commit()
    }

    fun setFirstInit(isFirst: Boolean) {
        getInstance().putBoolean("isFirstInit", isFirst)
    }
}
