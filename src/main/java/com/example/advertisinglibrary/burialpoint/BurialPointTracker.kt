/*
 * Writes page and ad events to the log under one tag, each line prefixed by a kind word; nothing
 * is stored between calls.
 */
package com.example.advertisinglibrary.burialpoint

import android.app.Activity
import com.example.advertisinglibrary.util.LogUtil

/** Page and ad events (load, show, fail...) of each ad kind, written to the log. */
object BurialPointTracker {
    /**
     * Every public call ends here; for example trackSplash("show") writes "splash: show" under the
     * BurialPoint tag.
     */
    private fun log(kind: String, action: String) = LogUtil.logWithTag("BurialPoint", "$kind: $action")

    /**
     * The page name is the activity's simple class name, so an activity class MainActivity gives
     * "page: start MainActivity".
     */
    fun onPageStart(activity: Activity) = log("page", "start " + activity.javaClass.simpleName)
    fun onPageStop() = log("page", "stop")

    fun track(action: String) = log("event", action)
    /**
     * trackEvent, report and trackBanner all write the kind "banner", so their lines share one
     * prefix.
     */
    fun trackEvent(action: String) = log("banner", action)
    fun report(action: String) = log("banner", action)
    fun trackBanner(action: String) = log("banner", action)
    fun trackInit(action: String) = log("init", action)
    fun trackAdInit(action: String) = log("init", action)
    fun trackSplash(action: String) = log("splash", action)
    fun trackSplashAd(action: String) = log("splash", action)
    fun trackFeed(action: String) = log("feed", action)
    fun trackFeedAd(action: String) = log("feed", action)
    fun trackDrawFeed(action: String) = log("drawFeed", action)
    fun trackInteraction(action: String) = log("interstitial", action)
    fun trackRewardVideo(action: String) = log("rewardVideo", action)
}
