/*
 * Dialog that turns content into a QR code with the logo bitmap, lets the user close it or save
 * the code, and shows a feed ad in fl_ad. The logo load and the ad request both start in onCreate
 * and finish asynchronously, so the code image and the ad appear later than the dialog. Ad
 * callbacks record show or fail events with BurialPointTracker and send a value to reportEcpm
 * under the stream type with an invite label. Save hands whatever qrBitmap holds at that moment to
 * JoinPlayerCallback.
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

class JoinPlayerDialog(
    dialogContext: Activity,
    val content: String,
    private val callback: JoinPlayerCallback
) : Dialog(dialogContext), View.OnClickListener {

    interface JoinPlayerCallback {
        fun onSave(bitmap: Bitmap?)
    }

    /**
     * Kept as an Activity because the Glide requests, the ad loader and the feed callback all take
     * it.
     */
    val activity: Activity = dialogContext

    /**
     * Stays null until the logo has loaded and onResourceReady has built the code.
     */
    var qrBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_join_play)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setupViews()
    }

    /**
     * 设置控件
     */
    fun setupViews() {

        // The QR code is built only after Glide decodes R.mipmap.logo, because the logo bitmap is
        // an input to the code image.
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
                    // The view lookup happens when the callback fires, which is after
                    // setContentView, so img_qr is already present.
                    Glide.with(activity).load(qrBitmap)
                        .into(findViewById<ImageView>(R.id.img_qr))
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        findViewById<ImageView>(R.id.img_close).run {
            this.setOnClickListener(this@JoinPlayerDialog)
        }
        findViewById<TextView>(R.id.txt_save_image).run {
            this.setOnClickListener(this@JoinPlayerDialog)
        }

        // 加载广告
        val adContainer = findViewById<View>(R.id.fl_ad)

        // A new ad request starts each time onCreate runs. The numeric arguments are passed to
        // loadFeedAd unchanged.
        AdManager.loadFeedAd(
            activity,
            300,
            169,
            object : TbManager.i {
                // Reports only a non-null bean. Its a() value goes to reportEcpm as a stream ad,
                // labelled with this dialog's text.
                override fun a(bean: a?) {
                    if (bean != null){
                        com.example.advertisinglibrary.util.AdManager
                            .reportEcpm(bean.a(), AdPostConfig.streamType, "邀请弹窗信息流")
                    }
                }

                // Records a show event, then hands the activity and the fl_ad container to
                // feedPosition.a.
                override fun b(feedPosition: d) {
                    BurialPointTracker.trackEvent("show")
                    feedPosition.a(activity, adContainer)
                }

                // Records a fail event. The dialog stays usable, and fl_ad is left as the layout
                // defines it.
                override fun onFail(error: String?) {
                    BurialPointTracker.trackEvent("fail")
                }

                override fun onVideoComplete() {}

                override fun onVideoReady() {}

                override fun onDismiss() {}

                override fun onClicked() {}
            }
        )
    }

    /**
     * Other ids are ignored and leave the dialog open. Save dismisses before calling back, and if
     * the logo has not loaded yet, onSave receives null.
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
