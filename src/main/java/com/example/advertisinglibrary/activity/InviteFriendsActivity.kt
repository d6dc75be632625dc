/*
 * Shows the user's invite count, earnings and withdrawable amount, a reward task list, and a
 * button that fetches an invite link and opens GoInviteActivity with it. initView registers
 * observers on the view model's results before any request is made, then fills the task list and
 * shows an interstitial ad. Earnings are requested again on every onResume, so the figures refresh
 * whenever the screen comes back. The invite request shows a dialog, and both the success observer
 * and the error observer dismiss it.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.RewardTaskAdapter
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.databinding.ActivityInviteFriendsBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil

class InviteFriendsActivity :
    BaseKtActivity<ActivityInviteFriendsBinding, InviteFriendsViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_invite_friends
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.clickListener = this
        mVM.errorResult.observe(this) { errorResult ->
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(this@InviteFriendsActivity, errorResult)
        }
        mVM.postHttpResult.observe(this) { userInviteCodeResult ->
            dismissDialog()
            // A null or empty share_link counts as failure, so GoInviteActivity never starts with
            // a blank link.
            if (userInviteCodeResult.share_link.isNullOrEmpty()) {
                ToastUtil.show("邀请失败")
                return@observe
            }
            // The app id is appended as a cid parameter joined with '&'.
            GoInviteActivity.launch(
                this@InviteFriendsActivity,
                userInviteCodeResult.share_link + "&cid=${AdConfig.appId}"
            )
        }
        mVM.postUserEarningsResult.observe(this) { postUserEarningsResult ->
            mVDB.txtNumber.text = postUserEarningsResult.invites.toString()
            mVDB.txtMakeMoney.text = postUserEarningsResult.earnings.toString()
            mVDB.txtWithdrawalMoney.text = postUserEarningsResult.withdrawable.toString()
        }
        initRecyclerViewData()
        mVDB.tv2.requestFocus()
        AdManager.instance.showLockScreenAd(this@InviteFriendsActivity, "邀请好友界面插屏")
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.image_return -> onBackPressed()
            R.id.tv_invite -> {
                // The dialog stays up until postHttpResult or errorResult emits.
                showDialog()
                mVM.postUserInviteCode()
            }
            // This branch does nothing.
            R.id.txt_invite_detail -> {}
            R.id.txt_withdrawal -> startActivity(WithdrawActivity::class.java)
        }

    }

    override fun onResume() {
        super.onResume()
        // Running on every resume also covers the first display, since onResume follows initView.
        mVM.postUserEarnings()
    }

    /**
     *  初始化奖励任务列表样式
     */
    private fun initRecyclerViewData() {
        // The list must be filled first, because the adapter and the visibility check read it
        // right after.
        mVM.initRewardTaskList()
        mVDB.rvRewardTask.let { rv ->
            rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            LogUtil.log("邀请数据L：${mVM.rewardTaskList.size}")
            rv.adapter = RewardTaskAdapter(this, mVM.rewardTaskList)
            // The card is hidden when the list is null or empty.
            if (mVM.rewardTaskList.isNullOrEmpty()) mVDB.cardViewRewardTask.visibility = View.GONE else mVDB.cardViewRewardTask.visibility = View.VISIBLE
        }
    }
}
