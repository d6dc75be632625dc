/*
 * Lets the user view and edit a stored profile (avatar, nickname, name, phone, qq, wx and a QR
 * image) and save it back to AdPreferences. initView loads the bean, fills the views and shows an
 * ad through AdManager.showLockScreenAd. Tapping the avatar or the update-image button records
 * goPhotoType, then requests storage permission and opens PuzzlePhotoActivity. onActivityResult
 * passes the first returned path to onPhotoResult, which uses that flag to decide whether the
 * avatar or the QR image changes. Picked images stay only in the in-memory bean until save copies
 * the text fields in, persists the bean and closes the screen.
 */
package com.example.advertisinglibrary.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.MyInformationBean
import com.example.advertisinglibrary.databinding.ActivityMyInformationBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.photo.PuzzlePhotoActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class MyInformationActivity : BaseMVVMActivity<ActivityMyInformationBinding, HttpViewModel>(),
    View.OnClickListener {
    /**
     * Stays -1 until a pick button is tapped; onPhotoResult treats every value other than 0,
     * including -1, as the QR image.
     */
    private var goPhotoType = -1 //标记前往相册 类型   0头像  1二维码
    /**
     * Assigned in initView; onActivityResult, onPhotoResult and saveMyInformation all read or
     * write it afterwards.
     */
    lateinit var informationBean:MyInformationBean

    override fun getLayoutId(): Int = R.layout.activity_my_information

    /**
     * The picker opens only when every requested storage permission is granted; the request code
     * 20210104 must match the check in onActivityResult, or the picked image is ignored.
     */
    fun goToPuzzlePhoto() {
        XXPermissions.with(this)
            .permission(Permission.Group.STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        PuzzlePhotoActivity.startActivity(this@MyInformationActivity, 1, 20210104)
                    } else {
                        ToastUtil.show("获取部分权限成功，但部分权限未正常授予")
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    if (never) {
                        ToastUtil.show("被永久拒绝授权，请手动授予存储权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@MyInformationActivity, permissions)
                    } else {
                        ToastUtil.show("获取存储权限失败")
                    }
                }
            })
    }

    override fun initView(bundle: Bundle?) {
        mVDB!!.clickListener = this
        informationBean= AdPreferences.getInstance().getMyInformation()
        LogUtil.log("我的资料数据：$informationBean")
        // With no saved avatar, the logged-in user's avatar is used and copied into the bean, so a
        // later save persists it; with neither, the default icon is shown and the bean stays
        // empty.
        if (informationBean.imageAvatar.isNullOrEmpty()) {
            var userData=AdPreferences.getInstance().userData
            var avatar=userData?.user?.avatar
            if (avatar.isNullOrEmpty()){
                Glide.with(this).load(R.drawable.icon_user).into(mVDB!!.imgAvatar)
            }else{
                informationBean.imageAvatar=avatar
                Glide.with(this).load(avatar).into(mVDB!!.imgAvatar)
            }
        } else{
            Glide.with(this).load(informationBean.imageAvatar).into(mVDB!!.imgAvatar)
        }


        // Only non-empty values are written, so an empty field keeps whatever text the layout
        // gives it.
        if (!informationBean.nickname.isNullOrEmpty()) {
            mVDB!!.edNickname.setText(informationBean.nickname.toString())
        }
        if (!informationBean.name.isNullOrEmpty()) {
            mVDB!!.edName.setText(informationBean.name.toString())
        }
        if (!informationBean.phone.isNullOrEmpty()) {
            mVDB!!.edPhone.setText(informationBean.phone.toString())
        }
        if (!informationBean.qq.isNullOrEmpty()) {
            mVDB!!.edQq.setText(informationBean.qq.toString())
        }
        if (!informationBean.wx.isNullOrEmpty()) {
            mVDB!!.edWx.setText(informationBean.wx.toString())
        }
        if (!informationBean.imageQR.isNullOrEmpty()) {
            Glide.with(this).load(informationBean.imageQR).into(mVDB!!.imgQr)
        }
        AdManager.showLockScreenAd(this, "我的资料界面插屏")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are ignored, as is null data; a null or empty list shows
        // a toast, but an empty first path is skipped silently.
        if (requestCode === 20210104) {
            if (null != data) {
                val paths = data.getStringArrayListExtra("album_result")
                if (null != paths && paths.isNotEmpty()) {
                    if (!TextUtils.isEmpty(paths[0])) {
                        val photoPath = paths[0]
                        // 回调图片的地址photoPath
                        onPhotoResult(photoPath)
                    }
                } else {
                    Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }


    /**
     * 处理拼图回调
     *
     * @param photoPath
     */
    private fun onPhotoResult(photoPath: String) {
        LogUtil.log("相册返回数据 goPhotoType == $goPhotoType  photoPath == $photoPath  ")
        if (goPhotoType == 0) {  //更换头像
            // Changes only the in-memory bean; it is persisted only when the user taps save.
            informationBean.imageAvatar=photoPath
            Glide.with(this).load(informationBean.imageAvatar).into(mVDB!!.imgAvatar)
        } else { //更换二维码
            informationBean.imageQR=photoPath
            Glide.with(this).load(informationBean.imageQR).into(mVDB!!.imgQr)
        }

    }

    /**
     * 保存我的资料信息
     */
    private fun saveMyInformation() {
        // Every edit box is copied even when empty, so clearing a field stores an empty string
        // over the old value.
        informationBean.nickname=mVDB!!.edNickname.text.toString() //昵称
        informationBean.name=mVDB!!.edName.text.toString() //姓名
        informationBean.phone=mVDB!!.edPhone.text.toString() //手机号
        informationBean.qq=mVDB!!.edQq.text.toString() //QQ
        informationBean.wx=mVDB!!.edWx.text.toString() //微信
        LogUtil.log("我的资料 保存：$informationBean")
        AdPreferences.getInstance().saveMyInformation(informationBean) //保存我的资料
        onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            //返回
            R.id.image_return -> onBackPressed()
            //保存
            R.id.txt_top_save -> saveMyInformation()
            //选择头像
             R.id.img_avatar  -> {
                 // The type must be set before the picker opens, because onPhotoResult reads it
                 // only when the result comes back.
                 goPhotoType = 0 //标记前往相册 类型   0头像  1二维码
                 goToPuzzlePhoto()
             }
            //修改二维码
            R.id.txt_update_img -> {
                goPhotoType = 1 //标记前往相册 类型   0头像  1二维码
                goToPuzzlePhoto()
            }
        }
    }

}
