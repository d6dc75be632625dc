/*
 * Hosts the five-tab home screen and the ad and red-packet flows around it. initView builds the
 * pager and bottom bar. It places a draggable floating button whose progress bar advances one step
 * every 500 ms, and it prepares a repeating interstitial that onResume arms and onPause stops. A
 * tap on the full button, or the "openfd" bus event, fetches GeeTest tokens, adds them as request
 * headers and asks the view model for a reward. That result opens OpenMainRedDialog, whose buttons
 * play a reward video and then either claim the reward or reset the button's progress. Observers
 * in bindEvent turn each view-model result into dialogs and refreshed user data.
 */
package com.example.advertisinglibrary.activity

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.ads.admob.bean.i
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.MyFragmentPagerAdapter
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.AdrewardsEntity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.databinding.ActivityMainBinding
import com.example.advertisinglibrary.dialog.DevErrorDialog
import com.example.advertisinglibrary.dialog.OpenMainRedDialog
import com.example.advertisinglibrary.fragment.HomeFragment
import com.example.advertisinglibrary.fragment.InviteFriendsFragment
import com.example.advertisinglibrary.fragment.MineFragment
import com.example.advertisinglibrary.fragment.RedPacketFragment
import com.example.advertisinglibrary.fragment.RedPacketViewModel
import com.example.advertisinglibrary.fragment.VideoFragment
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.AppManager
import com.example.advertisinglibrary.util.ClipboardUtil
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.ExitUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.util.ViewClickHelper
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tb.mob.TbManager
import com.tb.mob.bean.a
import com.velrator.geetestmodel.GeeTestUtil
import com.yang.http.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Timer
import java.util.TimerTask

class MainActivity : BaseKtActivity<ActivityMainBinding, RedPacketViewModel>(),
    BottomNavigationView.OnNavigationItemSelectedListener {
    /**
     * Pager pages in tab order; the position in this list is the page that
     * onNavigationItemSelected selects.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Drives the floating button's progress. It is replaced each time showMainRedView runs and
     * cancelled in onDestroy.
     */
    private var redTimer: Timer? = null
    /**
     * Set by onRewardVerify; onClose reads it so the reward step runs once per video, whether or
     * not verification arrived.
     */
    var isMainReceiveReward: Boolean = false
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Built by postBannerAd. That must have run before onPause or onResume, because both
     * dereference this field with !!.
     */
    private var bannerRunnable: Runnable? = null
    /**
     * Cleared when a banner fails to load, so the timed runnable stops reloading banners. Only a
     * banner that is shown sets it back to true.
     */
    var loadBannerAd: Boolean = true

    @SuppressLint("RestrictedApi")
    private fun adjustNavigationIcoSize(view: BottomNavigationView) {
        var parent: BottomNavigationMenuView
        parent = view.getChildAt(0) as BottomNavigationMenuView
        var count: Int = parent.childCount
        for (i in 0..<count) {
            var item: View = parent.getChildAt(i).findViewById<View>(R.id.icon)
            var params: ViewGroup.LayoutParams? = item.getLayoutParams()
            var displayMetrics: DisplayMetrics? = this.getResources().getDisplayMetrics()
            params!!.height =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics).toInt()
            params.width =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, displayMetrics).toInt()
            item.setLayoutParams(params)
        }
    }

    /**
     * Only builds the runnable; onResume posts it. A run stops without re-posting when banner ads
     * are disallowed or the debug flag is set. Otherwise it reloads the banner if the last load
     * succeeded, shows an interstitial and re-posts itself after 6000 ms.
     */
    private fun postBannerAd() {
        bannerRunnable = object : Runnable {
            override fun run() {
                if (!AdManager.canShowAd(AdPostConfig.bannerType)) {
                    return
                }
                if (AppSettings.debugFlag) {
                    mainHandler.removeCallbacks(bannerRunnable!!)
                    return
                }
                if (loadBannerAd) {
                    initBannerAd()
                }
                AdManager.showLockScreenAd(this@MainActivity, "主界面定时插屏")
                mainHandler.postDelayed(this, 6000)
            }
        }
    }

    override fun bindEvent() {
        super.bindEvent()
        // A fetched reward stores its coin count in AdPostConfig.count, which the receive observer
        // shows later. The dialog is built once, reused for later rewards and refreshed on each
        // result.
        mVM!!.postAdreWardsResult!!.observe(this, Observer { rewardsResult: AdrewardsEntity? ->
            dismissDialog()

            AdPostConfig.count = rewardsResult!!.coins
            AdPreferences.getInstance().pruneAdPostTypes()
            if (null == openDialog) {
                openDialog =
                    OpenMainRedDialog(this@MainActivity, object : OpenMainRedDialog.MainRedClickCallback {
                        override fun onClose() {
                            AdManager.showLockScreenAd(this@MainActivity, "主界面奖励回调插屏")
                            // Stored in seconds, the same unit that initView uses for this key.
                            var openAdTime: Long =
                                System.currentTimeMillis() / 1000
                            AdPreferences.getInstance().putLong(
                                "main_open_ad_time",
                                openAdTime
                            )
                        }

                        override fun onClaim() {
                            showLoadRewardVideo(0)
                        }

                        override fun onIncreaseReward() {
                            showLoadRewardVideo(1)
                        }
                    })
            }
            openDialog?.refresh()
        })
        // After a claim succeeds, this shows the amount from the last reward result, restarts the
        // button's progress from zero and reloads user info.
        mVM!!.postAdWardsReceiveResult!!.observe(
            this,
            Observer { receiveResult: Any? ->
                dismissDialog()
                showResultDialog(AdPostConfig.count.toString())
                startShowMainRedView()
                mVM!!.postAuthUserInfo()
            })
        mVM!!.errorResult!!.observe(this, Observer { errorEntity: ErrorEntity? ->
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(this@MainActivity, errorEntity!!)
        })
        // The new user is merged into stored user data only when some is already stored.
        // readFragmentRefresh is posted in either case.
        mVM!!.postLoginResult!!.observe(this, Observer { userLoginEntity: UserLoginEntity? ->
            dismissDialog()
            LogUtil.debug("首页，请求用户信息回调 " + userLoginEntity)
            val adPreferences: AdPreferences = AdPreferences.getInstance()
            val userDataEntity: UserDataEntity? = adPreferences.userData
            if (userDataEntity != null) {
                userDataEntity.setUser(userLoginEntity)
                adPreferences.saveUserData(userDataEntity)
            }
            LiveEventBus.get<String>("readFragmentRefresh").post("1")
        })
        LiveEventBus.get<String>("RenewalUserInfo")
            .observe(this@MainActivity, { value: String? ->
                LogUtil.debug("刷新用户信息")
                mVM!!.postAuthUserInfo()
            })
    }

    override fun getLayoutId(): Int? {
        return R.layout.activity_main
    }

    fun initBannerAd() {
        // The stored screen width, or 350 if none is stored, minus 40. For example, a stored 1080
        // gives 1040.
        val bannerWidth: Int =
            AdPreferences.getInstance().getInt("app_screenWidth", 350) - 40
        AdManager.loadBannerAd(
            this,
            bannerWidth,
            mVDB!!.flBanner!!,
            object : TbManager.h {
                // On show, this records the event, reveals the container, reports the eCPM from
                // info and pins the container to the size it measured at that moment.
                override fun a(info: a) {
                    BurialPointTracker.trackBanner("show")
                    loadBannerAd = true
                    mVDB!!.flBanner!!.setVisibility(View.VISIBLE)
                    com.example.advertisinglibrary.util.AdManager.reportEcpm(
                        info.a(),
                        AdPostConfig.bannerType,
                        "主界面Banner"
                    )
                    val params = LinearLayout.LayoutParams(
                        mVDB!!.flBanner!!.getMeasuredWidth(),
                        mVDB!!.flBanner!!.getMeasuredHeight()
                    )
                    mVDB!!.flBanner!!.setLayoutParams(params)
                }

                override fun onClicked() {
                }

                override fun onDismiss() {
                    mVDB!!.flBanner!!.setVisibility(View.GONE)
                }

                override fun onFail(msg: String) {
                    BurialPointTracker.trackBanner("fail")

                    LogUtil.debug("启动banner广告 加载失败：$msg")
                    mVDB!!.flBanner!!.setVisibility(View.GONE)
                    loadBannerAd = false
                }
            })
    }

    override fun initView(save: Bundle?) {
        // With the splash switch on, the home tab is hidden, but page 0 still exists in the pager.
        if (AdConfig.getInstance.isSplashSwitch()) {
            mVDB!!.bvHomeNavigation!!.getMenu().findItem(R.id.menu_home).setVisible(false)
        }
        mVDB!!.bvHomeNavigation!!.setItemIconTintList(null)
        mVDB!!.bvHomeNavigation!!.setOnNavigationItemSelectedListener(this)
        adjustNavigationIcoSize(mVDB!!.bvHomeNavigation!!)
        // Rebuilds the list rather than adding to old pages if initView runs again.
        if (this.fragments == null) {
            this.fragments = ArrayList<Fragment>()
        } else {
            fragments!!.clear()
        }
        fragments!!.add(HomeFragment.create())
        fragments!!.add(RedPacketFragment.create())
        fragments!!.add(VideoFragment.create())
        fragments!!.add(InviteFriendsFragment.create())
        fragments!!.add(MineFragment.newInstance())
        mVDB!!.vpHomePager!!.setAdapter(
            MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments
            )
        )
        // A limit equal to the page count keeps all five pages alive once they are created.
        mVDB!!.vpHomePager!!.setOffscreenPageLimit(fragments!!.size)
        // The listener is already attached, so selecting the red-packet tab also moves the pager
        // to page 1.
        mVDB!!.bvHomeNavigation!!.setSelectedItemId(R.id.menu_read_packet)
        postBannerAd()
        initBannerAd()
        // Stores a time randomDelay + 1 seconds in the past. For example, now 1000000 with a delay
        // of 30 stores 999969.
        val openAdTime: Long =
            System.currentTimeMillis() / 1000 - AppSettings.randomDelay - 1L
        AdPreferences.getInstance().putLong("main_open_ad_time", openAdTime)
        val adPreferences: AdPreferences = AdPreferences.getInstance()
        // Turned off by showLoadRewardVideo while a video plays, and turned back on when the video
        // closes or fails.
        adPreferences.putBoolean("app_lock_screen", true)
        resetDailyCountOnNewDay()
        AdManager.showLockScreenAd(this@MainActivity, "主界面插屏")

        LiveEventBus.get<String>("openfd")
            .observe(this@MainActivity, { value: String? ->
                LogUtil.debug("打开福袋")

                postAdre()
            })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            val button: ConstraintLayout = mVDB!!.floatingButton
            showMainRedView(button)
        }

        if (adPreferences.userData != null) {
            ErrorResultUtil.showBlockedDialog(this)
        }
    }

    /**
     * Resets app_lock_interaction to 0 on the first run, or when the stored millisecond time falls
     * on a different day from now. Both times are passed to ClipboardUtil.isSameDay as strings.
     */
    fun resetDailyCountOnNewDay() {
        var now: Long = System.currentTimeMillis()
        val adPreferences: AdPreferences = AdPreferences.getInstance()
        var spCurrentTime: Long =
            adPreferences.getLong("app_main_time", 0L)
        if (spCurrentTime == 0L) {
            LogUtil.debug("得到结果：spCurrentTime == 0  更新数据")
            adPreferences.putLong("app_main_time", now)
            adPreferences.putInt("app_lock_interaction", 0)
        } else {
            if (!ClipboardUtil.isSameDay(now.toString(), spCurrentTime.toString())) {
                LogUtil.debug("不是同一天 更新数据")
                adPreferences.putLong("app_main_time", now)
                adPreferences.putInt("app_lock_interaction", 0)
            } else {
                LogUtil.debug("得到结果：是同一天 取消更新数据")
            }
        }
    }

    override fun onBackPressed() {
        // When leaving is allowed, the task moves to the back and the app exits 300 ms later;
        // otherwise a hint is shown.
        if (ExitUtil.canExit()) {
            moveTaskToBack(false)
            Handler().postDelayed(Runnable { AppManager.getInstance().exitApp() }, 300)
        } else {
            ToastUtil.show(getString(R.string.home_exit_hint))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops every pending banner run and other callback on this handler. The progress timer
        // posts through its own handlers, so it is cancelled separately.
        mainHandler.removeCallbacksAndMessages(null)
        // The red packet's progress timer would otherwise go on posting to the destroyed screen.
        redTimer?.cancel()
        mVDB!!.bvHomeNavigation!!.setOnNavigationItemSelectedListener(null)
    }

    /**
     * The item-to-page mapping must stay in step with the order of the fragments list in initView.
     */
    public override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == R.id.menu_home) {
            mVDB!!.vpHomePager!!.setCurrentItem(0)
            return true
        } else if (itemId == R.id.menu_read_packet) {
            mVDB!!.vpHomePager!!.setCurrentItem(1)
            return true
        } else if (itemId == R.id.menu_video) {
            mVDB!!.vpHomePager!!.setCurrentItem(2)
            return true
        } else if (itemId == R.id.menu_invite) {
            mVDB!!.vpHomePager!!.setCurrentItem(3)
            return true
        } else if (itemId == R.id.menu_mine) {
            mVDB!!.vpHomePager!!.setCurrentItem(4)
            return true
        }
        return false
    }

    var openDialog: OpenMainRedDialog? = null

    override fun onPause() {
        super.onPause()
        LogUtil.debug("MainActivity  onPause()")

        // Stops the timed banner and interstitial while the screen is not visible.
        mainHandler.removeCallbacks(bannerRunnable!!)
    }

    override fun onResume() {
        super.onResume()
        LogUtil.debug("MainActivity  onResume()")
        // Removing before posting keeps only one pending run, so repeated resumes do not stack the
        // 6000 ms cycle.
        mainHandler.removeCallbacks(bannerRunnable!!)
        mainHandler.postDelayed(bannerRunnable!!, 6000)

        // User info is reloaded on every resume; postLoginResult handles the answer.
        mVM!!.postAuthUserInfo()
    }

    /**
     * The loading dialog shown here is dismissed by whichever result or error observer fires. The
     * token is fetched from an IO context, and the request is made back on the main thread.
     * Headers are added only when gt is non-empty, but postAdreWards runs either way.
     */
    fun postAdre() {
        showDialog()

        lifecycleScope.launch(Dispatchers.Main) {
            // 将getGeeTK操作放到IO线程执行
            withContext(Dispatchers.IO) {
                GeeTestUtil.fetchGeeToken(this@MainActivity) { gwT, gwC ->
                    // 获取到geeTK后
                    GeeTestUtil.submitReceipt(this@MainActivity) { gt, ts ->
                        // 回到主线程，确保UI更新或网络请求等操作在正确的上下文中执行
                        lifecycleScope.launch {
                            withContext(Dispatchers.Main) {
                                if (gt.isNotEmpty()) {
                                    // 更新请求头
                                    RetrofitClient.addDefaultHeader("W-RTK", gt)
                                    RetrofitClient.addDefaultHeader("W-RGT", ts)
                                }
                                mVM!!.postAdreWards()
                            }
                        }
                    }
                }
            }
        }
    }

    var positionBean: a? = null
    private var progressNumber = 0
    /**
     * type 1 is the increase-reward path and only restarts the button's progress. Any other type
     * posts the claim and reports the scene. The lock-screen flag stays off while the video plays.
     */
    fun showLoadRewardVideo(type: Int) {
        AdPreferences.getInstance().putBoolean(
            "app_lock_screen",
            false
        )
        isMainReceiveReward = false
        AdManager.loadRewardVideoAd(
            this,
            "media_extra",
            TbManager.Orientation.VIDEO_VERTICAL,
            object : TbManager.l {
                // Keeps the exposure info so that onRewardVerify can report its eCPM.
                override fun c(posId: String?, rate: a?) {
                    LogUtil.debug("加载激励视频 onExposure：值： ${rate?.a()}")
                    positionBean = rate
                }

                override fun onClick() {
                }

                override fun onClose() {
                    BurialPointTracker.trackRewardVideo("show")

                    LogUtil.debug("激励视频  onClose()")

                    // When the video closes without a verify callback, the same type-based step
                    // runs here instead, so it happens once either way.
                    if (isMainReceiveReward == false) {
                        if (1 == type) {
                            startShowMainRedView()
                        } else {
                            VolcanoManager.getInstance().reportScene(
                                "获利行为"
                            )
                            mVM!!.postAdreWardsReceive()
                        }
                    }
                    AdPreferences.getInstance().putBoolean(
                        "app_lock_screen",
                        true
                    )
                }

                override fun onFail(msg: String?) {
                    if (null != msg) ToastUtil.show(msg)
                    BurialPointTracker.trackRewardVideo("fail")

                    // The flag is restored on failure too, so a failed load does not leave it off.
                    AdPreferences.getInstance().putBoolean(
                        "app_lock_screen",
                        true
                    )
                }

                override fun onRewardVerify() {
                    isMainReceiveReward = true
                    if (1 == type) {
                        startShowMainRedView()
                    } else {
                        VolcanoManager.getInstance().reportScene(
                            "获利行为"
                        )
                        mVM!!.postAdreWardsReceive()
                    }
                    val bean = positionBean
                    LogUtil.debug("加载激励视频 onRewardVerify： 值：${bean?.a()}")

                    // eCPM is reported only when an exposure callback has already stored the info.
                    if (bean != null) {
                        com.example.advertisinglibrary.util.AdManager.reportEcpm(
                            bean.a(),
                            AdPostConfig.stimulateType,
                            "主界面激励视频"
                        )
                    }
                }

                override fun a(
                    adLoadFail: i,
                ) {
                }

                override fun b(num: Int?, msg: String?) {
                }

                override fun onSkippedVideo() {
                }
            })
    }

    var devErrorDialog: DevErrorDialog? = null

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun showMainRedView(view: View) {
        try {
            view.setVisibility(View.VISIBLE)
            val preferences = AdPreferences.getInstance()
            var paramsX = preferences.getInt(
                "main_activity_kf_params_x", 0
            )
            var paramsY =  preferences.getInt(
                "main_activity_kf_params_y",
                0
            )

            if (paramsX == 0) {
                paramsX = 10
                view.x = 10f
                preferences.putInt(
                    "main_activity_kf_params_x", 10
                )
            }
            if (paramsY == 0) {
                paramsY = 600
                preferences.putInt(
                    "main_activity_kf_params_y",
                    600
                )
            }
            LogUtil.debug("当前进度：paramsX = $paramsX   paramsY = $paramsY")
            view.x = paramsX.toFloat()
            view.y = paramsY.toFloat()
            // 取消并清空之前的任务
            if (redTimer != null) {
                redTimer!!.cancel()
                redTimer = null
            }

            // Each tick posts to the main thread. If the bar already reads 100, it shows the prize
            // and cancels the timer; otherwise it hides the prize. It then adds one, capped at
            // 100. From 0 the bar reaches 100 after 100 ticks, about 50 s.
            redTimer = Timer()
            // 开启定时任务，每500毫秒推进一次进度，满100时停止
            redTimer!!.schedule(object : TimerTask() {
                override fun run() {
                    val handler = Handler(Looper.getMainLooper())
                    handler.post {
                        if (mVDB!!.progressView.progress == 100) {
                            mVDB!!.imgClickPrize.visibility = View.VISIBLE
                            // Cancels whichever timer the field holds at that moment.
                            redTimer?.cancel()
                        } else {
                            mVDB!!.imgClickPrize.visibility = View.INVISIBLE
                        }
                        progressNumber++
                        if (progressNumber > 100) {
                            progressNumber = 100
                        }
                        mVDB!!.progressView.progress = progressNumber
                    }
                }
            }, 0, 500)
            // Sets the prize image at once so it matches the bar before the first tick lands.
            if (mVDB!!.progressView.progress == 100) {
                mVDB!!.imgClickPrize.visibility = View.VISIBLE
            } else {
                mVDB!!.imgClickPrize.visibility = View.INVISIBLE
            }
            // The drag listener consumes every touch, so a tap reaches the click action below only
            // through DragTouchListener's forwarded call.
            view.setOnTouchListener(DragTouchListener(view))
            ViewClickHelper.setOnNotQuickClick(view) {
                // Only a full bar starts the reward request; otherwise a "reward preparing" toast
                // is shown.
                if (mVDB!!.progressView.progress == 100) {
                    postAdre()
                } else {
                    ToastUtil.show("奖励准备中")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Resets the counter and bar to 0 and sets the button up again, so the prize must be earned
     * again. This runs after a claim and after an increase-reward video.
     */
    fun startShowMainRedView() {
        progressNumber = 0
        mVDB!!.progressView.progress = progressNumber
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            val button: ConstraintLayout = mVDB!!.floatingButton
            showMainRedView(button)
        }
    }
}
