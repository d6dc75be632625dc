/*
 * Downloads an APK described by a HomeItemBean passed in as JSON, shows its progress, and hands
 * the finished file to the system installer. initView parses the extra, fills in the icon, title
 * and remark, and starts DownloadManager. Progress then arrives as DownloadInfo events on
 * EventBus, which update() maps to the progress bar and, on completion, to installApk. The
 * activity stays registered with EventBus from initView until onDestroy so that it receives those
 * events. The last in-progress DownloadInfo is kept so the return and cancel buttons can stop the
 * transfer.
 */
package com.example.advertisinglibrary.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.databinding.ActivityDownBinding
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.JsonUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.widget.colorfulprogressbar.DisplayDownUtil
import com.yang.http.down.DownloadInfo
import com.yang.http.down.DownloadManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File

class DownActivity :
    BaseKtActivity<ActivityDownBinding, HttpViewModel>(),
    View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_down
    }

    /**
     * Set only by "download" events, so it stays null until the first progress update; a cancel
     * before then just closes the screen.
     */
    private var downloadInfo: DownloadInfo? = null

    var isGotoSplash: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.clickListener = this
        // Paired with the unregister in onDestroy; without it update() would never be called.
        EventBus.getDefault().register(this)

        mVDB.progressDown.setHeight(DisplayDownUtil.dip2px(this, 20f))
        mVDB.progressDown.setStyle("normal")
        mVDB.progressDown.setProgressColorRes(R.color.color_ea582a)
        // update() produces percentages, so the bar's maximum is 100.
        mVDB.progressDown.setMaxProgress(100)
        isGotoSplash = intent.getBooleanExtra("is_go_to_splash", false)
        // A missing extra becomes an empty string, so the single emptiness check below covers both
        // cases.
        val homeItemBeanData = intent.getStringExtra("home_item_bean") ?: ""

        if (homeItemBeanData.isEmpty()) {
            ToastUtil.show("下载地址为空")
            onBackPressed()
            return
        }

        // Gson can return null here, and the null branch below treats that the same as a missing
        // download URL.
        var bean: HomeItemBean? =
            JsonUtil.gson.fromJson(homeItemBeanData, HomeItemBean::class.java)
        this.bean = bean

        if (bean != null) {
            if (!bean.down_url.isNullOrEmpty()) {
                onPostUi(bean)
            } else {
                ToastUtil.show("下载地址为空")
                onBackPressed()
            }
        } else {
            ToastUtil.show("下载地址为空")
            onBackPressed()
        }
    }

    private fun onPostUi(bean: HomeItemBean) {
        val options = RequestOptions().placeholder(R.mipmap.logo)
            .fallback(R.mipmap.logo).error(R.mipmap.logo)
        Glide.with(this).load(bean.icon).apply(options).into(mVDB.imgLogo)
        if (bean.title != null) {
            mVDB.tvTitle.text = bean.title
        }
        if (bean.remark != null) {
            mVDB.tvRemark.text = bean.remark
        }
        // Starts the transfer into AppSettings.downloadDirectory; its results come back
        // asynchronously through update().
        DownloadManager.getInstance()
            .download(bean.down_url, AppSettings.downloadDirectory)
    }

    fun installApk(filePath: String) {
        LogUtil.log("安装路径： path == $filePath")
        val intent = Intent(Intent.ACTION_VIEW)
        val file = File(filePath)

        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Android 7.0+ needs a content URI from the FileProvider instead of a file URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is AdConfig.userName followed by ".fileprovider"; getUriForFile throws
            // IllegalArgumentException if no provider matches that authority or the file lies
            // outside its configured paths.
            val packageName: String = AdConfig.userName
            val contentUri = FileProvider.getUriForFile(this, "$packageName.fileprovider", file)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
        } else {
            intent.setDataAndType(
                Uri.fromFile(file),
                "application/vnd.android.package-archive"
            )
        }
        startActivity(intent)
        // The download screen closes once the installer has been launched.
        finish()
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.image_return, R.id.tv_cancel_download -> {
                // The cancel call receives the last DownloadInfo delivered by update(); with none
                // yet, the screen only closes.
                if (downloadInfo != null) DownloadManager.getInstance().cancel(downloadInfo)
                onBackPressed()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun update(info: DownloadInfo) {
        if ("download" == info.status) {
            downloadInfo = info
            // A zero total would divide by zero, so progress shows 0 until the size is known.
            if (info.totalSize == 0L) {
                mVDB.progressDown.setProgress(0)
            } else {
                // Multiplying before dividing keeps whole-number precision: 512000 bytes of
                // 2048000 gives 51200000 / 2048000 = 25.
                val progress = info.downloadedSize * 100 / info.totalSize
                mVDB.progressDown.setProgress(progress)
            }
        } else if ("over" == info.status) {
            mVDB.progressDown.setProgress(100)

            // The saved path from the finished event goes straight to installApk, which also
            // closes this screen.
            installApk(info.savePath)
        } else if ("pause" == info.status) {
            LogUtil.log("下载暂停")
        } else if ("cancel" == info.status) {
            mVDB.progressDown.setProgress(0)
            LogUtil.log("下载取消")
        } else if ("error" == info.status) {
            // Errors only log and toast, and the screen stays open showing its last progress.
            LogUtil.log("下载出错：   ")
            ToastUtil.show("下载失败")
        }
    }

    /**
     * Assigned in initView from the parsed extra and null when parsing yields nothing.
     */
    var bean: HomeItemBean? = null

    companion object {
        /**
         * Writes the launch arguments under the same keys initView reads; isGotoSplash defaults to
         * false.
         */
        fun start(activity: Activity, beanJson: String, isGotoSplash: Boolean = false) {
            val intent = Intent(activity, DownActivity::class.java).apply {
                putExtra("home_item_bean", beanJson)
                putExtra("is_go_to_splash", isGotoSplash)
            }
            activity.startActivity(intent)
        }
    }
}
