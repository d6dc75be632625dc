package com.example.advertisinglibrary.wxapi

/** Result of a WeChat payment started by PayManager.pay. */
interface PayCallback {
    fun onPayResult(isSuccess: Boolean, msg: String?)

    fun onPayCancel()
}
