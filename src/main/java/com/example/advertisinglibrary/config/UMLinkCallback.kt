/*
 * Receives deep-link results for an activity. Install callbacks forward any parameters and URI and
 * then set the install-parameter flag whose key is held in UMLinkHelper. Link callbacks log the
 * data, show it and store pid, group and cid in AdPreferences.
 */
package com.example.advertisinglibrary.config

import android.app.Activity
import android.net.Uri
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.umeng.umlink.MobclickLink
import com.umeng.umlink.UMLinkListener
import java.util.HashMap

class UMLinkCallback(private val activity: Activity) : UMLinkListener {

    override fun onError(errorInfo: String) {
        LogUtil.error("友盟分享 异常：$errorInfo")

        UMLinkHelper.showMessage(activity, errorInfo)
    }

    override fun onInstall(installParams: HashMap<String, String>, uri: Uri) {
        // Stops here only when both are empty; one non-empty value is enough to go on to the steps
        // below.
        if (installParams.isEmpty() && uri.toString().isEmpty()) {
            UMLinkHelper.showMessage(activity, "没有匹配到安装参数")

            // 没有拉取到参数也标记为已获取
            AdPreferences.getInstance().putBoolean(UMLinkHelper.installParamsKey, true)
            return
        }

        if (installParams.isNotEmpty()) {
            UMLinkHelper.handleInstallParams(installParams)
        }

        if (uri.toString().isNotEmpty()) {
            // Passes the listener cached in UMLinkHelper, so the resolved link reaches that
            // listener's onLink, which need not be this instance.
            MobclickLink.handleUMLinkURI(activity, uri, UMLinkHelper.linkListener)
        }

        // 拉取到安装参数
        AdPreferences.getInstance().putBoolean(UMLinkHelper.installParamsKey, true)
    }

    override fun onLink(path: String, queryParams: HashMap<String, String>) {
        // Adds one line per query pair; with no query parameters only the path line remains.
        var pathInfo = "分享得到数据：\n path == $path"

        for (key in queryParams.keys) {
            pathInfo += "\n  key = $key value =${queryParams[key].toString()}"
        }

        LogUtil.info("分享","得到数据：$pathInfo")
        UMLinkHelper.showMessage(activity, pathInfo)

        // Each of pid, group and cid is written only when present, so a link without one keeps the
        // earlier stored value. group is stored under group_invite.
        val pid = queryParams["pid"]
        if (pid != null) {
            AdPreferences.getInstance().putString("pid", "$pid")
        }

        val group = queryParams["group"]
        if (group != null) {
            AdPreferences.getInstance().putString("group_invite", "$group")
        }

        val cid = queryParams["cid"]
        if (cid != null) {
            AdPreferences.getInstance().putString("cid", "$cid")
        }
    }
}
