/*
 * Holds ad and feature settings in companion-object fields, so every AdConfig instance, including
 * getInstance, reads and writes the same values. Setters store raw switch strings, and the is*
 * checks turn them into booleans. Most switches count as on when the string is "0", while the ad
 * and auto switches count as on only for "1". createAdSetting builds a setting bean together with
 * its nested type bean.
 */
package com.example.advertisinglibrary

import com.example.advertisinglibrary.bean.AdSettingListBean
import com.example.advertisinglibrary.bean.AdTypeBean

class AdConfig {

    companion object{
        /**
         * A plain instance that keeps no state of its own, because all fields live in the
         * companion.
         */
        val getInstance = AdConfig()
        var token:String = ""
        var appId: String = ""
        var userName: String = ""
        /**
         * Switch strings default to "0", except shareSwitch, which starts at "1".
         */
        private var adType: Int = 1
        private var splashSwitch:String = "0"
        private var bannerSwitch:String = "0"
        private var feedSwitch:String = "0"
        private var videoSwitch:String = "0"
        private var interstitialSwitch:String = "0"
        var rewardLabel:String = "0"

        private var adSwitch:String = "0"
        private var autoSwitch:String = "0"
        private var shareSwitch:String = "1"
    }

    /**
     * The setting id, adtype_id and the nested type's id all take the same id, and both beans are
     * marked "enabled" with the same reward rate.
     */
    fun createAdSetting(id:Int,adId:String,rewardRate:String,position:String,name:String):AdSettingListBean{
        val tmp = AdSettingListBean()
        val adtype = AdTypeBean()
        adtype.id = id
        adtype.name = name
        adtype.position = position
        adtype.status = "enabled"
        adtype.reward_rate = rewardRate
        tmp.id = id
        tmp.adtype_id = id
        tmp.value = adId
        tmp.status = "enabled"
        tmp.reward_rate = rewardRate
        tmp.position = position
        tmp.adtype = adtype
        return tmp
    }

    fun setReserved1(reserved1: String) {
    }

    fun getAdTypeValue(): Int {
        return adType
    }

    fun setAdTypeValue(adType: Int) {
        AdConfig.adType = adType
    }

    fun isFeedSwitch(): Boolean {
        return "0" == feedSwitch
    }

    fun isShareSwitch(): Boolean {
        // Returns false from the start, and keeps doing so until setShareSwitch("0") is called.
        return "0" == shareSwitch
    }


    fun isAdSwitch(): Boolean {
        // This check works the opposite way to the feed and video checks: it is true only for "1",
        // so the default "0" gives false.
        return "1" == adSwitch
    }

    fun isAutoSwitch(): Boolean {
        return "1" == autoSwitch
    }

    fun isVideoSwitch(): Boolean {
        return "0" == videoSwitch
    }


    fun isBannerSwitch(): Boolean {
        return "0" == bannerSwitch
    }

    fun isInterstitialSwitch(): Boolean {
        return "0" == interstitialSwitch
    }

    fun isSplashSwitch(): Boolean {
        return "0" == splashSwitch
    }


    fun isRewardLabel(): Boolean {
        return "0" == rewardLabel
    }
    fun setReserved2(reserved2: String) {
    }

    fun setFeedSwitch(feedSwitch: String) {
        AdConfig.feedSwitch = feedSwitch
    }

    fun setAdSwitch(adSwitch: String) {
        AdConfig.adSwitch = adSwitch
    }

    fun setAutoSwitch(autoSwitch: String) {
        AdConfig.autoSwitch = autoSwitch
    }

    fun setVideoSwitch(videoSwitch: String) {
        AdConfig.videoSwitch = videoSwitch
    }

    fun setBannerSwitch(bannerSwitch: String) {
        AdConfig.bannerSwitch = bannerSwitch
    }

    fun setShareSwitch(shareSwitch: String) {
        AdConfig.shareSwitch = shareSwitch
    }

    fun setInterstitialSwitch(interstitialSwitch: String) {
        AdConfig.interstitialSwitch = interstitialSwitch
    }

    fun setSplashSwitch(splashSwitch: String) {
        AdConfig.splashSwitch = splashSwitch
    }
}
