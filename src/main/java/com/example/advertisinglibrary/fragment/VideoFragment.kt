/*
 * Shows a short-video ad feed under a user header of avatar, name, member ID and withdrawable
 * coins. initView has AdManager load the feed into fragment_container, and the listener's b
 * callback puts the delivered page's fragment there and keeps the page for onDestroy. initView,
 * the readFragmentRefresh event and setUserVisibleHint each copy the cached user into
 * postLoginResult, whose one observer redraws the header.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.view.View
import com.ads.admob.bean.VideoTypeEnum
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.databinding.FragmentVideoBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.DisplayUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.UserInfoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kwad.sdk.api.KsContentPage
import com.tb.mob.bean.a

class VideoFragment : BaseMVVMFragment<FragmentVideoBinding, VideoViewModel>(), View.OnClickListener {

    var position : a?= null
    var mContentPage : KsContentPage ?= null


    companion object {
        fun create() : VideoFragment {
            return VideoFragment ()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video
    }

    /**
     * Wires clicks, starts the feed load and registers the header observer before seeding it, so
     * the seeded value reaches an observer that is already attached.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mVDB.clickListener = this
        // Apart from b and onFail, the listener's overrides only log the VideoTypeEnum code and
        // content they receive, and onRewardVerify is empty.
        AdManager.loadDrawFeedAd(requireActivity(),R.id.fragment_container,object : com.tb.mob.a.b {
            override fun a(videoTypeEnum: VideoTypeEnum?) {
                LogUtil.log("短视频广告： onPageLeave  code= ${videoTypeEnum?.code}  content= ${videoTypeEnum?.content}  ")
            }

            // Keeps the page so onDestroy can reach it, and records a show event before swapping
            // the page's fragment into the container id it is given.
            override fun b(kspContentPage: KsContentPage?, containerViewId: Int) {
                LogUtil.log("短视频广告：getContentPage     ")
                BurialPointTracker.track("show")
                mContentPage = kspContentPage
                val transaction = parentFragmentManager.beginTransaction()
                // The page must be non-null, or the !! assertion throws. commitAllowingStateLoss
                // lets the swap run even after state was saved, but that change can then be lost
                // on restore.
                transaction.replace(containerViewId, kspContentPage!!.getFragment()).commitAllowingStateLoss()
            }

            override fun c(videoTypeEnum: VideoTypeEnum?) {
                LogUtil.log("短视频广告：onVideoPlayCompleted   code= ${videoTypeEnum?.code}  content= ${videoTypeEnum?.content}  ")
            }

            override fun onRewardVerify() {}

            override fun d(videoTypeEnum: VideoTypeEnum?) {
                LogUtil.log("短视频广告：onVideoPlayResume   code= ${videoTypeEnum?.code}  content= ${videoTypeEnum?.content}  ",)
            }

            override fun e(videoTypeEnum: VideoTypeEnum?) {
                LogUtil.log("短视频广告：onVideoPlayPaused   code= ${videoTypeEnum?.code}  content= ${videoTypeEnum?.content}  " )
            }

            override fun f(videoTypeEnum: VideoTypeEnum?) {
                LogUtil.log("短视频广告：onVideoPlayStart   code= ${videoTypeEnum?.code}  content= ${videoTypeEnum?.content}  " )
            }

            override fun onFail(error: String?) {
                LogUtil.log("短视频广告：onFail   error= $error   " )
                // Failures are only logged and tracked, and the container is not touched.
                BurialPointTracker.track("fail")
            }

        })
        // An empty or null avatar falls back to the bundled icon. Otherwise the avatar value is
        // loaded with Glide. No cached user leaves the header as it is.
        mVM.postLoginResult.observe(this) {
            if (it == null) return@observe

            LogUtil.log("视频页 请求用户信息回调：$it")
            if(it.avatar == null || it.avatar?.isEmpty() == true) {
                Glide.with(requireActivity()).load(R.drawable.icon_user).into(mVDB.imgAvatar)
            } else {
                Glide.with(requireActivity()).load(it.avatar).into(mVDB.imgAvatar)
            }

            mVDB.tvTopName.text = it.showName()
            mVDB.tvId.text = "会员ID：" + it?.uuid
            val money = it.withdrawable_coins
            mVDB.txtTopMoney.text = DisplayUtil.formatCount(money)
        }
        // Seeds the observer from UserInfoManager's cached data; no network request is made for
        // the header here.
        val userData = UserInfoManager.getInstance().getUserData()
        mVM.postLoginResult.value = userData?.user

        // Each readFragmentRefresh post re-reads the cache and republishes it, and the String
        // payload is ignored.
        LiveEventBus.get<String>("readFragmentRefresh").observe(this) {
            LogUtil.log("刷新用户信息")
            val  userData = UserInfoManager.getInstance().getUserData()
            mVM.postLoginResult.value = userData?.user
        }

    }

    override fun onClick(view: View) {
        view.also {
            when(it.id) {
                R.id.txt_withdrawal -> startActivity(requireActivity(),WithdrawActivity::class.java)
            }
        }
    }

    /**
     * Releases the stored content page through its onBackPressed, if b ever supplied one.
     */
    override fun onDestroy() {
        super.onDestroy()
        com.tb.mob.a.a()
        mContentPage?.let {
            it.onBackPressed()
        }
    }

    /**
     * Stays false until the first onResume, so setUserVisibleHint calls made before the view is
     * set up return early without touching mVM or the views.
     */
    private var isInitFragment : Boolean = false
    override fun onResume() {
        super.onResume()
        isInitFragment = true
    }


    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isInitFragment){
            return
        }
        LogUtil.log("VideoFragment setUserVisibleHint  是否可见： $isVisibleToUser")
        // Becoming visible republishes the cached user so the header reflects changes made
        // elsewhere, while hiding does nothing.
        if(isVisibleToUser) {
            val userData = UserInfoManager.getInstance().getUserData()
            mVM.postLoginResult.value = userData?.user
        }
    }
}
