package com.example.advertisinglibrary

import android.content.Context
import com.example.advertisinglibrary.util.AdPreferences
import com.yang.http.RetrofitClient

/** Start-up of the library: the app's settings (res/values/settings.xml) and the request headers. */
class AdLibManager private constructor() {

    fun init(context: Context) {
        val res = context.resources
        // appId first: AdPreferences names its file after it on first use.
        AdConfig.appId = res.getString(R.string.ad_app_id)
        AdConfig.token = res.getString(R.string.wx_app_id)
        AdConfig.userName = context.packageName
        AdConfig.rewardLabel = res.getString(R.string.reward_label)
        val config = AdConfig.getInstance
        config.setAdTypeValue(res.getInteger(R.integer.ad_type))
        config.setVideoSwitch(res.getString(R.string.video_switch))
        config.setInterstitialSwitch(res.getString(R.string.interstitial_switch))
        config.setSplashSwitch(res.getString(R.string.splash_switch))
        config.setFeedSwitch(res.getString(R.string.feed_switch))
        config.setBannerSwitch(res.getString(R.string.banner_switch))
        config.setShareSwitch(res.getString(R.string.share_switch))

        RetrofitClient.mDefaultBaseUrl = res.getString(R.string.api_base_url)
        // Set before the first service is built, so that it carries the header interceptor.
        RetrofitClient.addDefaultHeader("APPCODE", config.getAdTypeValue().toString())
        // A user stored by an earlier login keeps the token LoginActivity gave the requests.
        val token = AdPreferences.getInstance().userData?.access_token
        if (!token.isNullOrEmpty()) {
            RetrofitClient.addDefaultHeader("Authorization", "Bearer $token")
        }
    }

    companion object {
        private val instance = AdLibManager()

        @JvmStatic
        fun getInstance(): AdLibManager = instance
    }
}
