/*
 * Turns server error codes carried by an ErrorEntity into reactions on a BaseMVVMActivity: a
 * version-update dialog, toasts, delayed redirects to LoginActivity, clearing stored user info, a
 * captcha check and a blocked-account dialog. handleErrorCode and handleErrorCodeWithToast share
 * the same branches with small differences, and both pass work to verifyCaptcha and
 * showBlockedDialog. Captcha results end up as default headers on RetrofitClient. The one blocked
 * dialog is kept in the shared devErrorDialog field so that a later call can dismiss it before
 * showing another.
 */
package com.example.advertisinglibrary.util

import android.os.Handler
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.GeeTestEntity
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.dialog.DevErrorDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.velrator.geetestmodel.GeeTestUtil
import com.yang.http.RetrofitClient

object ErrorResultUtil {
    /**
     * Last dialog created by showBlockedDialog; kept so the next call can dismiss it if it is
     * still showing.
     */
    var devErrorDialog: DevErrorDialog? = null

    private fun redirectToLogin(activity: BaseMVVMActivity<*, *>) {
        activity.startActivity(LoginActivity::class.java)
    }

    private fun redirectToLoginAndFinish(activity: BaseMVVMActivity<*, *>) {
        activity.startActivity(LoginActivity::class.java)
        activity.finish()
    }

    /**
     * Codes not listed here get no reaction at all, and code 400 is handled here but not in
     * handleErrorCodeWithToast.
     */
    fun handleErrorCode(activity: BaseMVVMActivity<*, *>, entity: ErrorEntity) {

        when {
            420 == entity.code -> {//版本更新
                AppSettings.debugFlag = true
                // The invites value is asserted non-null, so a null there throws before any dialog
                // appears.
                activity.showVersionUpdateDialog(
                    activity,
                    UserInfoManager.getInstance().getAppInfo().getApp_version().toString(),
                    UserInfoManager.getInstance().getAppInfo().getInvites()!!
                )
            }

            401 == entity.code -> {
                ToastUtil.show("会员已失效，请重新登录")
                // The redirect starts 1000 ms after the toast; Handler() binds to the calling
                // thread's looper, so this must run on a thread that has one.
                Handler().postDelayed({ redirectToLogin(activity) }, 1000)
            }

            430 == entity.code -> {
                // Stored user info is cleared before the server message is shown; the user stays
                // on the current screen.
                UserInfoManager.getInstance().clearUserInfo()
                ToastUtil.show(entity.message)
            }

            400 == entity.code -> {
                UserInfoManager.getInstance().clearUserInfo()
                ToastUtil.show(entity.message)
            }

            567 == entity.code -> {
                //极验验证
                verifyCaptcha(activity)
            }

            456 == entity.code -> {
                showBlockedDialog(activity)
            }

        }

    }

    /**
     * Differs from handleErrorCode in three ways: 401 also finishes the current activity, 400 is
     * not special-cased, and every unlisted code, 400 included, just toasts the server message.
     */
    fun handleErrorCodeWithToast(activity: BaseMVVMActivity<*, *>, entity: ErrorEntity) {
        when {
            420 == entity.code -> {//版本更新
                AppSettings.debugFlag = true
                activity.showVersionUpdateDialog(
                    activity,
                    UserInfoManager.getInstance().getAppInfo().getApp_version().toString(),
                    UserInfoManager.getInstance().getAppInfo().getInvites()!!
                )
            }

            401 == entity.code -> {
                ToastUtil.show("会员已失效，请重新登录")
                Handler().postDelayed({ redirectToLoginAndFinish(activity) }, 1000)
            }

            430 == entity.code -> {
                UserInfoManager.getInstance().clearUserInfo()
                ToastUtil.show(entity.message)
            }

            567 == entity.code -> {
                //极验验证
                verifyCaptcha(activity)
            }

            456 == entity.code -> {
                showBlockedDialog(activity)
            }

            else -> {
                ToastUtil.show(entity.message)
            }
        }
    }

    fun verifyCaptcha(activity: BaseMVVMActivity<*, *>) {
        // The callback receives the captcha result as JSON; its four fields are copied one by one
        // into RetrofitClient default headers.
        GeeTestUtil.verify(activity) { jsonObject ->
            try {
                val newEntity: GeeTestEntity = JsonUtil.gson.fromJson(
                    jsonObject,
                    GeeTestEntity::class.java
                )
                Logger.debug("验证数据： $newEntity")
                RetrofitClient.addDefaultHeader(
                    "W-LTNUM",
                    newEntity.lot_number
                )
                RetrofitClient.addDefaultHeader(
                    "W-CAPOT",
                    newEntity.captcha_output
                )
                RetrofitClient.addDefaultHeader("W-PTK", newEntity.pass_token)
                RetrofitClient.addDefaultHeader("W-GET", newEntity.gen_time)
                Logger.debug("验证添加数据： ${RetrofitClient.mDefaultHeader}")
            } catch (e: Exception) {
                // On a parse failure only a log line is written and no header is added here; this
                // method does not remove headers set earlier.
                Logger.debug("解析失败")
            }
        }
    }

    fun showBlockedDialog(activity: BaseMVVMActivity<*, *>) {
        // Without stored user data nothing happens, not even dismissal of an open dialog.
        val userDataEntity: UserDataEntity? = UserInfoManager.getInstance().getUserData()
        if (userDataEntity != null) {
            // An open dialog is dismissed first, even when the checks below then find nothing to
            // show.
            if (devErrorDialog != null && devErrorDialog?.isShowing == true) {
                devErrorDialog!!.dismiss()
            }
            var title = ""
            var contents = ""
            if ((userDataEntity.getUser() != null) && (userDataEntity.getUser()?.is_show_ad() == 0)) {
                title = "你已被封禁"
                contents =
                    "${userDataEntity.getUser()!!.showName()} 会员ID：${userDataEntity.getUser()!!.uuid} 禁止观看广告和提现"
            }
            // Gives the same title and text as the ad-flag check above. Any status of a stored user
            // other than "enabled" triggers it, whatever is_show_ad returns.
            if ((userDataEntity.getUser() != null) && (userDataEntity.getUser()?.status != "enabled")) {
                title = "你已被封禁"
                contents =
                    "${userDataEntity.getUser()!!.showName()} 会员ID：${userDataEntity.getUser()!!.uuid} 禁止观看广告和提现"
            }
            // Empty contents means the user is null or neither check matched, so no new dialog is
            // shown.
            if (contents.isEmpty()) return

            // The new dialog replaces the stored reference; its customer-service button is handled
            // by a DevErrorClickListener bound to this activity.
            devErrorDialog = DevErrorDialog(
                activity,
                title,
                contents,
                "联系客服",
                DevErrorClickListener(activity)
            )
            devErrorDialog?.show()
        }
    }

}
