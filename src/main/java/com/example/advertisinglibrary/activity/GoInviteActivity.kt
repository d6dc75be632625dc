/*
 * Shows a swipeable banner of three invite posters that each carry a QR code for a share link, and
 * lets the user share it, save it or copy it. launch passes the link as the "link" extra. initView
 * reads that extra and leaves at once when it is empty; otherwise it builds the QR bitmap and only
 * then the banner pages that embed it. Sharing and saving both draw the page currently on screen
 * into a bitmap through getBannerBitmap. Saving first asks for storage permission and reaches
 * clickItemView only when every requested permission is granted.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.InviteBannerAdapter
import com.example.advertisinglibrary.bean.InviteBannerBean
import com.example.advertisinglibrary.databinding.ActivityGoInviteBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.ClipboardUtil
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.QrCodeUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.wxapi.PayManager
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import java.util.ArrayList

class GoInviteActivity : BaseMVVMActivity<ActivityGoInviteBinding, HttpViewModel>(),
    View.OnClickListener {
    /**
     * QR image of shareLink, shared by all three banner pages; null until initView creates it.
     */
    var bitmapQR: Bitmap? = null
    var bannerAdapter: InviteBannerAdapter? = null
    private val mBannerList = ArrayList<InviteBannerBean>()
    /**
     * Id of the last tapped page (0, 1 or 2 from the beans). It is only logged, while the share
     * and save paths use the banner's current item instead.
     */
    var bannerIndex: Int = 0
    /**
     * Empty until initView reads the intent extra; the copy-link button puts this exact text on
     * the clipboard.
     */
    private var shareLink: String = ""

    companion object {
        /**
         * The extra key "link" must match the one initView reads.
         */
        fun launch(activity: Activity, shareLink: String) {
            val intent = Intent(activity, GoInviteActivity::class.java)
            intent.putExtra("link", shareLink)
            activity.startActivity(intent)
        }


    }

    /**
     * Builds the three page beans, which differ only in id and drawable resources, hands them to
     * the adapter and wires the indicator.
     */
    private fun initBanner() {
        // bitmapQR must already be generated.
        mBannerList.add(InviteBannerBean(0, R.drawable.bg_go_invite1, bitmapQR, R.drawable.a9))
        mBannerList.add(InviteBannerBean(1, R.drawable.bg_go_invite2, bitmapQR, R.drawable.a10))
        mBannerList.add(InviteBannerBean(2, R.drawable.bg_go_invite3, bitmapQR, R.drawable.a11))

        bannerAdapter = InviteBannerAdapter(this, mBannerList)
        val banner = mVDB.banner
        banner.setAdapter(bannerAdapter)
        banner.setIndicator(mVDB.reIndicator, false)
        // With auto-loop off, the page changes only when the user swipes.
        banner.isAutoLoop(false)
        // bannerIndex changes only when a page is tapped.
        banner.setOnBannerListener { data, position ->
            bannerIndex = (data as InviteBannerBean).id
            LogUtil.log("baner滑动： bannerIndex == $bannerIndex")
        }
        val viewTreeObserver = mVDB.banner.viewTreeObserver
        // The added listener's callback is empty, so this registration does nothing on layout.
        viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener())
    }

    /**
     * 验证存储权限
     */
    private fun postPermissions(view: View) {
        // Requests the storage group; the view is passed through so the granted callback can run
        // the same click handling.
        XXPermissions.with(this)
            .permission(
                *arrayOf(
                    Permission.Group.STORAGE
                )
            )
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    // A partial grant does nothing: clickItemView runs only when allGranted is
                    // true.
                    if (allGranted) clickItemView(view)
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // doNotAskAgain means the system dialog will not show again, so the user is
                    // sent to the app's permission settings instead.
                    if (doNotAskAgain) {
                        ToastUtil.show("被永久拒绝授权，请手动授予存储权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@GoInviteActivity, permissions)
                    } else {
                        ToastUtil.show("获取存储权限失败")
                    }
                }
            })
    }

    /**
     * 保存banner截图
     */
    fun clickItemView(view: View) {
        // Only tv_down is handled; any other view id has no effect.
        when (view.id) {
            R.id.tv_down -> {
                val bitmap = getBannerBitmap()
                if (bitmap == null) ToastUtil.show("保存失败") else
                    GalleryUtil.saveImageWithCallback(this, bitmap, "dhfj") { isSuccess, filePath ->
                        if (isSuccess) {
                            // The bitmap is recycled only after a successful save; after a failed
                            // save it is not recycled here.
                            bitmap.recycle()
                            ToastUtil.show("已成功保存到相册")
                        } else {
                            ToastUtil.show("保存失败，请重试")
                        }
                    }
            }
        }
    }

    /**
     * 获取banner截图
     */
    fun getBannerBitmap(): Bitmap? {
        // The page the banner shows is drawn into a bitmap. Callers treat null as a failed share
        // or save.
        val pages = mVDB.banner.viewPager2.getChildAt(0) as RecyclerView
        // findViewByPosition returns null when the current item has no laid-out view, and that
        // null is passed straight to captureView.
        val viewPage = pages.layoutManager?.findViewByPosition(mVDB.banner.currentItem)
        return GalleryUtil.captureView(viewPage)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_go_invite
    }

    /**
     * Reads the link first, because the QR code and every banner page depend on it; a missing or
     * empty extra shows a toast and closes the screen before any banner is built.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mVDB.clickListener = this
        shareLink = intent.getStringExtra("link") ?: ""
        if (shareLink.isEmpty()) {
            ToastUtil.show("推广失败")
            onBackPressed()
            return
        }
        // The QR bitmap is 200 by 200, black on white, and must exist before initBanner copies the
        // reference into each bean.
        bitmapQR = QrCodeUtil.createQrCode(shareLink, 200, 200, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)
        initBanner()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_share_wx -> {
                // The second shareImage argument is the only difference between the two share
                // buttons: 0 here, 1 for tv_share_pyq.
                val bitmap = getBannerBitmap()
                if (bitmap == null) ToastUtil.show("分享失败") else PayManager.getInstance(
                    application,
                    AdConfig.token
                ).shareImage(bitmap, 0)
            }
            R.id.tv_share_pyq -> {
                val bitmap = getBannerBitmap()
                if (bitmap == null) ToastUtil.show("分享失败") else PayManager.getInstance(
                    application,
                    AdConfig.token
                ).shareImage(bitmap, 1)
            }
            // Saving goes through the permission check, which calls clickItemView with this same
            // view once storage access is fully granted.
            R.id.tv_down -> postPermissions(v)
            R.id.tv_copy_link -> {
                ClipboardUtil.copyText(this, shareLink)
                ToastUtil.show("复制成功")
            }
            R.id.tv_close -> onBackPressed()
        }
    }

}
