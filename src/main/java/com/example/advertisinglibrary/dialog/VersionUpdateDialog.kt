/*
 * Shows an update prompt with the new version text and three actions on the host Activity. The
 * close icon dismisses it. Confirm builds a HomeItemBean around the invite's download URL and
 * requests the storage permission group; only when every permission is granted does it open
 * DownActivity with that bean as JSON. The web button hands the same URL to whatever app handles
 * ACTION_VIEW. Neither confirm nor web dismisses the dialog, so it stays up until the close icon
 * is tapped.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.bean.InvitesBean
import com.example.advertisinglibrary.util.JsonUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

/**
 * Neither a back press nor a touch outside dismisses this dialog, because both cancel options are
 * turned off in onCreate; the close icon does.
 */
class VersionUpdateDialog(val dialogContext: Activity, private val appVersion: String, private val inviteBean: InvitesBean) : Dialog(dialogContext), View.OnClickListener {


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_version_update)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    private fun initView() {
        // An empty appVersion leaves tv_new_version with whatever text the layout gives it.
        if (appVersion.isNotEmpty()) {
            findViewById<TextView>(R.id.tv_new_version).text = appVersion
        }
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_web).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_close -> {
                dismiss()
            }

            R.id.tv_confirm -> {
                //开始下载apk

                val bean = HomeItemBean().apply {
                    id = 0
                    icon = ""
                    title = dialogContext.getString(R.string.app_name)
                    remark = "让赚钱变得如此简单"
                    down_url = inviteBean.downUrl
                }

                XXPermissions.with(dialogContext)
                    // 申请多个权限
                    .permission(Permission.Group.STORAGE)
                    .request(object : OnPermissionCallback {
                        override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            // A partial grant only shows a toast and returns, so DownActivity
                            // starts only when allGranted is true.
                            if (!allGranted) {
                                ToastUtil.show("获取部分权限成功，但部分权限未正常授予")
                                return
                            }
                            DownActivity.start(dialogContext, JsonUtil.toJson(bean), true)
                        }

                        override fun onDenied(permissions: List<String>, never: Boolean) {
                            // When never is true the system no longer asks, so the user is sent to
                            // the app's permission settings. Nothing here retries the download
                            // afterwards, so they must tap confirm again.
                            if (never) {
                                ToastUtil.show("被永久拒绝授权，请手动授予存储权限")
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(dialogContext, permissions)
                            } else {
                                ToastUtil.show("获取存储权限失败")
                            }
                        }
                    })


            }

            R.id.tv_web -> {
                //打开apk下载链接
                if (inviteBean.downUrl.isNullOrEmpty()) {
                    ToastUtil.show("apk下载地址错误")
                    return
                }
                // Any exception thrown while parsing, resolving or starting the intent is logged,
                // and its message is shown as a toast.
                try {
                    val uri = Uri.parse(inviteBean.downUrl)
                    val intent = Intent()
                    //设置动作
                    intent.action = Intent.ACTION_VIEW
                    intent.data = uri
                    // resolveActivity returns null when no installed app can open the URI; in that
                    // case a toast asks the user to get a browser instead of starting the intent.
                    if (intent.resolveActivity(dialogContext.packageManager) != null) {
                        val componentName = intent.resolveActivity(dialogContext.packageManager)
                        // The resolved component and its class and package names are logged before
                        // launch.
                        LogUtil.log("onConfigurationChanged: $componentName")
                        LogUtil.log("onConfigurationChanged: ${componentName!!.className}")
                        LogUtil.log("onConfigurationChanged: ${componentName.packageName}")
                        dialogContext.startActivity(intent)
                    } else {
                        ToastUtil.show("请下载浏览器")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    LogUtil.log("跳转失败： $e")
                    ToastUtil.show(e.message)
                }

            }

            else -> {}
        }
    }


}
