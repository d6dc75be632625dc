/*
 * Shows the team-screening screen. initView sets up the white title bar and the click handler,
 * then initUserInfo fills the profile card from the stored user data and sets the four period
 * totals. The superior-id row and the avatar each fall back when the stored value is null or
 * empty.
 */
package com.example.advertisinglibrary.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityTeamScreeningBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AdPreferences

class TeamScreeningActivity : BaseMVVMActivity<ActivityTeamScreeningBinding, HttpViewModel>(), View.OnClickListener {
    override fun getLayoutId(): Int {
        return R.layout.activity_team_screening
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)

        mVDB.topTitle.txtTopTitle.setText("团队筛选")
        mVDB.topTitle.imageReturn.setOnClickListener {
            onBackPressed()
        }
        mVDB.topTitle.layoutTopTitle.setBackgroundColor(Color.parseColor("#FFFFFF"))

        initUserInfo()
    }

    private fun initUserInfo() {
        AdPreferences.getInstance().userData?.apply {
            user?.apply {
                // A null or empty parent_uuid hides the whole superior-id row instead of showing a
                // blank id.
                if (parent_uuid.isNullOrEmpty()) {
                    mVDB.linSuperiorsId.visibility = View.GONE
                } else {
                    mVDB.tvSuperiorsId.text = parent_uuid
                }
                // A null or empty avatar loads the bundled icon_user drawable, so the image view
                // shows a default icon instead of a URL image.
                if (avatar.isNullOrEmpty()) {
                    Glide.with(this@TeamScreeningActivity).load(R.drawable.icon_user).into(mVDB.imgMineIcon)
                } else {
                    Glide.with(this@TeamScreeningActivity).load(avatar).into(mVDB.imgMineIcon)
                }
                mVDB.txtMineName.text = showName()
                // The labels are built with string templates, so a null uuid or created_at shows
                // up as the text "null".
                mVDB.txtMineId.text = "会员ID：${uuid}"
                mVDB.txtRegTime.text = "注册时间：${created_at}"

            }
        }
        mVDB.tvToday.text = "2222"
        mVDB.tvWeek.text = "22.32W"
        mVDB.tvMonth.text = "2222.32W"
        mVDB.tvLastMonth.text = "9596.32W"
    }

    override fun onClick(view: View?) {

    }

}
