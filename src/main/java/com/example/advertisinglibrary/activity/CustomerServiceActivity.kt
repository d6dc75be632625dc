/*
 * Shows a contact-support screen whose clicks lead to one of three actions: opening customer
 * service, showing a service dialog, or offering a player-group image. The player-group path reads
 * its URL from the app info held by UserInfoManager and builds a JoinPlayerDialog for it. When
 * that dialog hands back a bitmap, GalleryUtil saves it to the gallery and a toast reports the
 * outcome.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityCustomerServiceBinding
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.util.UserInfoManager

class CustomerServiceActivity :
    BaseKtActivity<ActivityCustomerServiceBinding, HttpViewModel>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_customer_service
    }

    /**
     * Kept so that a second tap can dismiss a dialog still on screen before a new one replaces it.
     */
    var joinPlayerDialog: JoinPlayerDialog? = null

    override fun initView(bundle: Bundle?) {
        // Data binding routes the layout's click targets to onClick below, which dispatches on the
        // view id.
        mVDB.clickListener = this
        mVDB.topTitle.txtTopTitle.setText("联系客服")
        mVDB.topTitle.imageReturn.setOnClickListener { onBackPressed() }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.txt_customer_service -> gotoCustomerService()
            R.id.txt_error -> showKfDialog()
            R.id.txt_Join_player -> {
                val playerGroupUrl = UserInfoManager.getInstance().getAppInfo().player_group_url
                // A null or empty URL stops here with a retry toast, so no dialog is built.
                if (playerGroupUrl.isNullOrEmpty()) {
                    ToastUtil.show("数据获取失败，请稍后再试")
                    return
                }
                // Dismissing first keeps two player dialogs from stacking when the field is
                // overwritten below.
                if (joinPlayerDialog?.isShowing == true) joinPlayerDialog?.dismiss()
                joinPlayerDialog = JoinPlayerDialog(this, playerGroupUrl,
                    object : JoinPlayerDialog.JoinPlayerCallback {
                        override fun onSave(bitmap: Bitmap?) {
                            // A null bitmap means there is nothing to save, so the gallery is
                            // never touched.
                            if (bitmap == null) {
                                ToastUtil.show("保存失败")
                                return
                            }

                            GalleryUtil.saveImageWithCallback(this@CustomerServiceActivity, bitmap,"dhfj"
                            ) { isSuccess: Boolean, _: String ->
                                if (isSuccess) {
                                    // The bitmap is recycled only after a successful save; after a
                                    // failed save it is left as it was.
                                    bitmap.recycle()
                                    ToastUtil.show("已成功保存到相册")
                                } else {
                                    ToastUtil.show("保存失败，请重试")
                                }
                            }
                        }
                    })
                joinPlayerDialog?.show()
            }
        }
    }
}
