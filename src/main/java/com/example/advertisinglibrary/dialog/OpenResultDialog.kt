/*
 * Shows a reward amount with a feed ad underneath and a single button that closes it. onCreate
 * inflates the layout, binds the button and starts the ad load into adContainer with tracking and
 * ecpm reporting. Callers pass the text to showMoney(), which shows the dialog before setting it.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ads.admob.bean.d
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class OpenResultDialog(val dialogContext: Activity) : Dialog(dialogContext), View.OnClickListener {

    private var moneyText: TextView? = null

    var adContainer: FrameLayout? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_result)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        moneyText = findViewById(R.id.tv_money)

        // Despite the claim id, this view only dismisses the dialog through onClick.
        val closeText = findViewById<TextView>(R.id.tv_immediate_claim)
        closeText.setOnClickListener(this)

        adContainer = findViewById(R.id.fl_ad)

        // b hands the received d object the activity and adContainer; onFail and a record tracking
        // and ecpm under this dialog's label.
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
                        adBean.a(), AdPostConfig.streamType, "奖励弹窗信息流"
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
     * show() runs first so onCreate has inflated the layout; the string is shown as given, with no
     * capping or formatting.
     */
    fun showMoney(money: String) {
        show()
        if (moneyText == null) {
            moneyText = findViewById(R.id.tv_money)
        }
        moneyText?.text = money
    }

    /**
     * Every registered view dismisses; no callback is reported.
     */
    override fun onClick(view: View) {
        dismiss()
    }

}
