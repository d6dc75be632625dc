package com.example.advertisinglibrary.wxapi

/** Result of a WeChat login started by PayManager.startAuth; onSuccess gets the auth code. */
interface WxAuthListener {
    fun onCancel()

    fun onFailed()

    fun onSuccess(code: String?)
}
