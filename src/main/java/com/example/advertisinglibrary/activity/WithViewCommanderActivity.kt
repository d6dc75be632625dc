/*
 * Runs the commander withdrawal screen for a balance passed in as an intent extra: the user picks
 * one amount from a server-supplied list and submits it, or binds an Alipay account. initView
 * parses the balance and reads the cached user. It then calls initData, which attaches observers
 * to the view model's results before asking for the amount list, and each result hides the
 * progress dialog. The withdraw click compares the selected amount with the parsed balance before
 * sending the request. The bind flow keeps the entered account and name in fields so that the
 * bind-result observer can write them into the stored user data.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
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
import com.example.advertisinglibrary.databinding.ActivityWithViewCommanderBinding
import com.example.advertisinglibrary.dialog.BindPayDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.volcano.VolcanoManager

class WithViewCommanderActivity : BaseKtActivity<ActivityWithViewCommanderBinding,WithViewCommanderModel>(), View.OnClickListener {

    var itemAdapter: WithDrawMoneyAdapter? = null

    var bindPayDialog: BindPayDialog? = null

    /**
     * Balance parsed from the extra and used as the upper limit in onClick; it stays 0 when the
     * extra is missing or not numeric.
     */
    var money: Float = 0.0f

    var userEntity: UserDataEntity? = null

    /**
     * Holds the dialog's input until postBindPayResult fires, because that observer only receives
     * a message to show.
     */
    var aliLoginIdStr : String = ""
    var realNameStr : String = ""

    override fun getLayoutId(): Int? {
       return R.layout.activity_with_view_commander
    }

    override fun initView(instance: Bundle?) {
        mVDB!!.clickListener = this
        mVDB!!.topTitle.txtTopTitle.text = "团长提现"
        mVDB!!.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }
        val commanderWithdrawal =  intent.getStringExtra("commander_withdrawal")?:""
        // toFloat throws on an empty or non-numeric string, so a missing extra becomes 0.0f. For
        // example, "12.5" parses to 12.5 and is shown as "12.50元".
        money = try {
            commanderWithdrawal.toFloat()
        }catch (e:Exception){
            0.0f
        }
        mVDB.txtMoney.text = String.format("%.2f",money) + "元"
        mVDB.topTitle.ivTopRight1.visibility = View.VISIBLE
        Glide.with(this)
            .load(R.drawable.icon_withdraw_top)
            .into(mVDB.topTitle.ivTopRight1)

        // initData attaches the observers first and only then calls postMoneyList, so the list
        // response is handled here.
        initData()

        // If no user is cached, or it has no user, initUser is skipped and the account row keeps
        // its layout defaults.
        userEntity = AdPreferences.getInstance().userData

        if(userEntity!=null){
            userEntity?.user?.let {
                initUser(it)
            }
        }

        mVDB.topTitle.ivTopRight1.setOnClickListener {
            ReceiptsDetailActivity.start(this, 1)
        }

        AdManager.showLockScreenAd(this, "团长提现插屏")
    }

    fun initUser(user: UserLoginEntity) {
        // One branch withdraws to WeChat, the other to a bound Alipay account
        if (AdConfig.getInstance.isInterstitialSwitch()) {
            Glide.with(this)
                .load(R.mipmap.icon_wx_logo)
                .into(mVDB.ivNumberIcon)

            mVDB.tvWhitdrawUserName.text = "提现账号： "+user.showName()
            mVDB.tvBindAlipay.visibility = View.GONE
        } else {
            mVDB.tvBindAlipay.visibility = View.VISIBLE
            Glide.with(this)
                .load(R.drawable.icon_ali_zhifu_logo)
                .into(mVDB.ivNumberIcon)

            // Once an Alipay account is bound, the row shows the real name rather than the login
            // id.
            if (user.ali_login_id.isNullOrEmpty()) {
                mVDB.tvWhitdrawUserName.text = "未支付宝账号"
            } else {
                mVDB.tvWhitdrawUserName.text = "提现账号： "+user.real_name
            }
        }
    }

    private fun initData() {

        // The emitted value is ignored; the adapter reads mVM.moneyList directly.
        mVM!!.moneyListResult.observe(this) {
            dismissDialog()
            initMoneyRecyclerView()
        }

        mVM!!.postApplyResult.observe(this) {
            dismissDialog()
            ToastUtil.show(it)
            // A successful withdrawal shows the server message and closes the screen.
            onBackPressed()
        }
        mVM!!.postBindPayResult.observe(this) {
            dismissDialog()
            ToastUtil.show(it)
            // Copies the dialog input into the cached user, refreshes the row and saves it back.
            // If no user was cached, nothing is updated or saved.
            userEntity?.let { userData:UserDataEntity ->
                userData.user?.let {user: UserLoginEntity ->
                    user.ali_login_id = aliLoginIdStr
                    user.real_name = realNameStr
                    initUser(user)
                }
                AdPreferences.getInstance().saveUserData(userData)
                LogUtil.log("保存数据：" + AdPreferences.getInstance().userData)
            }
        }

        mVM!!.errorResult.observe(this) {
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(this, it)
        }
        mVM!!.postMoneyList()
    }

    companion object {
        /**
         * Callers pass the balance as text; initView parses it and treats bad input as 0.
         */
        fun start(
            activity: Activity,
            commanderWithdrawal: String,
        ) {
            val mIntent = Intent(activity, WithViewCommanderActivity::class.java)
            LogUtil.log("可提余额 $commanderWithdrawal")
            mIntent.putExtra("commander_withdrawal", commanderWithdrawal)
            activity.startActivity(mIntent)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.txt_withdrawal_balance ->{
                // Every selected entry is checked. Item clicks leave exactly one selected, and if
                // none is selected the click does nothing. For example, with a balance of 10 a
                // value of "20" shows the insufficient-balance toast, while "5" sends
                // postGroupMineApply with that entry's id.
                mVM!!.moneyList.forEach { entity ->
                    if (entity.isSelect){
                        val amount = entity.value!!.toFloat()
                        if(amount <= this.money){
                            showDialog()
                            VolcanoManager.getInstance().reportScene("提现")
                            mVM!!.postGroupMineApply(entity.id!!)
                        }else{
                            ToastUtil.show("您的余额不足")
                        }
                    }
                }
            }
            R.id.tv_bind_alipay ->{
                // A dialog that is still open is closed before a new one replaces the reference.
                if (bindPayDialog != null && bindPayDialog?.isShowing == true) {
                    bindPayDialog?.dismiss()
                }
                bindPayDialog = BindPayDialog(this, object : BindPayDialog.BindListener {
                    override fun onBind(aliLoginId: String, realName: String) {
                        showDialog()
                        aliLoginIdStr = aliLoginId
                        realNameStr = realName
                        // The values are stored first, so the bind result can apply them to the
                        // cached user.
                        mVM!!.postWithdrawalApply(aliLoginId, realName)
                    }
                })
                bindPayDialog?.show()
            }
        }
    }

    private fun initMoneyRecyclerView() {
        // The adapter is built once over mVM.moneyList; later list results only notify it to
        // redraw.
        if(itemAdapter==null){
            itemAdapter = WithDrawMoneyAdapter(
                this, mVM!!.moneyList,
                object : WithDrawMoneyAdapter.ItemClickListener {
                    override fun onItemClick(pos: Int) {
                        // Keep only the tapped amount selected
                        for ((index, _) in mVM!!.moneyList.withIndex()) {
                            if (mVM!!.moneyList[index].isSelect) {
                                mVM!!.moneyList[index].isSelect = false
                            }
                        }
                        mVM!!.moneyList[pos].isSelect = true
                        itemAdapter?.notifyDataSetChanged()
                    }
                })
            mVDB.rvMoney.apply {
                // Amounts are laid out three per row.
                layoutManager = GridLayoutManager(this@WithViewCommanderActivity, 3)
                adapter = itemAdapter
                visibility = View.VISIBLE
            }
        }else{
            itemAdapter?.notifyDataSetChanged()
        }
    }


}
