package com.cydelia.jushangtou

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.cydelia.jushangtou.activity.SplashActivity
import com.example.advertisinglibrary.AdLibApplication

/**
 * The app. When it comes back to the foreground from the background, it sets needLock and opens
 * SplashActivity, whose lock branch shows the splash ad and returns to the screen that was open.
 */
class VideoAdApplication : AdLibApplication() {
    /** Read and cleared by SplashActivity. */
    var needLock = false

    private var startedActivities = 0
    private var inBackground = false

    override fun onCreate() {
        super.onCreate()
        application = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityStarted(activity: Activity) {
                startedActivities++
                if (startedActivities == 1 && inBackground) {
                    inBackground = false
                    if (activity !is SplashActivity) {
                        needLock = true
                        activity.startActivity(Intent(activity, SplashActivity::class.java))
                    }
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivities--
                if (startedActivities == 0 && !activity.isChangingConfigurations) inBackground = true
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        lateinit var application: VideoAdApplication
            private set
    }
}
