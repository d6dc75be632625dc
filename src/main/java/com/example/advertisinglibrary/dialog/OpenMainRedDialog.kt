/*
 * Shows the main-screen red-packet reward dialog and reports each choice the user makes to a
 * MainRedClickCallback. onCreate builds the view, binds the claim, increase-reward and close
 * controls, and starts a feed ad load that fills adContainer and records tracking and ecpm.
 * Callers then use refresh(), which shows the dialog, caps the shared AdPostConfig.count at the
 * user's max_redpack_amount, chooses which claim layout is visible and prints the count. Each
 * button dismisses the dialog before calling back, and the close icon stays hidden for the first
 * 300 ms.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ads.admob.bean.d
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.UserInfoManager
import com.example.advertisinglibrary.util.ViewClickHelper
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class OpenMainRedDialog(val dialogContext: Activity, private val click: MainRedClickCallback) :
    Dialog(dialogContext), View.OnClickListener {

    /**
     * Set in onCreate and looked up again in refresh() if still null.
     */
    private var moneyText: TextView? = null

    /**
     * Null until onCreate runs; the ad callback reads it only when the ad arrives, so it is set by
     * then.
     */
    var adContainer: FrameLayout? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_red_main)
        // Outside touches are ignored but back still cancels, and cancelling reaches no callback,
        // unlike the close icon.
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        val imgClose: ImageView = findViewById(R.id.img_close)
        imgClose.setOnClickListener(this)
        // Hidden until the delayed post at the end of onCreate makes it visible.
        imgClose.visibility = View.GONE

        moneyText = findViewById(R.id.tv_money)

        /**
         * 立即领取
         */
        val immediateText = findViewById<TextView>(R.id.tv_immediate_claim)
        // The second claim view below is bound to the same action; refresh() shows either
        // con_layout1 or this view and its tips.
        ViewClickHelper.setOnNotQuickClick(immediateText) {
            this.dismiss()
            click.onClaim()
        }

        /**
         * 立即领取1
         */
        val immediateText1 = findViewById<TextView>(R.id.tv_immediate_claim1)
        ViewClickHelper.setOnNotQuickClick(immediateText1) {
            this.dismiss()
            click.onClaim()
        }

        /**
         * 继续拾取
         */
        val continueImage = findViewById<ImageView>(R.id.img_increase_reward)
        ViewClickHelper.setOnNotQuickClick(continueImage) {
            this.dismiss()
            click.onIncreaseReward()
        }

        adContainer = findViewById(R.id.fl_ad)

        // Runs once per onCreate; b hands the received d object the activity and adContainer,
        // onFail only records a failure event.
        AdManager.loadFeedAd(dialogContext, 300, 169, object : TbManager.i {
            override fun b(feedPosition: d) {
                BurialPointTracker.trackFeedAd("show")
                feedPosition.a(
                    dialogContext,
                    adContainer
                )
            }
            override fun onFail(errorInfo: String?) {
                BurialPointTracker.trackFeedAd("fail")
            }

            // Reports ecpm only when a non-null object arrives, labelled with this dialog's stream
            // name.
            override fun a(adBean: a?) {
                if(adBean != null){
                    com.example.advertisinglibrary.util.AdManager.reportEcpm(
                        adBean.a(),
                        AdPostConfig.streamType,
                        "主界面红包弹窗信息流"
                    )
                }
            }

            override fun onVideoComplete() {}
            override fun onVideoReady() {}
            override fun onDismiss() {}
            override fun onClicked() {}
        })
        // Posted on the main-thread looper that runs onCreate, so the close icon cannot be tapped
        // in the first 300 ms.
        Handler().postDelayed({ imgClose.visibility = View.VISIBLE }, 300)
    }

    fun refresh() {
        // show() comes first because it triggers onCreate on the first call, so the findViewById
        // lookups below find the inflated views.
        show()
        if (moneyText == null) {
            moneyText = findViewById(R.id.tv_money)
        }
        val immediateText = findViewById<TextView>(R.id.tv_immediate_claim)
        val tipsText = findViewById<TextView>(R.id.tv_tips)
        val layout1 = findViewById<ConstraintLayout>(R.id.con_layout1)

        // The count is capped before display and written back to the shared AdPostConfig, so later
        // readers see the capped value.
        val maxCount = UserInfoManager.getInstance().getAppInfo().max_redpack_amount
        // 金币数不超过红包上限
        if (AdPostConfig.count > maxCount) {
            AdPostConfig.count = maxCount
        }

        // 根据红包上限和金币数切换领取控件
        if (maxCount > 200 && AdPostConfig.count < 2000) {
            layout1?.visibility = View.VISIBLE
            immediateText?.visibility = View.GONE
            tipsText?.visibility = View.GONE
        } else {
            layout1?.visibility = View.GONE
            immediateText?.visibility = View.VISIBLE
            tipsText?.visibility = View.VISIBLE
        }
        LogUtil.log("当前金币数量：${AdPostConfig.count}   maxRedpackAmount == $maxCount")
        moneyText?.text = "${AdPostConfig.count}"
    }

    /**
     * Only img_close is registered with this listener, so any other id just dismisses without a
     * callback.
     */
    override fun onClick(view: View) {
        dismiss()
        when (view.id) {
            R.id.img_close -> {
                click.onClose()
            }
            else -> {

            }
        }
    }

    /**
     * 弹窗点击回调
     */
    interface MainRedClickCallback{

        /**
         * 领取
         */
        fun onClaim()

        /**
         * 继续拾取
         */
        fun onIncreaseReward()

        /**
         * 关闭
         */
        fun onClose()
    }

}
