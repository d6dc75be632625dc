/*
 * Dialog that builds a QR code from content and the logo, lets the user close it or save the code,
 * and fills fl_ad with a feed ad. Both the logo decode and the ad request start in onCreate and
 * finish asynchronously. The ad callbacks log show or fail through BurialPointTracker and pass a
 * value to reportEcpm under the stream type with this dialog's own label. Saving passes the
 * current qrBitmap, possibly null, to KFDialogCallback.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ads.admob.bean.d
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.util.QrCodeUtil
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class KFDialog(
    dialogContext: Activity,
    val content: String,
    private val callback: KFDialogCallback
) : Dialog(dialogContext), View.OnClickListener {

    interface KFDialogCallback {
        fun onSave(bitmap: Bitmap?)
    }

    /**
     * Stored as an Activity because the Glide requests, the ad request and the feed callback each
     * need it.
     */
    val activity: Activity = dialogContext

    /**
     * Null until onResourceReady has turned the decoded logo and content into the code.
     */
    var qrBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_kf)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setupViews()
    }

    /**
     * 设置控件
     */
    fun setupViews() {

        // The code depends on the decoded logo, so it is created inside the Glide callback rather
        // than in onCreate.
        Glide.with(activity)
            .asBitmap()
            .load(R.mipmap.logo)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    qrBitmap = QrCodeUtil.createDefaultQrCodeWithLogo(
                        content,
                        resource
                    )
                    // Runs after setContentView has completed, so findViewById finds img_qr.
                    Glide.with(activity).load(qrBitmap)
                        .into(findViewById<ImageView>(R.id.img_qr))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        findViewById<ImageView>(R.id.img_close).run {
            this.setOnClickListener(this@KFDialog)
        }
        findViewById<TextView>(R.id.txt_save_image).run {
            this.setOnClickListener(this@KFDialog)
        }

        // 加载广告
        val adContainer = findViewById<View>(R.id.fl_ad)


        // Requests a fresh ad on every onCreate. The numbers are handed to loadFeedAd as they are.
        AdManager.loadFeedAd(
            activity,
            300,
            169,
            object : TbManager.i {
                // A null bean is skipped. Otherwise its a() value is sent to reportEcpm as a
                // stream ad with this dialog's own label.
                override fun a(bean: a?) {
                    if (bean != null){
                        com.example.advertisinglibrary.util.AdManager
                            .reportEcpm(bean.a(), AdPostConfig.streamType, "客服弹窗信息流")
                    }
                }

                // Logs show, then passes the activity and the fl_ad view to feedPosition.a.
                override fun b(feedPosition: d) {
                    BurialPointTracker.trackEvent("show")
                    feedPosition.a(activity, adContainer)
                }

                // Logs fail and leaves fl_ad as laid out; close and save keep working.
                override fun onFail(error: String?) {
                    BurialPointTracker.trackEvent("fail")
                }

                override fun onVideoReady() {

                }

                override fun onVideoComplete() {

                }

                override fun onDismiss() {

                }

                override fun onClicked() {

                }
            }
        )
    }

    /**
     * Ids other than these two do nothing. Save dismisses first, then calls onSave with qrBitmap,
     * which is null if tapped before the logo loaded.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_close -> this.dismiss()
            R.id.txt_save_image -> {
                this.dismiss()
                callback.onSave(qrBitmap)
            }
        }
    }
}
