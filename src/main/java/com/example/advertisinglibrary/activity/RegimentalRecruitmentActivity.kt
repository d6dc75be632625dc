/*
 * Shows a QR code built from the recruitment JSON passed in by start and lets the user turn it
 * into a saved poster. initView closes the screen when that JSON is missing. Otherwise it draws
 * the QR code and shows txtGoHead only when the feed switch is on. onClick handles the taps: the
 * recruitment button opens a RegimentalRecruitmentDialog whose callback saves the returned bitmap
 * to the gallery, and the other ids go back or open GoHeadActivity.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityRegimentalRecruitmentBinding
import com.example.advertisinglibrary.dialog.RegimentalRecruitmentDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.QrCodeUtil
import com.example.advertisinglibrary.util.ToastUtil

/**
 * @description 调取 团队收徒功能
 */
class RegimentalRecruitmentActivity:BaseKtActivity<ActivityRegimentalRecruitmentBinding,InviteFriendsViewModel>(),View.OnClickListener {

    var bitmapQR: Bitmap? = null
    var recruitmentDialog:RegimentalRecruitmentDialog?=null
    /**
     * Empty means no extra was supplied, which initView treats as failure.
     */
    var recruitmentJson:String=""    //团队收徒Json


    override fun getLayoutId()=R.layout.activity_regimental_recruitment

    override fun initView(savedInstanceState: Bundle?) {

        mVDB.clickListener=this
        recruitmentJson=intent.getStringExtra("recruitment_json")?:""

        if(recruitmentJson.isEmpty()){
            ToastUtil.show("获取招募二维码失败")
            onBackPressed()
            // Returning here stops a QR code from being built from an empty string after leaving
            // has been requested.
            return
        }

        if(AdConfig.getInstance.isFeedSwitch()){
            mVDB.txtGoHead.visibility=View.VISIBLE
        }else{
            mVDB.txtGoHead.visibility=View.GONE
        }


        //生成二维码
        bitmapQR = QrCodeUtil.createQrCode(
            recruitmentJson,
            100,
            100,
            "UTF-8", "H", "1", Color.BLACK, Color.WHITE
        )
        // The QR bitmap is made 100 by 100 from the JSON, black on white, then handed to Glide for
        // ivQr.
        Glide.with(this).load(bitmapQR).into(mVDB.ivQr)
    }

    override fun onClick(view: View) {
        when (view.id) {

            R.id.txt_regimental_recruitment ->{
                //生成海报
                if (recruitmentDialog != null && recruitmentDialog!!.isShowing)
                    // Dismissing an open dialog first means a repeated tap does not stack a second
                    // poster dialog on top of the first.
                    recruitmentDialog?.dismiss()

                val callback = object : RegimentalRecruitmentDialog.SaveImageCallback {
                    override fun onSaveImage(bitmap: Bitmap?) {
                        if (bitmap == null) {
                            // 处理保存图片失败
                            ToastUtil.show("保存失败")
                            return
                        }

                        GalleryUtil.saveImageWithCallback(
                            this@RegimentalRecruitmentActivity,
                            bitmap, "dhfj"
                        ) { isSaved, _ ->
                            if (isSaved) {
                                // The bitmap is recycled only after a successful save; on failure
                                // it is left untouched.
                                bitmap.recycle()
                                // 处理保存成功的逻辑
                                ToastUtil.show("已成功保存到相册")
                            } else {
                                // 处理保存失败的逻辑
                                ToastUtil.show("保存失败，请重试")
                            }
                        }
                    }

                }

                // Each tap builds a fresh dialog with the same JSON and callback, replacing the
                // previous reference.
                recruitmentDialog=RegimentalRecruitmentDialog(this,recruitmentJson,callback)
                recruitmentDialog?.show()
            }

            R.id.image_return ->{
                onBackPressed()
            }

            R.id.txt_go_head ->{
                startActivity(GoHeadActivity::class.java)
            }
        }
    }

    companion object {

        fun start(activity: Activity, recruitmentJson:String) {
            val intent = Intent(activity, RegimentalRecruitmentActivity::class.java)
            // An empty string here makes the new screen show a toast and close at once.
            intent.putExtra("recruitment_json", recruitmentJson)
            activity.startActivity(intent)
        }
    }
}
