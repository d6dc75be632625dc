/*
 * Keeps one waiting slot for each request kind: pay fills the PayCallback slot, startAuth the
 * WxAuthListener slot, and handleResp takes the stored one, clears it and reports to it, so a
 * request gets at most one answer. When sendReq refuses a request, its slot is emptied and it
 * fails at once. A second pay or auth sent before the first is answered overwrites the slot, and
 * the earlier caller then hears nothing.
 */
package com.example.advertisinglibrary.wxapi

import android.app.Activity
import android.app.Application
import android.graphics.Bitmap
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

/**
 * WeChat pay, login and image share through the WeChat OpenSDK. WeChat's answer comes back through
 * the wxapi entry activity to handleResp, which hands it to the waiting callback. Without WeChat,
 * or when WeChat refuses the request, the callback hears of a failure at once.
 */
class PayManager private constructor(app: Application, wxAppId: String) {
    /**
     * The API object is registered with the app id as soon as it is created, before any request
     * can be sent.
     */
    private val wxApi: IWXAPI = WXAPIFactory.createWXAPI(app, wxAppId, true).also { it.registerApp(wxAppId) }
    private var payCallback: PayCallback? = null
    private var authListener: WxAuthListener? = null

    fun getWxApi(): IWXAPI = wxApi

    /** [payload] is the JSON of the prepay order: appid, partnerid, prepayid, package, noncestr, timestamp, sign. */
    fun pay(activity: Activity, payload: String?, callback: PayCallback) {
        val req = PayReq()
        try {
            // A null payload becomes empty text, which JSONObject rejects, so it lands in the
            // catch as bad order data; missing keys do not throw, since optString gives an empty
            // string for them.
            val json = JSONObject(payload ?: "")
            req.appId = json.optString("appid")
            req.partnerId = json.optString("partnerid")
            req.prepayId = json.optString("prepayid")
            req.packageValue = json.optString("package")
            req.nonceStr = json.optString("noncestr")
            req.timeStamp = json.optString("timestamp")
            req.sign = json.optString("sign")
        } catch (e: Exception) {
            callback.onPayResult(false, "订单数据错误")
            return
        }
        if (!wxApi.isWXAppInstalled) {
            callback.onPayResult(false, "请先安装微信")
            return
        }
        // The callback is stored before sendReq because the answer arrives later through
        // handleResp; when sendReq returns false it is cleared again, so a late answer finds no
        // callback.
        payCallback = callback
        if (!wxApi.sendReq(req)) {
            payCallback = null
            callback.onPayResult(false, "微信支付调起失败")
        }
    }

    fun startAuth(activity: Activity, listener: WxAuthListener) {
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show("请先安装微信")
            listener.onFailed()
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The package name is sent as the request's state value.
        req.state = activity.packageName
        authListener = listener
        if (!wxApi.sendReq(req)) {
            authListener = null
            listener.onFailed()
        }
    }

    /** Shares [bitmap] to a chat (scene 0) or to Moments (scene 1). */
    fun shareImage(bitmap: Bitmap, scene: Int) {
        if (!wxApi.isWXAppInstalled) {
            ToastUtil.show("请先安装微信")
            return
        }
        val message = WXMediaMessage(WXImageObject(bitmap))
        // The thumbnail is 120 px wide and keeps the image's aspect ratio: a 1080×1920 bitmap
        // gives 120×213. coerceAtLeast(1) keeps a zero width from dividing by zero.
        message.setThumbImage(Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.height / bitmap.width.coerceAtLeast(1), true))
        val req = SendMessageToWX.Req()
        req.transaction = "img" + System.currentTimeMillis()
        req.message = message
        // Any scene value other than 1, not just 0, goes to a chat.
        req.scene = if (scene == 1) SendMessageToWX.Req.WXSceneTimeline else SendMessageToWX.Req.WXSceneSession
        if (!wxApi.sendReq(req)) ToastUtil.show("分享失败")
    }

    fun handleResp(resp: BaseResp) {
        LogUtil.log("微信回调：type=${resp.type} errCode=${resp.errCode}")
        when (resp.type) {
            ConstantsAPI.COMMAND_PAY_BY_WX -> {
                // An answer with no waiting callback is only logged. The slot is cleared before
                // the callback is called, so it cannot be answered twice.
                val callback = payCallback ?: return
                payCallback = null
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> callback.onPayResult(true, "支付成功")
                    BaseResp.ErrCode.ERR_USER_CANCEL -> callback.onPayCancel()
                    else -> callback.onPayResult(false, resp.errStr ?: "支付失败")
                }
            }
            ConstantsAPI.COMMAND_SENDAUTH -> {
                val listener = authListener ?: return
                authListener = null
                when (resp.errCode) {
                    // The code is read from the SendAuth.Resp; a response of any other class gives
                    // null.
                    BaseResp.ErrCode.ERR_OK -> listener.onSuccess((resp as? SendAuth.Resp)?.code)
                    BaseResp.ErrCode.ERR_USER_CANCEL -> listener.onCancel()
                    else -> listener.onFailed()
                }
            }
        }
    }

    companion object {
        private var instance: PayManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(app: Application, wxAppId: String): PayManager =
            instance ?: PayManager(app, wxAppId).also { instance = it }
    }
}
