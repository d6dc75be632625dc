/*
 * Shows a login screen where the user must tick an agreement checkbox, then logs in through WeChat
 * authorization or a device-identifier "uuid" path, chosen by AdConfig's video switch. Both paths
 * go through postLogin, which passes a GeeTest human check before asking the view model to log in
 * with the device id. The view model answers through two results observed in initView. An error
 * closes the progress dialog and shows a toast, while success stores the user data, installs
 * default request headers and opens MainActivity. The ischeck flag is state shared between the
 * checkbox toggle and the login buttons.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.databinding.ActivityLoginBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ClipboardUtil
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.example.advertisinglibrary.wxapi.PayManager
import com.example.advertisinglibrary.wxapi.WxAuthListener
import com.velrator.devicelibrary.utils.DeviceUtils
import com.velrator.geetestmodel.GeeTestUtil
import com.yang.http.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LoginActivity : BaseMVVMActivity<ActivityLoginBinding, LoginViewModel>(), View.OnClickListener {
    /**是否勾选隐私政策和用户协议*/
    var ischeck = false

    override fun getLayoutId(): Int? {
        return R.layout.activity_login
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Hands this activity to the binding as its click listener, so clicks wired in the layout
        // reach the single when block in onClick.
        mVDB.clickListener = this
        //设置隐私政策和用户协议文字
        setAgreementText()
        //错误信息返回
        mVM.getErrorResult().observe(this@LoginActivity) { entity: ErrorEntity ->
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(this@LoginActivity, entity)
            LogUtil.log("登录失败：$entity")
        }
        //获取登录信息
        mVM.getPostHttpResult().observe(this@LoginActivity) { entity: UserDataEntity ->
            //本地保存登录的信息
            AdPreferences.getInstance().saveUserData(entity)
            //记录是否登录
            AdPreferences.getInstance().putBoolean("app_user_login", true)
            //清除请缓存
            val token = entity.access_token
            // Headers are replaced only when the response carries a token; without one the user is
            // still marked as logged in and navigates on, keeping whatever headers were set
            // before.
            if (token != null) {
                RetrofitClient.clearCache()
                RetrofitClient.addDefaultHeader("Authorization", "Bearer $token")
                RetrofitClient.addDefaultHeader("APPCODE", AdConfig.getInstance.getAdTypeValue().toString())
            }
            //登录成功
            BurialPointTracker.track("socical_wx")
            dismissDialog()
            ToastUtil.show("登录成功")
            // onBackPressed is used here to leave the login screen once MainActivity has been
            // started.
            startActivity(MainActivity::class.java)
            onBackPressed()
        }

        // Exactly one of the two login controls is shown. The same switch is read again at click
        // time to pick the path, so a true switch shows btnLogin and a click on it starts WeChat
        // authorization.
        var isVideoSwitch = AdConfig.getInstance.isVideoSwitch()
        if (isVideoSwitch) {
            mVDB.btnLogin.visibility = View.VISIBLE
            mVDB.tvOneKeyLogin.visibility = View.GONE
        } else {
            mVDB.btnLogin.visibility = View.GONE
            mVDB.tvOneKeyLogin.visibility = View.VISIBLE
        }
    }

    /**
     * 设置隐私政策和用户协议文字
     * */
    private fun setAgreementText() {
        // The span offsets below are tied to this exact text. The first span covers characters 11
        // to 15, and the second runs from index 19, the second opening bracket, to the end, index
        // 25. Editing the wording means recounting them.
        val spannableString = SpannableString("我已阅读并同意我们的《隐私政策》\n以及《用户协议》")
        //隐私政策
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtil.log("隐私政策")
                WebViewActivity.launch(this@LoginActivity, "隐私政策", AppSettings.privacyUrl)
            }

            // super applies the default link color and underline first, and the next two lines
            // override both.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.color_ea582a)
                ds.isUnderlineText = false
            }
        }, 11, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        //用户协议
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                LogUtil.log("用户协议")
                WebViewActivity.launch(this@LoginActivity, "用户协议", AppSettings.agreementUrl)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = getColor(R.color.color_ea582a)
                ds.isUnderlineText = false
            }
        }, 19, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        //重新赋值
        mVDB.txtAgreement.text = spannableString
        //设置开启点击
        mVDB.txtAgreement.movementMethod = LinkMovementMethod.getInstance()
        //获取版本号
        mVDB.tvVersion.text = ClipboardUtil.getVersionName(this)
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_agreement -> {
                //隐私政策和用户协议
                ischeck = !ischeck
                // The icon mirrors ischeck, and the login branch reads that flag.
                if (ischeck) {
                    mVDB.imgAgreement.setImageResource(R.drawable.icon_check_true)
                } else {
                    mVDB.imgAgreement.setImageResource(R.drawable.icon_check_false)
                }
            }
            R.id.btn_login, R.id.tv_one_key_login -> {
                //直接登录和一键登录
                if (!ischeck) {
                    // Login is refused until the agreement box is ticked, and no dialog or request
                    // is started.
                    ToastUtil.show("请勾选上方的隐私政策和用户协议")
                    return
                }
                val adConfig = AdConfig.getInstance
                // A true video switch means WeChat authorization, whose code is sent with driver
                // "wechat". Otherwise an empty code is sent with driver "uuid".
                if (adConfig.isVideoSwitch()) {
                    //微信授权
                    PayManager.getInstance(application, AdConfig.token).startAuth(this, object : WxAuthListener {
                        override fun onCancel() {
                            dismissDialog()
                            ToastUtil.show("您已取消登录")
                        }

                        override fun onFailed() {
                            dismissDialog()
                            ToastUtil.show("微信登录授权失败")
                        }

                        // A null code starts no login request and shows no message.
                        override fun onSuccess(code: String?) {
                            code?.let {
                                //登录
                                postLogin(it, "wechat")
                            }
                        }
                    })
                } else {
                    //uuid登录
                    showDialog()
                    postLogin("", "uuid")
                }
            }
        }
    }

    /**登录获取信息*/
    fun postLogin(wxCode: String, driver: String) {
        showDialog()
        VolcanoManager.getInstance().reportScene("登录")
        // The GeeTest calls are started from the IO dispatcher. The inner callback switches back
        // to the main dispatcher before headers are set and the view model is called.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(Dispatchers.IO) {
                //人机验证通过后设置请求头并登录
                GeeTestUtil.fetchGeeToken(this@LoginActivity) { _, _ ->
                    GeeTestUtil.submitReceipt(this@LoginActivity) { token, time ->
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                // An empty verification token still lets the login go ahead, just
                                // without the W-RTK and W-RGT headers.
                                if (token.isNotEmpty()) {
                                    RetrofitClient.addDefaultHeader("W-RTK", token)
                                    RetrofitClient.addDefaultHeader("W-RGT", time)
                                }
                                // The device identifier sent as udid comes from DeviceUtils, for
                                // both the WeChat and the uuid path.
                                val udid = DeviceUtils.getSDDeviceTxt()
                                mVM.postOauthLogin(udid, wxCode, driver)
                            }
                        }
                    }
                }
            }
        }
    }

}
