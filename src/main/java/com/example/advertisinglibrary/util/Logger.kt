package com.example.advertisinglibrary.util

/** Log of the ad and start-up code; writes through LogUtil. */
object Logger {
    fun log(msg: String) = LogUtil.log(msg)

    fun debug(msg: String) = LogUtil.debug(msg)

    fun error(tag: String, msg: String) = LogUtil.logWithTag(tag, msg)
}
