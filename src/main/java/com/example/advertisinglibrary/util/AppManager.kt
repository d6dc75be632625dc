package com.example.advertisinglibrary.util

import android.app.Activity
import java.util.Stack

/** The stack of open screens (ActivityHelper.attach puts them on it), to close them all on exit. */
class AppManager private constructor() {
    private val activities = Stack<Activity>()

    fun add(activity: Activity) {
        activities.add(activity)
    }

    fun remove(activity: Activity) {
        activities.remove(activity)
    }

    /** Finishes every open screen, which leaves the app. */
    fun exitApp() {
        for (activity in ArrayList(activities)) {
            if (!activity.isFinishing) activity.finish()
        }
        activities.clear()
    }

    companion object {
        private val instance = AppManager()

        @JvmStatic
        fun getInstance(): AppManager = instance
    }
}
