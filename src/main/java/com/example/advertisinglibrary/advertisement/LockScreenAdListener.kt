/*
 * Receives callbacks for the lock-screen interaction ad started by AdManager.loadLockScreenAd and
 * keeps the shared preference state in step. Callback a counts the show and forwards a report,
 * while onDismiss and onFail reopen the app_lock_screen flag so showLockScreenAd can start
 * another.
 */
package com.example.advertisinglibrary.advertisement

import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class LockScreenAdListener(
    private val displayAddress: String?
) :
    TbManager.j {
    override fun a(position: a) {
        BurialPointTracker.trackInteraction("show")
        // Read, increment and write of app_lock_interaction, the count that loadLockScreenAd caps
        // at 200.
        var shownCount =
            AdPreferences.getInstance().getInt(key = "app_lock_interaction", defValue = 0)
        shownCount++
        AdPreferences.getInstance().putInt(key = "app_lock_interaction", value = shownCount)
        // After logging, position.a() is passed with interruptType and displayAddress, empty when
        // null, to reportEcpm of util.AdManager, which is a different object from the
        // advertisement AdManager.
        LogUtil.log(
            "插屏广告加载成功 ：" + position.a()
                    + "  interactionNumber == " + shownCount
        )
        //上报相关的广告数据
        com.example.advertisinglibrary.util.AdManager.reportEcpm(
            position.a(), AdPostConfig.interruptType,
            displayAddress ?: ""
        )
    }

    override fun b(integer: Int?, message: String?) {
    }

    override fun onClicked() {
    }

    override fun onDismiss() {
        LogUtil.log("插屏广告加载 ：onDismiss")
        //设置锁屏广告可以展示了
        AdPreferences.getInstance().putBoolean(key = "app_lock_screen", value = true)
    }

    override fun onFail(message: String) {
        LogUtil.log("插屏广告加载失败 ：$message")
        BurialPointTracker.trackInteraction("fail")
        //设置锁屏广告可以展示了
        AdPreferences.getInstance().putBoolean(key = "app_lock_screen", value = true)
    }

    override fun onVideoComplete() {
        LogUtil.log("插屏广告加载 ：onVideoComplete")
    }

    override fun onVideoReady() {
        LogUtil.log("插屏广告加载 ：onVideoReady")
    }
}
