/*
 * Runs the earnings screen: two tab pages for daily bills and invitation rewards, four income
 * totals filled from MyEarningsViewModel, and a delayed banner ad. initView builds the pager and
 * tabs, schedules the banner load on a main-looper Handler 3000 ms later and requests the
 * commissions. The observer set in bindEvent then writes the response into the text views. The
 * banner callbacks record tracking events and hide the container on failure or dismissal, and
 * onPause cancels a banner load that has not run yet.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.ReceiptsAdapter
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.databinding.ActivityMyEarningsBinding
import com.example.advertisinglibrary.fragment.earnings.DailyBillingFragment
import com.example.advertisinglibrary.fragment.earnings.InvitingNewFragment
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class MyEarningsActivity : BaseKtActivity<ActivityMyEarningsBinding, MyEarningsViewModel>(), View.OnClickListener {

    /**
     * Titles are matched to listFragment by position, so the first title labels
     * DailyBillingFragment and the second labels InvitingNewFragment.
     */
    var tabTitle = arrayListOf("日账单", "邀新奖励")
    val listFragment: MutableList<Fragment> = ArrayList()

    /**
     * Bound to the main looper so the delayed banner load runs on the UI thread, where it touches
     * mVDB.flContainer.
     */
    private val bannerHandler = Handler(Looper.getMainLooper())
    /**
     * Kept as a field so onPause can remove exactly the Runnable that was posted; it is assigned
     * in initView before onPause can run.
     */
    private var bannerRunnable: Runnable? = null

    override fun getLayoutId(): Int? {
        return R.layout.activity_my_earnings
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        listFragment.add(DailyBillingFragment.newInstance())
        listFragment.add(InvitingNewFragment.newInstance())
        val mAdapter = ReceiptsAdapter(supportFragmentManager, listFragment, tabTitle)
        mVDB.viewPager.adapter = mAdapter
        mVDB.tabLayout.setupWithViewPager(mVDB.viewPager)

        bannerRunnable = Runnable {
            initBannerAd()
        }
        // The banner load waits 3000 ms rather than starting with the rest of the screen.
        bannerHandler.postDelayed(bannerRunnable!!, 3000)
        mVM.postCommissions()
    }

    override fun bindEvent() {
        super.bindEvent()
        // Only the total revenue gets the "元" suffix; the three breakdown values are shown as
        // plain numbers.
        mVM.postHttpResult.observe(this) {
            mVDB.txtTotalRevenue.text = "${it.total_commissions}元"
            mVDB.txtPromotionIncentive.text = "${it.popularize_awards}"
            mVDB.txtActivitySubsidy.text = "${it.activity_awards}"
            mVDB.txtNewRewards.text = "${it.invite_awards}"
        }
    }

    override fun onClick(view: View) {
        when (view.id){
            R.id.image_return -> {
                onBackPressed()
            }
        }
    }

    /**
     * 初始化 横幅广告
     */
    private fun initBannerAd() {
        // The width is the value stored under "app_screenWidth", or 350 if none is stored, minus
        // 40, so the default gives 310.
        AdManager.loadBannerAd(
            this,
            AdPreferences.getInstance().getInt("app_screenWidth", 350) - 40,
            mVDB.flContainer,
            object : TbManager.h {
                // Records a "show" tracking event and reports position.a() with the banner ad type
                // and this screen's label.
                override fun a(position: a) {
                    BurialPointTracker.track("show")
                    com.example.advertisinglibrary.util.AdManager.reportEcpm(
                        position.a(), AdPostConfig.bannerType,
                        "收益界面Banner"
                    )
                }

                override fun onClicked() {
                }

                // On failure the container is made INVISIBLE, which keeps its layout space instead
                // of collapsing it.
                override fun onFail(s: String) {
                    BurialPointTracker.track("fail")
                    LogUtil.log("banner广告 加载失败：$s")
                    mVDB.flContainer.visibility = View.INVISIBLE
                }

                override fun onDismiss() {
                    mVDB.flContainer.visibility = View.INVISIBLE
                }

            }
        )
    }

    override fun onPause() {
        super.onPause()
        // If the screen pauses within the 3000 ms, the pending banner load is dropped, and nothing
        // here posts it again on resume.
        bannerHandler.removeCallbacks(bannerRunnable!!)
    }
}
