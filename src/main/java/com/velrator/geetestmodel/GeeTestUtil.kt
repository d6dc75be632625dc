/*
 * Wraps GeeTest's GeeGuard receipt calls and the GTCaptcha4 captcha behind callbacks, keeping its
 * settings in one shared object. init stores the captcha id, debug flag and enabled flag, and
 * registers GeeGuard. fetchGeeToken reads a receipt and answers at once. submitReceipt hands a
 * receipt to GeeGuard and answers through onSubmitReceipt. verify builds a captcha client from
 * createConfig and answers through onVerifySuccess or the failure listener.
 */
package com.velrator.geetestmodel

import android.app.Activity
import android.content.Context
import android.util.Log
import com.geetest.captcha.GTCaptcha4Client
import com.geetest.captcha.GTCaptcha4Config
import com.geetest.core.GeeGuard
import com.geetest.core.GeeGuardReceipt

/**
 * Holds state written by init. Until init runs with enable true, every call answers its callback
 * immediately with empty strings.
 */
object GeeTestUtil {
    /**
     * Used by fetchGeeToken and verify; onVerifyFailure logs under its own literal tag instead.
     */
    val tag = "GeeTestUtil"
    private var captchaClient: GTCaptcha4Client? = null
    /**
     * Set by init and passed to every client that verify creates.
     */
    private var captchaId = "";

    /**
     * createConfig reads this on each verify, so a later init changes the debug mode of the next
     * captcha.
     */
    private var debug = false
    private var enabled = false

    /**
     * Can be called again, and each call overwrites all three settings. GeeGuard is registered
     * only when enable is true, and a call with false switches the public methods off without
     * undoing an earlier registration.
     */
    fun init(context: Activity, captchaid: String, guardId: String, debugMode: Boolean, enable: Boolean ) {
        captchaId = captchaid;
        debug = debugMode
        enabled = enable
        if(enabled){
            GeeGuard.register(context, guardId)
        }
    }

    fun fetchGeeToken(context: Context, callback: (String, String) -> Unit) {
        if (!enabled) {
            // 模块已禁用，直接返回空结果
            callback("", "")
            return
        }

        // The receipt is returned directly, so the callback runs before fetchGeeToken returns.
        val receipt = GeeGuard.fetchReceipt(context, null)
        Log.e(
            tag,
            "getGeeToken 返回数据 : respondedGeeToken = "
                    + receipt.respondedGeeToken
                    + "   \n , geeID = " + receipt.geeID
                    + "    \n, geeIDTimestamp = " + receipt.geeIDTimestamp
                    + "   , \n originalResponse = " + receipt.originalResponse
                    + ",  \n appID = " + receipt.appID
                    + " \n geeToken = " + receipt.geeToken
                    + " \n"
        )

        // Passes geeToken, while the submitReceipt path passes respondedGeeToken.
        callback(receipt.geeToken, receipt.geeIDTimestamp)
    }

    fun submitReceipt(context: Context, callback: (String, String) -> Unit) {
        if (!enabled) {
            callback("", "")
            return
        }
        // The callback runs only from GeeGuard's listener. onSubmitReceipt receives the code
        // argument but does not read it.
        GeeGuard.submitReceipt(
            context, null, { code, receipt ->
                onSubmitReceipt(callback, code, receipt)
            }
        )
    }

    fun verify(context: Activity, callback: (String) -> Unit) {
        if (!enabled) {
            // 模块已禁用，直接返回空字符串
            callback("")
            return
        }

        Log.e(
            tag,
            "gtVerify 返回数据 : respondedGeeToken"
        )

        // A new client is built and initialised on every verify call; the previous one is destroyed.
        captchaClient?.destroy()
        captchaClient = GTCaptcha4Client.getClient(context)
            .init(captchaId, createConfig())
        // callback gets the result when success is true. A failure is logged, and it and a result
        // that is not a success give "", as a disabled module does.
        captchaClient
            ?.addOnSuccessListener { success, result -> onVerifySuccess(callback, success, result) }
            ?.addOnFailureListener { error -> onVerifyFailure(error); callback("") }
            ?.verifyWithCaptcha()
    }

    /**
     * Builds a captcha with a Chinese UI and a timeout of 10 * 1000 = 10000, and touches outside
     * the dialog do not close it.
     */
    private fun createConfig(): GTCaptcha4Config {
        return GTCaptcha4Config.Builder()
            .setDebug(debug)
            .setLanguage("zh")
            .setTimeOut(10 * 1000)
            .setCanceledOnTouchOutside(false)
            .build()
    }

    private fun onVerifySuccess(
        callback: (String) -> Unit,
        success: Boolean,
        result: String
    ) {
        if (success) {
            callback(result)
        } else {
            callback("")
        }
    }

    /**
     * Only logs. verify's failure listener sends "" to the callback after this returns.
     */
    private fun onVerifyFailure(error: String) {
        Log.e("siam", "error == $error ")
    }


    // region 提交数据
    private fun onSubmitReceipt(
        callback: (String, String) -> Unit,
        code: Int?,
        receipt: GeeGuardReceipt
    ) {

        // A null or empty field becomes "", so the callback always gets two non-null strings. For
        // example, token "t" with a null timestamp gives ("t", "").
        callback(
            if (receipt.respondedGeeToken.isNullOrEmpty()) {
                ""
            } else {
                receipt.respondedGeeToken
            },
            if (receipt.geeIDTimestamp.isNullOrEmpty()) {
                ""
            } else {
                receipt.geeIDTimestamp
            }
        )
    }
    // endregion
}
