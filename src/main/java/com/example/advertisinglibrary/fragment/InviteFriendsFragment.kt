/*
 * Drives the invite-friends page: the user's profile, promotion figures, and buttons that open the
 * invite link, a QR-code dialog or account screens. bindEvent registers observers on four LiveData
 * fields of the view model, and onClick starts the requests or navigation that feed them. The
 * promotion button shows a loading dialog and asks for an invite code, and either the result
 * observer or the error observer closes that dialog. Profile and summary refreshes happen in
 * setUserVisibleHint, but only after onResume has set isInitFragment, so visibility hints that
 * arrive earlier fetch nothing.
 */
package com.example.advertisinglibrary.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.GoInviteActivity
import com.example.advertisinglibrary.activity.MyApprenticeActivity
import com.example.advertisinglibrary.activity.MyEarningsActivity
import com.example.advertisinglibrary.activity.MyInformationActivity
import com.example.advertisinglibrary.activity.MyPurseActivity
import com.example.advertisinglibrary.databinding.FragmentInviteFriendsBinding
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil

class InviteFriendsFragment : BaseMVVMFragment<FragmentInviteFriendsBinding,InviteFriendsViewModel>()
, View.OnClickListener{
    /**
     * Holds the last dialog created, so a new click can close it before replacing it.
     */
    var joinPlayerDialog: JoinPlayerDialog? = null

    override fun bindEvent() {
        super.bindEvent()
        mVM.postHttpResult.observe(this, {
            dismissDialog()
            // A null or empty link counts as failure, so only a non-empty link opens the invite
            // screen.
            if (it.share_link.isNullOrEmpty()){
                ToastUtil.show("邀请失败")
            }else {
                // The app id is appended to the link text as a cid parameter.
                GoInviteActivity.launch(requireActivity(),it.share_link.toString()+"&cid="+AdConfig.appId)
            }
        })
        mVM.errorResult.observe(this, {
            // A failed invite code closes the loading dialog the promotion click opened.
            dismissDialog()
            ErrorResultUtil.handleErrorCodeWithToast(requireActivity() as BaseMVVMActivity<*, *>, it)
        })
        mVM.loginEntityResult.observe(this, {userEntity->
            LogUtil.log("邀请fragment user  数据： ${userEntity}")
            // Falls back to the bundled user icon when the avatar is null or empty.
            if (userEntity.avatar.isNullOrEmpty()) {
                Glide.with(requireActivity()).load(R.drawable.icon_user).into(mVDB.imgIcon)
            } else {
                Glide.with(requireActivity()).load(userEntity.avatar).into(mVDB.imgIcon)
            }
            mVDB.txtName.text = userEntity.showName()
            mVDB.txtMineId.text = "会员ID：${userEntity.uuid}"
        })
        mVM.postPopularizeResult.observe(this, {entity->
            mVDB.txtMyFans.text = entity.fans.toString()
            // If invites or commissions is null, the safe call yields null and toString shows the
            // text "null".
            mVDB.txtNewToday.text = entity.invites?.today.toString()
            mVDB.txtAddedYesterday.text = entity.invites?.yesterday.toString()
            mVDB.txtTodayEarnings.text = entity.commissions?.today.toString()
            mVDB.txtMyWallet.text = entity.commissions?.total.toString()
            mVDB.txtHeadcount.text = entity.commissions?.yesterday.toString()
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_invite_friends
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Clicks on views bound to clickListener in the layout arrive in onClick.
        mVDB.clickListener = this
        GalleryUtil.startPulseAnimation(mVDB.imgImmediatePromotion)
    }

    override fun onClick(view: View) {
        when(view.id){
            R.id.img_immediate_promotion->{
                // The loading dialog opens before the request, and both the result and error
                // observers dismiss it.
                showDialog()
                mVM.postUserInviteCode()
            }
            R.id.img_join_player->{
                val qrImgUrl = AdPreferences.getInstance().settingEntity.player_group_url
                // Without a stored group image URL, no dialog is built.
                if (qrImgUrl.isNullOrEmpty()){
                    ToastUtil.show("数据获取失败，请稍后再试")
                    return@onClick
                }
                // An older dialog still on screen is dismissed first, so at most one is showing.
                joinPlayerDialog?.let{
                    if (joinPlayerDialog?.isShowing == true) joinPlayerDialog?.dismiss()
                }
                joinPlayerDialog = JoinPlayerDialog(requireActivity(), qrImgUrl, object : JoinPlayerDialog.JoinPlayerCallback{
                    override fun onSave(bitmap: Bitmap?) {
                        if (bitmap == null){
                            ToastUtil.show("保存失败")
                            return
                        }
                        GalleryUtil.saveImageWithCallback(requireActivity(), bitmap, "dhfj"
                        ) { isSuccess, _ ->
                            if (isSuccess) {
                                // The bitmap is recycled only after a successful save, and after a
                                // failure it is left as it is.
                                bitmap.recycle()
                                ToastUtil.show("已成功保存到相册")
                            } else {
                                ToastUtil.show("保存失败，请重试")
                            }
                        }
                    }
                })
                joinPlayerDialog?.show()
            }
            R.id.con_layout_my_wallet->{
                startActivity(requireActivity(),MyPurseActivity::class.java)
            }
            R.id.con_layout_my_earnings->{
                startActivity(requireActivity(),MyEarningsActivity::class.java)
            }
            R.id.con_layout_my_apprentice->{
                startActivity(requireActivity(),MyApprenticeActivity::class.java)
            }
            R.id.con_layout_my_information->{
                startActivity(requireActivity(),MyInformationActivity::class.java)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        isInitFragment = true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Hints that arrive before the first onResume return here without loading anything.
        if (!isInitFragment)return
        LogUtil.log("setUserVisibleHint  是否可见： $isVisibleToUser")
        if (isVisibleToUser){
            mVM.postPopularizeSummary()
            // Pushes the stored user into loginEntityResult so the profile observer redraws the
            // header.
            mVM.loginEntityResult.value = AdPreferences.getInstance().userData?.user
        }
    }
    /**
     * Set in onResume and never cleared in this class.
     */
    private var isInitFragment = false

    companion object {
        fun create():InviteFriendsFragment{
            return InviteFriendsFragment()
        }
    }

}
