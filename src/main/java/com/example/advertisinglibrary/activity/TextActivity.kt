/*
 * Shows a test screen that lists the stored post-type entries, each with its displayed_at time
 * formatted by stampToDate. It also wires four buttons: one runs a GeeTest verification, one
 * fetches a GeeTest token, one logs AppSettings.randomDelay, and one opens DevErrorDialog with the
 * stored user's name and id. The results of the two GeeTest calls go only to the log.
 */
package com.example.advertisinglibrary.activity

import android.os.Bundle
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.databinding.ActivityTextBinding
import com.example.advertisinglibrary.dialog.DevErrorDialog
import com.example.advertisinglibrary.mvvm.BaseKtActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.velrator.geetestmodel.GeeTestUtil
import java.text.SimpleDateFormat
import java.util.Date

class TextActivity : BaseKtActivity<ActivityTextBinding, HttpViewModel>() {
    /**
     * This pattern is used by stampToDate and formats in the device's default time zone.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override fun getLayoutId(): Int {
        return R.layout.activity_text
    }

    override fun initView(savedInstanceState: Bundle?) {

        AdPreferences.getInstance().apply {
            LogUtil.log("数据：" + getPostTypeList() + "  ")
            var content = ""
            // Indices start at 0, and each entry adds a block with its formatted time and its
            // toString. A null displayed_at throws before the text view is set.
            getPostTypeList().list.forEachIndexed { index, postTypeBean ->
                content += "\n 第${index} 数据： ${stampToDate(postTypeBean.displayed_at!!)} \n  ${postTypeBean.toString()}   \n"
                LogUtil.log("第${index} 数据：${postTypeBean.toString()}  ")
            }
            mVDB.tvShowContent.text = content
        }

        mVDB.btnYanzhengma.setOnClickListener {
            GeeTestUtil.verify(this@TextActivity) { data ->
                LogUtil.log("验证数据：$data")
            }
        }

        mVDB.btnGeetoken.setOnClickListener {
            GeeTestUtil.fetchGeeToken(this@TextActivity){ token1, time1 ->
                LogUtil.log("token数据 time1 = $time1  token = $token1 ")
            }
        }

        mVDB.btnGeetokenYanzheng.setOnClickListener {
            LogUtil.log("间隔时间：${AppSettings.randomDelay} ")
        }

        mVDB.btnShowDev.setOnClickListener {
            // Nothing is shown when no user data is stored, and a stored entry whose user is null
            // throws at the !! below.
            AdPreferences.getInstance().userData?.apply {
                val text = "${user!!.showName()} 会员ID：${user!!.uuid} 设备异常，禁止观看广告"
                // The dialog's confirm button goes to gotoCustomerService, and its error click
                // goes to showKfDialog.
                DevErrorDialog(this@TextActivity, "禁止观看广告", text, "联系客服", object : DevErrorDialog.DevErrorListener {
                    override fun onConfirm() {
                        gotoCustomerService()
                    }

                    override fun onErrorClick() {
                        showKfDialog()
                    }

                }).show()
            }
        }
    }

    /**
     * Parses the string as epoch milliseconds, so "0" becomes 1970-01-01 08:00:00 on a UTC+8
     * device. A non-numeric string throws NumberFormatException.
     */
    fun stampToDate(time: String): String {
        val millis = time.toLong()
        val date = Date(millis)
        return simpleDateFormat.format(date)
    }

}
