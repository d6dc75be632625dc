/*
 * Shows a red packet sent by another user, with their avatar and name, and reports open or close
 * to a RedPacketClickCallback. onCreate inflates the layout, fills the sender details from the
 * ReadPacketMessageBean, and starts a feed ad load into adContainer with tracking and ecpm
 * reporting. Callers use refreshMoney(), which shows the dialog, caps the shared
 * AdPostConfig.count at max_redpack_amount and renders the count with its unit in two text sizes.
 * Both buttons dismiss the dialog before calling back.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ads.admob.bean.d
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.ReadPacketMessageBean
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.UserInfoManager
import com.example.advertisinglibrary.util.ViewClickHelper
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class OpenRedPacketDialog(val dialogContext: Activity, val bean: ReadPacketMessageBean, private val click: RedPacketClickCallback) :
    Dialog(dialogContext), View.OnClickListener {

    /**
     * Filled in onCreate; refreshMoney() looks it up again if it is still null.
     */
    private var moneyText: TextView? = null

    /**
     * Null until onCreate; read by the ad callback once the ad arrives.
     */
    var adContainer: FrameLayout? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_red_packet)
        setCanceledOnTouchOutside(false)
        // Back cancels without calling onClose; only the close icon reports it.
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        val closeImage: ImageView = findViewById(R.id.img_close)
        closeImage.setOnClickListener(this)

        /**
         * 拆开
         */
        val openText: TextView = findViewById(R.id.tv_open)
        // Click goes through ViewClickHelper's not-quick-click wrapper, then dismisses before
        // onOpen.
        ViewClickHelper.setOnNotQuickClick(openText) {
            LogUtil.log("红包弹窗 -- 领取奖励")
            this.dismiss()
            click.onOpen()
        }

        /**
         * 头像
         */
        val iconImage: ImageView = findViewById(R.id.img_icon)
        // Glide loads the avatar asynchronously and tied to the activity, so the image may appear
        // after the dialog is visible.
        Glide.with(dialogContext).load(bean.avatar).into(iconImage)

        val userText: TextView = findViewById(R.id.tv_user)
        userText.text = "${bean.userName}发出的红包"

        val greetingText: TextView = findViewById(R.id.tv_greeting)
        greetingText.text = "恭喜发财，财源广进"

        moneyText = findViewById(R.id.tv_money)

        adContainer = findViewById(R.id.fl_ad)

        // Same ad flow as the other dialogs, differing only in the ecpm label.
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

            override fun a(adBean: a?) {
                if(adBean != null){
                    com.example.advertisinglibrary.util.AdManager.reportEcpm(
                        adBean.a(), AdPostConfig.streamType, "红包页红包弹窗信息流"
                    )
                }
            }

            override fun onVideoComplete() {}
            override fun onVideoReady() {}
            override fun onDismiss() {}
            override fun onClicked() {}
        })
    }

    /**
     * Must be the entry point for showing: show() triggers onCreate on first use, so the views
     * exist before the text is set.
     */
    fun refreshMoney() {
        show()
        if (moneyText == null) {
            moneyText = findViewById(R.id.tv_money)
        }
        val maxCount = UserInfoManager.getInstance().getAppInfo().max_redpack_amount
        // 金币数不超过红包上限
        if (AdPostConfig.count > maxCount) {
            AdPostConfig.count = maxCount
        }
        LogUtil.log("当前金币数量：${AdPostConfig.count}   maxRedpackAmount == $maxCount")
        // For count 120 the text is "120金币"; digits 0 to 3 get 35 dp, and characters 3 to 5 get 15
        // dp.
        val spanText = SpannableString("${AdPostConfig.count}金币")
        spanText.setSpan(
            AbsoluteSizeSpan(35, true), 0,
            "${AdPostConfig.count}".length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Starts at the digits' length, so the unit suffix gets the smaller size whatever the
        // number of digits.
        spanText.setSpan(
            AbsoluteSizeSpan(15, true), "${AdPostConfig.count}".length,
            spanText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )
        moneyText?.text = spanText
    }

    /**
     * Only img_close uses this listener; any other id just dismisses.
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
    interface RedPacketClickCallback{
        /**
         * 拆开
         */
        fun onOpen()

        /**
         * 关闭
         */
        fun onClose()
    }

}
