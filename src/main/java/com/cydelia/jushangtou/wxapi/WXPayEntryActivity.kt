/*
 * Receives the WeChat SDK callback after a payment. onCreate hands the launching intent to the
 * PayManager's API object with this activity as the handler, and the SDK then calls onReq or
 * onResp. Either callback closes the activity, so this screen lasts for only one callback.
 */
package com.cydelia.jushangtou.wxapi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.AdLibApplication
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.wxapi.PayManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * @Description 微信支付结果页面
 */
class WXPayEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private val TAG = "WXPayEntryActivity"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PayManager.getInstance(AdLibApplication.getInstance(),AdConfig.token).getWxApi().handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
        finish()
    }

    override fun onResp(baseResp: BaseResp) {
        LogUtil.log("登录回调：weChatCallBack() getType =" + baseResp.type + "  errStr =" + baseResp.errStr + " transaction =" + baseResp.transaction + "   ")
        // Handling the result is left to PayManager; this screen only relays it.
        PayManager.getInstance(AdLibApplication.getInstance(),AdConfig.token).handleResp(baseResp)
        finish()
    }

}
