/*
 * Shows the settings screen for the signed-in user. initView sets up the title bar, fills the name
 * and id fields from the stored user data, shows the app version and registers the activity as the
 * layout's click handler. Tapping the logout row clears the stored user and marks the user as
 * logged out, then closes every activity through AppManager and ends the process.
 */
package com.example.advertisinglibrary.activity

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.view.View
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivitySettingBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.AppManager
import kotlin.system.exitProcess

class SettingActivity : BaseMVVMActivity<ActivitySettingBinding, HttpViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        mVDB.topTitle.txtTopTitle.setText("我的设置")
        mVDB.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))

        // If no user data or no user is stored, the three fields keep whatever the layout shows.
        AdPreferences.getInstance().userData?.apply {
            user?.apply {
                mVDB.tvUserName.text = showName()
                mVDB.tvUserId.text = uuid
                mVDB.tvMasterId.text = parent_uuid
            }
        }

        try {
            mVDB.tvVersion.text = "V" + packageManager.getPackageInfo(packageName,0 ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // This fallback label is used only when the package manager cannot find this app's own
            // package.
            mVDB.tvVersion.text = "V0.0.1"
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.lin_layout_logout -> {
                //清除用户信息
                AdPreferences.getInstance().saveUserData(null)
                AdPreferences.getInstance().putBoolean("app_user_login", false)
                // The no-argument Handler posts to the current thread's looper, so the exit runs
                // 300 ms after this click returns, after both preference calls above have been
                // made.
                Handler().postDelayed(Runnable {
                    AppManager.getInstance().exitApp()
                    exitProcess(0)
                },300)
            }

        }
    }
}
