package com.example.advertisinglibrary.util

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Keeps a created screen in AppManager's stack until it is destroyed. */
object ActivityHelper {
    fun attach(activity: Activity) {
        AppManager.getInstance().add(activity)
        (activity as? LifecycleOwner)?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) AppManager.getInstance().remove(activity)
        })
    }
}
