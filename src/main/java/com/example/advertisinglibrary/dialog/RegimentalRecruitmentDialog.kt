/*
 * Shows a QR code built from content with the app logo in its centre, plus a feed ad, and lets the
 * user save the code through a SaveImageCallback. onCreate calls loadQrCode(), which starts the
 * logo load, binds the close and save views and starts the ad load. The QR bitmap is produced
 * asynchronously and stored in qrBitmap, which the save click hands to the callback.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.ads.admob.bean.d
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.util.QrCodeUtil
import com.tb.mob.TbManager
import com.tb.mob.bean.a

class RegimentalRecruitmentDialog(val dialogContext: Activity, val content: String, private val click: SaveImageCallback) :
    Dialog(dialogContext), View.OnClickListener {

    /**
     * Null until Glide's onResourceReady runs; a save tap before then passes null to onSaveImage.
     */
    var qrBitmap: Bitmap? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_regimental_recruitment)
        // Unlike the reward dialogs, an outside touch cancels this one.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        loadQrCode()
    }

    /**
     * Also binds the buttons and loads the ad, so calling it again repeats all three steps.
     */
    fun loadQrCode() {
        Glide.with(dialogContext).asBitmap() //强制Glide返回一个Bitmap对象
            .load(R.mipmap.logo)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap, transition: Transition<in Bitmap>?
                ) {
                    // The logo bitmap from Glide is combined with content into the QR image, which
                    // is then displayed through a second Glide load.
                    qrBitmap = QrCodeUtil.createDefaultQrCodeWithLogo(content, resource)
                    val iconImg: ImageView = findViewById(R.id.img_qr)
                    Glide.with(dialogContext).load(qrBitmap).into(iconImg)
                }
                override fun onLoadCleared(placeholder: Drawable?) {
                }
            })

        val closeImage: ImageView = findViewById(R.id.img_close)
        closeImage.setOnClickListener(this)

        val saveText: TextView = findViewById(R.id.txt_save_image)
        saveText.setOnClickListener(this)

        val adContainer: FrameLayout = findViewById(R.id.fl_ad)
        AdManager.loadFeedAd(dialogContext, 300, 169, object : TbManager.i {
            override fun b(feedPosition: d) {
                feedPosition.a(
                    dialogContext,
                    adContainer
                )
            }
            // No failure tracking here, unlike the other dialogs.
            override fun onFail(errorInfo: String?) {}

            override fun a(adBean: a?) {
                if(adBean != null){
                    com.example.advertisinglibrary.util.AdManager.reportEcpm(
                        adBean.a(), AdPostConfig.streamType, "团长招募弹窗信息流"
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
     * Both ids dismiss; only the save view reports, passing the current qrBitmap.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.img_close -> {
                dismiss()
            }
            R.id.txt_save_image -> {
                dismiss()
                click.onSaveImage(qrBitmap)
            }
            else -> {

            }
        }
    }

    /**
     * 保存图片
     */
    interface SaveImageCallback{
        /**
         * 保存二维码图片
         */
        fun onSaveImage(qrBitmap: Bitmap?)
    }

}
