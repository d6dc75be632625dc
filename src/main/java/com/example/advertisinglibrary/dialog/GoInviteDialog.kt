/*
 * Invite dialog. onCreate builds a QR code from inviteUrl and shows it. Share dismisses and calls
 * onShare. Save dismisses, captures the background layout as a bitmap and passes it to onSave.
 */
package com.example.advertisinglibrary.dialog

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.QrCodeUtil
import android.app.Dialog

class GoInviteDialog(var hostContext: Context) : Dialog(hostContext), View.OnClickListener {

    interface GoInviteListener {
        fun onShare()
        fun onSave(bitmap: Bitmap)
    }

    /**
     * Both must be set before show(). onCreate reads inviteUrl, and clicks read callback.
     */
    lateinit var inviteUrl: String
    /**
     * Reading either before assignment throws UninitializedPropertyAccessException: inviteUrl
     * during onCreate, callback on the first button click.
     */
    lateinit var callback: GoInviteListener

    override fun onClick(v: View) {
        // Clicks on other views are ignored and leave the dialog open; dismissal happens only
        // inside these two branches.
        when (v.id) {
            R.id.tv_share -> {
                dismiss()
                callback.onShare()
            }

            R.id.tv_save -> {
                dismiss()
                // The saved image is a capture of the whole background layout, not qrBitmap, so it
                // includes whatever that layout draws around the code.
                val bgLayout = findViewById<ConstraintLayout>(R.id.con_layout_bg)
                callback.onSave(GalleryUtil.captureView(bgLayout)!!)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_go_invite)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initViews()
    }

    private var qrBitmap: Bitmap? = null

    fun initViews() {
        // A null result from QrCodeUtil leaves the image view empty, while both buttons still
        // work.
        val bitMap = QrCodeUtil.createQrCode(inviteUrl, 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        this.qrBitmap = bitMap
        // display the bitmap in the image view
        if (bitMap != null) {
            // Glide.with(hostContext) ties this load to that context's lifecycle.
            Glide.with(hostContext).load(bitMap).into(findViewById<ImageView>(R.id.img_qr))
        }
        findViewById<TextView>(R.id.tv_share).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_save).setOnClickListener(this)
    }
}
