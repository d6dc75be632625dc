/*
 * Gates and starts ad loads for each slot type through the TbManager SDK, using the ad settings
 * object stored in AdPreferences. Every load method first calls canShowAd, which needs
 * adInitialized set to true through setAdInitialized, an is_show_ad switch that is not 0, and a
 * settings entry whose position matches the slot with status enabled. Only then does it put that
 * entry's value into an SDK request. Time gates keep the last passing time in seconds under a
 * preference key. The lock-screen path also shares the app_lock_screen flag and
 * app_lock_interaction counter with LockScreenAdListener.
 */
package com.example.advertisinglibrary.advertisement

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.bean.AdSettingBaseEntity
import com.example.advertisinglibrary.bean.AdSettingListBean
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.tb.mob.TbManager
import com.tb.mob.config.b
import com.tb.mob.config.c
import com.tb.mob.config.d
import com.tb.mob.config.e
import com.tb.mob.config.f
import com.tb.mob.config.g

/**
 * One shared manager; callers reach it directly or through instance.
 */
object AdManager {
    //是否初始化了广告SDK
    @JvmField
    var adInitialized = false

    //单例模式
    val instance: AdManager get() = this

    /**
     * 获取广告设置总的对象
     */
    fun getAdSetting(): AdSettingBaseEntity {
        return AdPreferences.getInstance().adSettingBase
    }

    /**
     * 根据当前广告 类型 ， 自动返回对应的广告参数配置表
     */
    fun findAdSetting(identification: String): AdSettingListBean? {
        //返回指定位置的广告对象
        val adSettingBase = getAdSetting()
        // A null or empty list means no slot is configured, so every lookup returns null.
        val adSettingDataList = adSettingBase.list
        if (adSettingDataList.isNullOrEmpty()) {
            return null
        }
        // Linear scan returning the first entry whose position equals the identifier; later
        // duplicates are never reached.
        for (adSettingData in adSettingDataList) {
            if (identification == adSettingData.position) {
                return adSettingData
            }
        }

        return null
    }

    /**
     *  @function: 根据提供的 广告类型编号，来确定是否可以进行广告展示
     * @param identification 广告类型编号
     */
    fun canShowAd(identification: String): Boolean {
        //广告没有初始化，不加载广告
        if (!adInitialized) {
            LogUtil.log("广告SDK 未初始化---- ")
            return false
        }

        //直接判断广告是否关闭
        val isOpened = AdPreferences.getInstance().userData?.user?.is_show_ad
        // Only an explicit 0 closes ads; when no user data is stored the value is null and the
        // check falls through.
        if (isOpened == 0) {
            //广告总开关为关闭
            return false
        }

        if (findAdSetting(identification) == null) {
            LogUtil.log("广告SDK getAdShowLoad   数据为空---- ")
            return false
        }

        // The status must equal exactly enabled; any other value, including null, blocks the slot.
        if ("enabled" != findAdSetting(identification)!!.status) {
            LogUtil.log("广告SDK getAdShowLoad   开关为关闭---- ")
            return false
        }

        return true
    }

    /**
     * 检查当前时间与上一次开屏记录时间的间隔是否达到要求
     */
    fun isStreamOpenIntervalPassed(adDurationTime: Long): Boolean {
        val key = "stream_open_ad_time"
        return isIntervalPassed(adDurationTime, key)
    }

    /**
     * 检查当前时间与 key 对应的上一次记录时间的间隔（秒）是否达到要求，达到时记录当前时间
     */
    fun isIntervalPassed(adDurationTime: Long, key: String): Boolean {
        // Times are whole seconds since the epoch, matching the seconds interval; a key never
        // stored reads as 0, so the first check always passes.
        val currentTime = System.currentTimeMillis() / 1000
        val lastTime: Long = AdPreferences.getInstance().getLong(key = key, defValue = 0L)
        val elapsed = currentTime - lastTime
        // A passing check stores now as the new last time, so the call is not read-only: with an
        // interval of 3 and a stored 1000, a call at 1002 returns false and stores nothing, while
        // a call at 1003 returns true and stores 1003.
        val passed = elapsed >= adDurationTime
        LogUtil.log(
            "key == " + key
                    + " 间隔时间：" + adDurationTime
                    + " 得到当前时间：" + currentTime
                    + " 上次插屏的时间：" + lastTime
                    + " 结果是：" + passed
        )
        // 如果时间间隔达到要求
        if (passed) {
            // 记录下当前时间
            AdPreferences.getInstance().putLong(key = key, value = currentTime)
            return true
        } else {
            return false
        }
    }

    fun setAdInitialized(adInitialized: Boolean) {
        // The only place in this code that changes adInitialized; it has to be called with true
        // before any load can pass canShowAd.
        AdManager.adInitialized = adInitialized
    }

    fun initAdvertisement(
        appContext: Context,
        initListener: TbManager.k,
    ) {
        val media_id = getAdSetting().media_id
        // Fails through the listener and skips the tracker when the stored settings have no
        // media_id.
        if (media_id.isNullOrEmpty()) {
            initListener.onFail("initAdvertisement  数据为空 初始化失败")
            return
        }

        //初始化
        BurialPointTracker.trackInit("load")
        // The media_id goes through the c builder chain, and the result goes with the listener to
        // TbManager.a.
        TbManager.a(
            appContext,
            c.a().a(getAdSetting().media_id).b(),
            initListener
        )
    }

    /**
     * 横幅广告的显示
     */
    fun loadBannerAd(
        activity: Activity, width: Int,
        viewGroup: ViewGroup, bannerLoadListener: TbManager.h
    ) {
        //广告总开关判断
        if (!canShowAd(AdPostConfig.bannerType)) {
            // Returns without notifying bannerLoadListener; loadFeedAd does the same, while the
            // other loaders call onFail.
            return
        }
        // The !! below relies on canShowAd having just found an entry for this slot in the same
        // settings; the other loaders rely on it the same way.
        BurialPointTracker.trackBanner("load")
        //开始加载广告
        val adRequestBean: com.tb.mob.config.a = com.tb.mob.config.a.a_2()
            .b(findAdSetting(AdPostConfig.bannerType)!!.value)
            .c(viewGroup)
            .a()
        TbManager.b(
            adRequestBean, activity, bannerLoadListener
        )
    }

    /**
     * 加载短视频 信息流
     */
    fun loadDrawFeedAd(
        activity: Activity,
        width: Int,
        drawfeed: com.tb.mob.a.b
    ) {
        //广告总开关判断
        if (!canShowAd(AdPostConfig.shortsType)) {
            drawfeed.onFail("加载短视频信息流 失败")
            return
        }
        BurialPointTracker.trackDrawFeed("load")
        //开始加载广告
        val adRequestBean: g = g.a()
            .b(findAdSetting(AdPostConfig.shortsType)!!.value)
            .c(width)
            .d(true)
            .a();

        // The request carries the slot value, width and true through the g builder and goes with
        // drawfeed to com.tb.mob.a.b.
        com.tb.mob.a.b(
            activity,
            adRequestBean,
            drawfeed
        )
    }

    /**
     * 信息流的加载
     */
    fun loadFeedAd(
        activity: Activity, width: Int,
        height: Int, feedLoadListener: TbManager.i
    ) {
        //广告总开关判断
        if (!canShowAd(AdPostConfig.streamType)) {
            LogUtil.log("信息流加载失败")
            return
        }

        //判断两次的时间间隔是否满足了
        if (!isIntervalPassed(3, "main_banner_ad_time88")) {
            // The feed also needs 3 seconds since the last passing check under its own key, and a
            // refusal here gives no callback either.
            LogUtil.log("广告SDK getAdShowLoad   时间间隔不够---- ")
            return
        }
        BurialPointTracker.trackFeed("load")
        //开始加载广告
        val adRequestBean: b = b.a()
            .b(
                findAdSetting(AdPostConfig.streamType)!!
                    .value
            )
            .d(width).c(height)
            .a()

        TbManager.c(
            adRequestBean,
            activity,
            feedLoadListener
        )
    }

    /**
     * 插屏广告 信息流
     */
    fun loadInteractionAd(
        activity: Activity,
        width: Int,
        interactionLoadListener: TbManager.j
    ) {
        //广告总开关判断
        if (!canShowAd(AdPostConfig.interruptType)) {
            // Fails with an empty message and, unlike the other loaders, sends no load event
            // itself; loadLockScreenAd sends it before calling here.
            interactionLoadListener.onFail("")
            return
        }

        //开始加载广告
        val adRequestBean: d = d.a()
            .b(findAdSetting(AdPostConfig.interruptType)!!.value)
            .c(width).a()

        TbManager.d(
            adRequestBean, activity,
            interactionLoadListener
        )
    }

    /**
     * 激励视频广告
     */
    fun loadRewardVideoAd(
        activity: Activity,
        extraData: String,
        orientation: TbManager.Orientation,
        rewardVideoLoadListener: TbManager.l
    ) {
        //广告总开关判断
        if (!canShowAd(AdPostConfig.stimulateType)) {
            rewardVideoLoadListener.onFail("激励视频数据获取失败")
            return
        }

        BurialPointTracker.trackRewardVideo("load")
        // The request combines the slot value, the stored deviceId, extraData and orientation
        // through the e builder.
        val adRequestBean: com.tb.mob.config.e = com.tb.mob.config.e.a()
            .c(
                findAdSetting(AdPostConfig.stimulateType)!!.value
            ).e(AdPreferences.getInstance().deviceId)
            .b(extraData).d(orientation).a()
        TbManager.e(
            adRequestBean, activity,
            rewardVideoLoadListener
        )
    }

    /**
     * 获取开屏广告
     */
    fun loadSplashAd(activity: Activity, viewGroup: ViewGroup, splashLoadListener: TbManager.m) {
        //广告总开关判断
        if (!canShowAd(AdPostConfig.openSceneType)) {
            splashLoadListener.onFail("广告加载失败")
            return
        }

        BurialPointTracker.trackSplash("load")
        //开始加载广告
        val adRequestBean: f = f.a()
            .b(findAdSetting(AdPostConfig.openSceneType)!!.value)
            .c(viewGroup)
            .a()

        TbManager.f(
            adRequestBean,
            activity,
            splashLoadListener
        )
    }

    /**
     *展示基于插屏的 锁屏广告
     */
    fun showLockScreenAd(activity: Activity, displayAddress: String) {
        // The interval is checked, and its time recorded, only when canShow and lockScreenFree let
        // the ad through.
        val canShow = canShowAd(AdPostConfig.interruptType)
        // The flag defaults to true. loadLockScreenAd sets it to false and LockScreenAdListener
        // sets it back to true on dismiss or failure, so a second lock-screen ad is not started
        // while one is pending or shown.
        val lockScreenFree = AdPreferences.getInstance().getBoolean(key = "app_lock_screen", defValue = true)
        val intervalPassed = canShow && lockScreenFree && isIntervalPassed(
            AppSettings.randomDelay.toLong(),
            "main_open_ad_time"
        )
        LogUtil.log("是否弹出插屏 getad = " + canShow + "  gettime = " + intervalPassed + " getBool = " + lockScreenFree + "  AppSettings.randomDelay = " + AppSettings.randomDelay)
        if (canShow && intervalPassed && lockScreenFree) {
            // Falls back to width 0 when no screen width has been stored.
            val width = AdPreferences.getInstance().getInt(key = "app_screenWidth", defValue = 0)
            loadLockScreenAd(activity, width, displayAddress)
        }
    }

    /**
     * 未达到每日次数上限时加载锁屏插屏广告
     */
    fun loadLockScreenAd(activity: Activity, width: Int, displayAddress: String) {
        val shownCount =
            AdPreferences.getInstance().getInt(key = "app_lock_interaction", defValue = 0)
        // LockScreenAdListener raises this counter each time an ad reports through a, so with 199
        // shown one more load goes ahead and at 200 every call stops here.
        if (shownCount >= 200) {
            LogUtil.log("插屏广告  超过每日次数")
            return
        }

        //设置锁屏广告没有显示
        AdPreferences.getInstance().putBoolean(key = "app_lock_screen", value = false)

        //发送数据
        BurialPointTracker.trackInteraction("load")
        // If loadInteractionAd refuses, its onFail call reaches this LockScreenAdListener, which
        // sets app_lock_screen back to true.
        loadInteractionAd(
            activity,
            width,
            LockScreenAdListener(displayAddress)
        )
    }
}
