/*
 * Shows the user's wallet: the withdrawable balance and yesterday, today and total income loaded
 * through MyPurseViewModel, with a banner ad underneath. initView starts the withdraw button's
 * pulse animation, loads the banner and fires postPopularizePurse. bindEvent observes that result,
 * the group summary result and errors. The withdraw button opens WithViewCommanderActivity via the
 * group summary request when the cached user is a VIP group member, and WithdrawActivity
 * otherwise; the loading dialog shown for that request is dismissed on either success or error.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.GroupSummaryEntity
import com.example.advertisinglibrary.bean.PopularizePurseEntity
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.databinding.ActivityMyPurseBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.LogUtil
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class MyPurseActivity : BaseKtActivity<ActivityMyPurseBinding, MyPurseViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_my_purse
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB!!.clickListener=this
        GalleryUtil.startPulseAnimation(mVDB!!.imgLjtx)
        // Banner width is the stored app_screenWidth minus 40, in the same units as stored; for
        // example 1080 gives 1040, and an unset value gives 350 - 40 = 310.
        var bannerWidth = AdPreferences.getInstance().getInt("app_screenWidth", 350)-40
        AdManager.loadBannerAd(this, bannerWidth, mVDB!!.flContainer, object : TbManager.h {
            override fun onClicked() {
            }
            override fun a(info: a) {
                BurialPointTracker.report("show")
                // Records the impression with the burial-point tracker and reports it to
                // reportEcpm under the banner type with the wallet banner label.
                com.example.advertisinglibrary.util.AdManager.reportEcpm(info.a(), AdPostConfig.bannerType, "钱包界面Banner")
            }
            override fun onFail(msg: String) {
                BurialPointTracker.report("fail")
                LogUtil.log("banner广告 加载失败：$msg")
                // INVISIBLE hides a failed or dismissed banner while keeping its layout space, so
                // the rest of the screen does not shift.
                mVDB!!.flContainer.visibility= View.INVISIBLE
            }
            override fun onDismiss() {
                mVDB!!.flContainer.visibility= View.INVISIBLE
            }
        })
        // The wallet data arrives asynchronously through postHttpResult, which bindEvent observes.
        mVM.postPopularizePurse()
    }

    override fun bindEvent() {
        super.bindEvent()
        mVM.postHttpResult.observe(this,Observer<PopularizePurseEntity> { popularizePurseEntity ->
            mVDB!!.txtMyWallet.text = "￥" + popularizePurseEntity.withdrawable
            mVDB!!.txtNumber.text = popularizePurseEntity.incomes?.yesterday.toString()
            mVDB!!.txtMakeMoney.text = popularizePurseEntity.incomes?.today.toString()
            mVDB!!.txtWithdrawalMoney.text = popularizePurseEntity.incomes?.total.toString()
        })
        mVM.postGroupSummaryPreView.observe(this, Observer<GroupSummaryEntity> { groupSummaryEntity ->
            dismissDialog()
            //跳转到团长领取提现
            LogUtil.log("团长提现信息：" + groupSummaryEntity)
            // The group summary's withdrawable amount is passed on as a string.
            WithViewCommanderActivity.start(this, groupSummaryEntity.withdrawable.toString())
        })
        // Errors from both requests close the loading dialog and are shown as a toast by
        // ErrorResultUtil.
        mVM.errorResult.observe(this, Observer<ErrorEntity> { errorEntity ->
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(this, errorEntity)
        })

    }

    override fun onClick(v: View) {
        when (v.id) {
            //返回退出
            R.id.image_return ->                 //返回退出
                onBackPressed()
            R.id.img_withdrawal_record -> startActivity(CashRecordActivity::class.java)
            R.id.img_ljtx -> {
                var userData = AdPreferences.getInstance().userData
                // With no cached user data or user, the code falls through to the regular
                // WithdrawActivity.
                if ((userData != null) && userData.user != null) {
                    var user = userData.user
                    if (user!!.isVipGroup) {
                        //是 团长直接跳提现
                        showDialog()
                        mVM.postGroupSummaryPreView()
                        // Returning here keeps VIP group members from also being sent to
                        // WithdrawActivity.
                        return
                    }
                }
                startActivity(WithdrawActivity::class.java)
            }
        }
    }
}
