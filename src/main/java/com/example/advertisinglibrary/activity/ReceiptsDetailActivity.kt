/*
 * Shows the income and withdrawal detail screen: two fragments sit in a ViewPager with tabs titled
 * from tabTitle, and the starting page comes from the Intent extra that start writes. Three
 * seconds after setup, a banner ad is loaded into flContainer, and onPause cancels that pending
 * load. The banner callbacks record tracking events, report the ad value, and hide the container
 * when the ad is dismissed or fails.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.ReceiptsAdapter
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.databinding.ActivityReceiptsDetailBinding
import com.example.advertisinglibrary.fragment.IncomeFragment
import com.example.advertisinglibrary.fragment.WithdrawFragment
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AdManager
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.tb.mob.TbManager

class ReceiptsDetailActivity : BaseKtActivity<ActivityReceiptsDetailBinding, HttpViewModel>() {

    /**
     * Passed to ReceiptsAdapter along with listFragment, which initView fills in the same order:
     * income first, then withdrawal.
     */
    var tabTitle = arrayListOf("收入", "提现")
    val listFragment = mutableListOf<Fragment>()
    /**
     * Kept so that onPause can remove the same Runnable that initView posted.
     */
    private var bannerRunnable: Runnable? = null
    private val bannerHandler = Handler(Looper.getMainLooper())


    override fun getLayoutId(): Int? {
        return R.layout.activity_receipts_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.topTitle.txtTopTitle.text = "收支明细"
        mVDB.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))

        // 创建 Fragment 实例
        val incomeFragment = IncomeFragment.create()
        val withdrawFragment = WithdrawFragment.create()

        listFragment.add(incomeFragment)
        listFragment.add(withdrawFragment)

        val payAdapter = ReceiptsAdapter(supportFragmentManager, listFragment, tabTitle)

        mVDB.viewPager.adapter = payAdapter

        mVDB.tabLayout.setupWithViewPager(mVDB.viewPager)

        // 从 Intent 中获取 ViewPager 索引
        val index = intent.getIntExtra("viewPageIndex", 0)
        // For example, start(activity, 1) stores 1, so the withdrawal fragment (added second)
        // opens first; with no extra, the default 0 opens income.
        mVDB.viewPager.currentItem = index

        // 广告
        bannerRunnable = Runnable { initBannerAd() }
        // The Runnable is stored before posting so it can be cancelled if the user leaves before
        // the 3000 ms delay ends.
        bannerHandler.postDelayed(bannerRunnable!!, 3000)

    }

    /**
     * The width passed is the stored app_screenWidth minus 40, or 310 (350 − 40) when nothing is
     * stored.
     */
    private fun initBannerAd() {
        //banner类型广告
        com.example.advertisinglibrary.advertisement.AdManager.instance.loadBannerAd(this, AdPreferences.getInstance().getInt("app_screenWidth", 350) - 40,
            mVDB.flContainer,
            object : TbManager.h {
                // Records a show event and reports position.a() under the banner type with this
                // screen's label.
                override fun a(position: com.tb.mob.bean.a) {
                    BurialPointTracker.trackEvent("show")
                    AdManager.reportEcpm(
                        position.a(),
                        AdPostConfig.bannerType,
                        "收支明细Banner"
                    )
                }

                override fun onClicked() {

                }

                override fun onDismiss() {
                    // INVISIBLE hides the banner but keeps its space in the layout, which GONE
                    // would not.
                    mVDB.flContainer.visibility = View.INVISIBLE
                }

                override fun onFail(s: String) {
                    BurialPointTracker.trackEvent("fail")
                    LogUtil.log("banner广告 加载失败：${s}")
                    mVDB.flContainer.visibility = View.INVISIBLE
                }
            })
    }


    override fun onPause() {
        super.onPause()
        // Cancels the delayed banner load only if it has not run yet; a load that has already
        // started is not affected.
        bannerHandler.removeCallbacks(bannerRunnable!!)
    }

    companion object {

        /**
         * Callers pick the opening tab: 0 for income, 1 for withdrawal.
         */
        fun start(activity: Activity, index: Int) {
            val intent = Intent(activity, ReceiptsDetailActivity::class.java)
            intent.putExtra("viewPageIndex", index)
            activity.startActivity(intent)
        }
    }

}
