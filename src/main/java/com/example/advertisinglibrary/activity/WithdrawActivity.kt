/*
 * Shows the user's withdrawable balance in 元, lets them pick one withdrawal amount from a
 * three-column grid, and sends either a withdrawal or an Alipay account binding through
 * WithViewModel. initView attaches the view-model observers and requests the amount list, then
 * fills the balance and account row from the user data cached in AdPreferences. The list result
 * builds the grid over mVM.moneyList, whose isSelect flags are the state that grid taps set and
 * the withdraw button reads. A successful binding writes the account typed into BindPayDialog into
 * the cached user and saves it, and a successful withdrawal closes the screen.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.WithDrawMoneyAdapter
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.bean.WithdrawalsEntity
import com.example.advertisinglibrary.databinding.ActivityWithdrawBinding
import com.example.advertisinglibrary.dialog.BindPayDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.volcano.VolcanoManager

class WithdrawActivity: BaseKtActivity<ActivityWithdrawBinding, WithViewModel>(), View.OnClickListener {
    /**
     * Cached user read from AdPreferences in initView, and written back after a successful
     * binding.
     */
    var userEntity: UserDataEntity? = null
    /**
     * Withdrawable balance in 元, set by initUser and checked against the chosen amount before a
     * withdrawal is sent.
     */
    var money:Float = 0.00f
    var bindPayDialog: BindPayDialog? = null
    var itemAdapter: WithDrawMoneyAdapter? = null

    /**
     * Account and name from the last BindPayDialog submission, held until the binding result
     * arrives and is written into the user.
     */
    var aliLoginIdStr = ""
    var realNameStr = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.clickListener = this

        mVDB.topTitle.txtTopTitle.text = "我要提现"
        mVDB.topTitle.imageReturn.setOnClickListener {onBackPressed() }

        mVDB.topTitle.ivTopRight1.visibility = View.VISIBLE
        Glide.with(this).load(R.drawable.icon_withdraw_top).into(mVDB.topTitle.ivTopRight1)
        mVDB.topTitle.ivTopRight1.setOnClickListener {
            ReceiptsDetailActivity.start(this , 1)
        }

        initData()


        // The account row is filled only when both the cached entity and its nested user are
        // present; otherwise the balance and account views are left untouched.
        userEntity = AdPreferences.getInstance().userData
        if (userEntity != null) {
            val user = userEntity!!.user
            if (user != null) {
                initUser(user)
            }
        }

        AdManager.showLockScreenAd(this, "提现界面插屏")
    }

    private fun initData() {
        mVM!!.moneyListResult.observe(this) {
            dismissDialog()
            initMoneyRecyclerView()
        }


        // A successful withdrawal shows the returned message and leaves the screen.
        mVM!!.postApplyResult.observe(this) {
            dismissDialog()
            ToastUtil.show(it)
            onBackPressed()
        }

        mVM!!.postBindPayResult.observe(this) {
            // The result is taken once: a recreated screen, whose account fields are empty, gets
            // none.
            if (it == null) return@observe
            mVM!!.postBindPayResult.value = null
            dismissDialog()
            ToastUtil.show(it)
            if (userEntity != null) {
                val user: UserLoginEntity? = userEntity!!.user
                if (user != null) {
                    user.ali_login_id = aliLoginIdStr
                    user.real_name = realNameStr
                    initUser(user)
                }
                AdPreferences.getInstance().saveUserData(userEntity)
                LogUtil.log("保存数据：" + AdPreferences.getInstance().userData)
            }
        }

        mVM!!.errorResult.observe(this) { e ->
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(this, e)
        }

        // Sent after every observer is attached; its result reaches moneyListResult, which builds
        // the grid.
        mVM!!.postMoneyList()
    }

    //金额布局
    private fun initMoneyRecyclerView() {
        // The adapter is built once over mVM.moneyList; later list results only refresh it, which
        // relies on that list object being updated in place.
        if (itemAdapter == null) {
            itemAdapter = WithDrawMoneyAdapter(
                this,
                mVM!!.moneyList,
                object : WithDrawMoneyAdapter.ItemClickListener {
                    override fun onItemClick(position: Int) {
                        // The iterator only drives the loop; entries are cleared by index. This
                        // leaves at most one entry selected after each tap.
                        val iterator: Iterator<WithdrawalsEntity> = mVM!!.moneyList.iterator()
                        var num = 0
                        while (iterator.hasNext()) {
                            iterator.next()
                            if (mVM!!.moneyList[num].isSelect) {
                                mVM!!.moneyList[num].isSelect = false
                            }
                            num++
                        }
                        mVM!!.moneyList[position].isSelect = true

                        if (itemAdapter != null) {
                            itemAdapter!!.notifyDataSetChanged()
                        }
                    }
                })

            // Three columns; the grid stays hidden until the first list result arrives.
            mVDB.rvMoney.layoutManager = GridLayoutManager(this, 3)
            mVDB.rvMoney.adapter = itemAdapter
            mVDB.rvMoney.visibility = View.VISIBLE
        } else {
            itemAdapter!!.notifyDataSetChanged()
        }
    }



    fun initUser(user: UserLoginEntity) {
        // Coins are converted at 10000 per 元, e.g. 25000 coins gives 2.5, shown as "2.50元".
        money = user.withdrawable_coins / 10000f
        mVDB.txtMoney.text = String.format("%.2f", money) + "元"
        // When the switch is on, the account row shows the user's showName() and the bind button
        // is hidden; otherwise the Alipay logo and bind button are shown.
        if (AdConfig.getInstance.isInterstitialSwitch()) {
            Glide.with(this).load(R.mipmap.icon_wx_logo).into(mVDB.ivNumberIcon)
            val showName = user.showName()
            mVDB.tvWhitdrawUserName.text = "提现账号： $showName"
            mVDB.tvBindAlipay.visibility = View.GONE
        } else {
            mVDB.tvBindAlipay.visibility = View.VISIBLE
            Glide.with(this).load(R.drawable.icon_ali_zhifu_logo).into(mVDB.ivNumberIcon)
            val aliLoginId = user.ali_login_id
            // A null or empty Alipay id counts as no bound account.
            if (aliLoginId == null || aliLoginId.isEmpty()) {
                mVDB.tvWhitdrawUserName.text = "未支付宝账号"
            } else {
                mVDB.tvWhitdrawUserName.text = "提现账号： " + user.real_name
            }
        }
    }


    override fun onClick(v: View) {
        val viewID = v.id
        if (viewID == R.id.txt_withdrawal_balance) {

            // Only selected entries are acted on, so if nothing has been tapped the button does
            // nothing. Each amount is compared as a float with the balance, e.g. value "1" against
            // a balance of 2.5 sends the request.
            val iterator: Iterator<WithdrawalsEntity> = mVM!!.moneyList.iterator()
            while (iterator.hasNext()) {
                val entity = iterator.next()
                if (entity.isSelect) {
                    if (entity.value!!.toFloat() <= money) {
                        showDialog()
                        //埋点统计
                        VolcanoManager.getInstance().reportScene("提现")
                        mVM!!.postWithdrawalApply(entity.id!!)
                    } else {
                        ToastUtil.show("您的余额不足")
                    }
                }
            }
        } else if (viewID == R.id.tv_bind_alipay) {
            // Closes any dialog still on screen before its reference is replaced.
            if (bindPayDialog != null && bindPayDialog!!.isShowing) {
                bindPayDialog!!.dismiss()
            }
            bindPayDialog = BindPayDialog(this, object : BindPayDialog.BindListener {
                override fun onBind(aliLoginId: String, realName: String) {
                    showDialog()
                    aliLoginIdStr = aliLoginId
                    realNameStr = realName
                    //绑定支付宝
                    mVM!!.postWithdrawalApply(aliLoginId, realName)
                }
            }).apply { show() }
        }
    }
}
