package com.example.advertisinglibrary.util

import android.util.Log

/** The app's log, written to logcat under one tag. */
object LogUtil {
    private const val TAG = "AdLib"

    fun log(msg: String) = logWithTag(TAG, msg)

    fun debug(msg: String) {
        Log.d(TAG, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun error(msg: String) {
        Log.e(TAG, msg)
    }

    fun logWithTag(tag: String, msg: String) {
        Log.i(tag, msg)
    }
}
