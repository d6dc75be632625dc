/*
 * Runs the launch screen: it asks for consent to the agreement and privacy policy, fetches ad and
 * app settings from the server, starts the ad SDK and shows a splash ad, then opens the login or
 * main screen. The view model's requests are chained through the LiveData observers registered in
 * initView, each reply triggering the next request or step. Settling the settings reply and
 * settling the splash ad each add one to goMainResult, and its observer navigates at 2. A
 * CountDownTimer bounds the splash ad wait, and initVolcano adds the token returned by a device
 * SDK as a default HTTP header.
 */
package com.cydelia.jushangtou.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import com.cydelia.jushangtou.VideoAdApplication
import com.cydelia.jushangtou.databinding.ActivitySplashBinding
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.config.UMLinkHelper
import com.example.advertisinglibrary.dialog.BaseDialog
import com.example.advertisinglibrary.dialog.ConfirmDialog
import com.example.advertisinglibrary.dialog.OnDialogClickListener
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.AppManager
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.Logger
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.volcano.VolcanoInterface
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.guokun.darenzhushou.R
import com.velrator.geetestmodel.GeeTestUtil
import com.velrator.volcanomodel.VolcanoModel
import com.tb.mob.TbManager
import com.tb.mob.utils.b
import com.umeng.umlink.MobclickLink
import com.yang.http.RetrofitClient

class SplashActivity : BaseMVVMActivity<ActivitySplashBinding, SplashViewModel>() {

    private var mTimer: CountDownTimer? = null

    var baseDialog: BaseDialog? = null

    var appID = "YOUR_VOLCANO_APP_ID"
    var licenseStr = "YOUR_VOLCANO_LICENSE"
    var channel = "huawei"

    /**
     * Adapts VolcanoInterface to the static VolcanoModel calls, so VolcanoManager can forward init
     * and scene reports without depending on VolcanoModel directly.
     */
    class VolcanoSdkBridge : VolcanoInterface {
        override fun init(context: Context, appid: String, license: String, chan: String, callback: (String) -> Unit) {
            VolcanoModel.init(context, appid, license, chan, callback)
        }

        override fun reportScene(sceneName: String) {
            VolcanoModel.reportScene(sceneName)
        }
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_splash
    }

    /**
     * setFirstInit(true) is only stored in onConfirm below, so a true flag means consent was
     * already given and startup runs at once; otherwise the consent dialog runs the same four
     * steps after the user agrees.
     */
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (AdPreferences.getInstance().isFirstInit) {
            showDialog()
            mVM.postAdModelConfigs()
            MobclickLink.getInstallParams(this, UMLinkHelper.createLinkListener(this))
            initVolcano()
        } else {
            showFirstDialog()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        hideNavigationBar()
        // Reset to 0 before observing; every later increment reads value!! and relies on this
        // non-null start.
        mVM.goMainResult.value = 0
        mVM.goMainResult.observe(this, Observer {
            // The observer runs on every change; the navigation starts once, when the count
            // reaches 2, and a late third count opens nothing more.
            if (it == 2) {
                // In lock mode the activity records app_lock_screen and just closes instead of
                // opening another screen.
                if (VideoAdApplication.application.needLock) {
                    VideoAdApplication.application.needLock = false
                    AdPreferences.getInstance().putBoolean("app_lock_screen", true)
                    finish()
                } else {
                    if (!AdPreferences.getInstance().getBoolean("app_user_login", false)) {
                        Handler().postDelayed({
                            startActivity(LoginActivity::class.java)
                            finish()
                        }, 1000)
                    } else {
                        Handler().postDelayed({
                            startActivity(MainActivity::class.java)
                            finish()
                        }, 1000)
                    }
                }
            }
        })
        // Any request error hides the loading dialog and shows a toast chosen by the error code;
        // the counter is not advanced here.
        mVM.errorResult.observe(this, Observer {
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(
                    this, it)
        })
        // Counts as the first of the two steps before navigation; the agreement and privacy URLs
        // saved here are the ones the consent dialog's links open.
        mVM.postHttpResult.observe(this, Observer {

            AdPreferences.getInstance().saveSettingEntity(it)

            mVM.goMainResult.value = mVM.goMainResult.value!! + 1
            it.agreement?.let { url -> AppSettings.agreementUrl = url }
            it.privicy?.let { url -> AppSettings.privacyUrl = url }
            AdConfig.getInstance.setAdSwitch(it.is_volc_enabled.toString())
            AdConfig.getInstance.setAutoSwitch(it.is_risked_enabled.toString())
            // agreementFlag is cleared before the checks, so the version check runs at most once
            // while the flag stays false. If any check fails, the observer returns before initAD,
            // so no splash outcome adds to the counter and the count stays below 2.
            if (AppSettings.agreementFlag) {
                AppSettings.agreementFlag = false
                if (it.app_version.isNullOrEmpty()) {
                    ToastUtil.show("获取服务器版本失败，请重新启动")
                    return@Observer
                }
                if (it.invites == null) {
                    ToastUtil.show("获取服务器版本失败，请重新启动")
                    return@Observer
                }
                if (it.invites!!.downUrl.isNullOrEmpty()) {
                    ToastUtil.show("获取服务器版本失败，请重新启动")
                    return@Observer
                }
                // Any server app_code other than 138 shows the update dialog and skips initAD.
                if (138 != it.app_code) {
                    showVersionUpdateDialog(this, it.app_version.toString(), it.invites!!)
                    return@Observer
                }
            }
            initAD()
        })
        mVM.postAdSettingResult.observe(this, Observer {
            dismissDialog()
            // The ad setting reply is stored only while the banner switch is off.
            if (!AdConfig.getInstance.isBannerSwitch()){
                AdPreferences.getInstance().saveAdSetting(it)
            }
            val adSetting = AdManager.instance.findAdSetting(AdPostConfig.interruptType)
            adSetting?.let {
                val adtype = it.adtype
                if (adtype != null) {
                    Logger.log("插屏数据： $adtype")
                    // lowest_interval!! or highest_interval!! throwing on null, or toInt failing,
                    // lands in the catch, which resets both bounds. For example, lowest "10" with
                    // highest null first sets minDelay to 10, then the catch sets 25 and 40.
                    try {
                        AppSettings.minDelay = adtype.lowest_interval!!.toInt()
                        AppSettings.maxDelay = adtype.highest_interval!!.toInt()
                    } catch (e: Exception) {
                        AppSettings.minDelay = 25
                        AppSettings.maxDelay = 40
                    }
                }
            }
            //锁屏时不再请求广告类型列表
            if (VideoAdApplication.application.needLock) {
                // In lock mode the settings reply counts as the first step and the splash ad
                // supplies the second, skipping the ad type and app setting requests.
                mVM.goMainResult.value = mVM.goMainResult.value!! + 1
                Handler().postDelayed({
                    loadSplashAD()
                }, 1000)
            } else {
                mVM.postAdTypesList()
            }
        })
        // The ad types are stored before postAppSetting is sent, so they are in place before the
        // later steps run.
        mVM.postAdTypesResult.observe(this, Observer {
            com.example.advertisinglibrary.util.AdManager.setAdTypes(it)
            mVM.postAppSetting()
        })
    }

    private fun initAD() {
        b.a(this)
        //初始化广告加载
        Logger.log("初始化广告加载： init——AD")

        // A failed SDK init still adds one to the counter, so navigation proceeds without a splash
        // ad. On success the ad loads after a one second delay, and the counter advances only
        // through loadSplashAD's callbacks.
        AdManager.instance.initAdvertisement(this, object : TbManager.k {
            override fun a() {
                Logger.log("SplashActivity 初始化广告加载：onDpSuccess ！！！！")
            }

            override fun onFail(msg: String?) {
                Logger.log("SplashActivity 初始化广告加载失败：$msg")
                mVM.goMainResult.value = mVM.goMainResult.value!! + 1
                BurialPointTracker.trackAdInit("fail")
            }

            override fun onSuccess() {
                AdManager.adInitialized = true
                BurialPointTracker.trackAdInit("show")
                Logger.log("SplashActivity 初始化广告加载：成功！！！！")
                Handler().postDelayed({
                    loadSplashAD()
                }, 1000)
            }
        })
    }

    /**
     * Links that reopen the running activity go through the same link listener used for the
     * install parameters in initData.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        MobclickLink.handleUMLinkURI(this, intent.data, UMLinkHelper.createLinkListener(this))
    }

    private fun showFirstDialog() {
        val content =
            "    请你务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。\n" +
                    "　你可阅读《用户协议》和《隐私政策》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务"
        // The span offsets are fixed character positions in content, so editing the text above
        // shifts which characters become clickable.
        val styledContent = SpannableString(content)
        styledContent.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.launch(
                    this@SplashActivity, "用户协议",
                    AppSettings.agreementUrl
                )
            }

            // Context.getColor(int) needs API 23, hence the annotation.
            @RequiresApi(Build.VERSION_CODES.M)
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(getColor(R.color.colorButtonDefault));
            }
        }, 92, 96, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        styledContent.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                WebViewActivity.launch(
                    this@SplashActivity,
                    "隐私政策",
                    AppSettings.privacyUrl
                )
            }

            @RequiresApi(Build.VERSION_CODES.M)
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.setColor(getColor(R.color.colorButtonDefault));
            }
        }, 99, 103, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        baseDialog = ConfirmDialog(this)
            .setMessage(styledContent)
            .setLinkClickable(true)
            .setCancelable(false)
            .setListener(object : OnDialogClickListener {
                // Declining closes the whole app; the dialog is not cancelable, so agreeing or
                // declining are the only ways out.
                override fun onCancel(dialog: BaseDialog) {
                    dialog.dismiss()
                    AppManager.getInstance().exitApp()
                }

                override fun onConfirm(dialog: BaseDialog) {
                    dialog.dismiss()
                    AdPreferences.getInstance().setFirstInit(true)
                    //友盟统计没有点击同意不初始化
                    showDialog()
                    mVM.postAdModelConfigs()
                    MobclickLink.getInstallParams(this@SplashActivity, UMLinkHelper.createLinkListener(this@SplashActivity))
                    initVolcano()

                }
            }).show()
    }

    /**
     * 启动计时器
     */
    private fun startTimer() {
        cancelTimer()
        // Five seconds in total; onTick fires each second but does nothing, and only onFinish
        // matters. Calling cancelTimer first keeps a single timeout running when loadSplashAD is
        // called again.
        mTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {

            }

            override fun onFinish() {
                Logger.log("开屏广告：加载超时")
                ToastUtil.show("加载广告失败")
                // A timeout adds to the counter in place of the ad callbacks, so navigation does
                // not hang on a splash ad that never responds.
                mVM.goMainResult.value = mVM.goMainResult.value!! + 1

                BurialPointTracker.trackSplashAd("fail")
            }
        }.start()
    }

    /**
     * 取消计时器
     */
    private fun cancelTimer() {
        // Safe to call when no timer exists; clearing the field also lets startTimer create a new
        // one.
        if (null != mTimer) {
            mTimer!!.cancel()
        }
        mTimer = null
    }

    fun loadSplashAD() {
        // The open time is stored in seconds, not milliseconds.
        AdPreferences.getInstance().saveStreamOpenTime(System.currentTimeMillis() / 1000)
        Logger.log("开屏广告加载：启动开屏广告 ")
        startTimer()

        // The splash ad is shown inside mVDB.llSplash.
        AdManager.instance.loadSplashAd(
            this@SplashActivity, mVDB.llSplash,
            object : TbManager.m {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onDismiss() {
                    BurialPointTracker.trackSplashAd("show")
                    Logger.log("开屏广告关闭：onDismiss ")
                    mVM.goMainResult.value = mVM.goMainResult.value!! + 1
                }

                override fun onClicked() {

                }

                // Receiving ecpm or a failure stops the timeout, so from here only onDismiss or
                // onFail adds the count.
                override fun a(position: com.tb.mob.bean.a) {
                    cancelTimer()
                    Logger.log("开屏广告： ecpm == ${position.a()}")
                    com.example.advertisinglibrary.util.AdManager.reportEcpm(position.a(), AdPostConfig.openSceneType, "开屏广告")
                }

                // A failure counts the same as a dismissal, so navigation still goes ahead.
                override fun onFail(msg: String) {
                    Logger.log("开屏广告加载失败：$msg")
                    cancelTimer()
                    BurialPointTracker.trackSplashAd("fail")
                    mVM.goMainResult.value = mVM.goMainResult.value!! + 1
                }
            })
    }

    fun initVolcano() {
        try {
            // The bridge must be set before init so the manager has an implementation to forward
            // the call to.
            VolcanoManager.getInstance().setVolcanoInterface(VolcanoSdkBridge())
            VolcanoManager.getInstance().init(applicationContext, appID, licenseStr, channel) {
                // The string the SDK returns is added as the W-DEV-TOKEN header to every later
                // RetrofitClient request.
                RetrofitClient.addDefaultHeader("W-DEV-TOKEN", it)
            }
            // isAutoSwitch is read at this moment, which can be before the settings observer calls
            // setAutoSwitch.
            GeeTestUtil.init(
                this,
                "YOUR_GEETEST_ID",
                "YOUR_GEETEST_KEY",
                false,
                AdConfig.getInstance.isAutoSwitch()
            )
        } catch (e: Exception) {

        }
    }
}
