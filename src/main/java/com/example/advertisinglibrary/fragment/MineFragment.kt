/*
 * Builds the "mine" profile page. A vertical RecyclerView menu is assembled from fixed rows plus
 * rows switched on by AdConfig flags, and the adapter callback maps each row's id to an activity
 * or web page. The header is filled by the postLoginResult observer. That observer is fed from the
 * cached AdPreferences user at the end of initView, on "readFragmentRefresh" bus events, and
 * whenever the page becomes visible. Visibility refreshes also request the group summary, whose
 * observer fills the commander balance fields that the commander button later forwards. They are
 * gated by isInitFragment so they only run after the first onResume.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.example.advertisinglibrary.AdConfig
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.CustomerServiceActivity
import com.example.advertisinglibrary.activity.InviteFriendsActivity
import com.example.advertisinglibrary.activity.ReceiptsDetailActivity
import com.example.advertisinglibrary.activity.RegimentalRecruitmentActivity
import com.example.advertisinglibrary.activity.SettingActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.activity.WithViewCommanderActivity
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.adapter.MineAdapter
import com.example.advertisinglibrary.bean.MineItemBean
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.databinding.FragmentMineBinding
import com.example.advertisinglibrary.dialog.MasterBackstageDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.DisplayUtil
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus

class MineFragment : BaseMVVMFragment<FragmentMineBinding, MineViewModel>(),
    View.OnClickListener {

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    /**
     * Created in initView over mineItemBeans and attached to rvMine.
     */
    private var mineAdapter: MineAdapter? = null

    /**
     * Menu rows in display order; the adapter and the click callback read this same list, so an
     * adapter position indexes straight into it.
     */
    private var mineItemBeans:ArrayList<MineItemBean>?=null

    var backstageDialog: MasterBackstageDialog? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Routes the layout's bound click targets to onClick below.
        mVDB.setClickListener(this)
        mVDB.rvMine.layoutManager = LinearLayoutManager(requireActivity(),LinearLayoutManager.VERTICAL,false)

        // Rows are added in a fixed order: income first, invite only when the reward label is on,
        // tutorial only when the share switch is on, then customer service, agreement, privacy and
        // settings. With both flags off the list is ids 1, 6, 3, 4, 5.
        mineItemBeans=ArrayList()
        //添加收支明细
        mineItemBeans?.add(MineItemBean.getInstance(1,R.drawable.icon_income,"收支明细"))
        val adConfig = AdConfig.getInstance
        LogUtil.log("ENABLE_INVITE_FRIENDS == "+AdConfig.rewardLabel)
        if (adConfig.isRewardLabel()) {
            //添加邀请好友
            mineItemBeans?.add(
                MineItemBean.getInstance(
                    2,
                    R.drawable.icon_invite_friends,
                    "邀请好友"
                )
            )
        }
        if(adConfig.isShareSwitch()){
            //玩法教程
            mineItemBeans?.add(MineItemBean.getInstance(7,R.drawable.icon_regimental_recruitment,"玩法教程"))
        }
        //联系客服
        mineItemBeans?.add(MineItemBean.getInstance(6,R.drawable.icon_lxkf,"联系客服"))

        //用户协议
        mineItemBeans?.add(MineItemBean.getInstance(3, R.drawable.icon_agreement, "用户协议"))
        //隐私政策
        mineItemBeans?.add(MineItemBean.getInstance(4, R.drawable.icon_privacy_policy, "隐私政策"))
        //我的设置
        mineItemBeans?.add(MineItemBean.getInstance(5, R.drawable.icon_setting, "我的设置"))
        // The list is non-null here because it was assigned just above, so the !! cannot fail at
        // this point.
        mineAdapter = MineAdapter(
            requireActivity(), mineItemBeans!!,
            object : MineAdapter.MineItemClickListener{
                override fun onItemClick(position: Int) {
                    // Dispatches on the row's id rather than its position because the optional
                    // rows shift positions; with invite hidden but the tutorial shown, position 1
                    // is id 7, not 2.
                    when (mineItemBeans!![position].id) {
                        1 -> {//收支明细
                            startActivity(requireActivity(),ReceiptsDetailActivity::class.java)
                        }

                        2 -> {//邀请好友
                            startActivity(requireActivity(), InviteFriendsActivity::class.java)
                        }

                        3 -> {//用户协议
                            // Agreement, privacy and tutorial rows open web pages titled with
                            // their label and URLs from AppSettings; the other rows start
                            // activities.
                            WebViewActivity.launch(requireActivity(), "用户协议", AppSettings.agreementUrl)
                        }

                        4 -> {//隐私政策
                            WebViewActivity.launch(requireActivity(), "隐私政策", AppSettings.privacyUrl)
                        }

                        5 -> {//我的设置
                            startActivity(requireActivity(), SettingActivity::class.java)
                        }

                        6 -> {
                            //联系客服
                            startActivity(requireActivity(), CustomerServiceActivity::class.java)
                        }

                        7 -> {//玩法教程
                            WebViewActivity.launch(requireActivity(),"玩法教程",AppSettings.downloadPageUrl)
                        }
                        8 -> {//进入后台

                            val groupEntry = AdPreferences.getInstance().settingEntity.group_entry
                            if (groupEntry == null || groupEntry.isEmpty()) {
                                ToastUtil.show("网址为空")
                                return
                            }
                            if (backstageDialog != null && backstageDialog!!.isShowing) backstageDialog!!.dismiss()
                            val userLoginEntity = AdPreferences.getInstance().userData?:return

                            if(userLoginEntity.user?.is_group_leader.isNullOrEmpty()||userLoginEntity.user?.is_group_leader=="0") {
                                ToastUtil.show("您还不是团长")
                                return
                            }
                            backstageDialog=MasterBackstageDialog(requireActivity(),"团长信息",
                                "账号："+userLoginEntity.user?.phone+" \n 密码："+userLoginEntity.user?.dip,
                                "进入后端",MineBackstageClickListener(this@MineFragment))
                            backstageDialog?.show()
                        }
                    }

                }
            })
        mVDB.rvMine.adapter = mineAdapter

        // Registered with the fragment as lifecycle owner, so updates only reach the views while
        // it is active.
        mVM.postLoginResult.observe(this) {

            LogUtil.log("我的页，请求用户信息回调 $it")
            // A null or empty avatar falls back to the bundled default user icon.
            if(it.avatar.isNullOrEmpty()){
                Glide.with(requireActivity()).load(R.drawable.icon_user).into(mVDB.imgMineIcon)
            }else {
                Glide.with(requireActivity()).load(it.avatar).into(mVDB.imgMineIcon)
            }
            mVDB.txtMineName.text = it.showName()
            mVDB.txtMineId.text = "会员ID："+it.uuid
            // Group members see the commander block, with the tip3 icon for advanced groups and
            // tip2 otherwise. Non-members get the block hidden, but tip1 is still loaded into the
            // same image.
            if(it.isVipGroup()){
                mVDB.conLayoutCommander.visibility=View.VISIBLE
                //按团队等级更换图标
                if(it.isAdvancedGroup()){
                    Glide.with(requireActivity())
                        .load(R.drawable.icon_share_team_tip3)
                        .into(mVDB.imgMineCommander)
                }else {
                    Glide.with(requireActivity())
                        .load(R.drawable.icon_share_team_tip2)
                        .into(mVDB.imgMineCommander)
                }
            }else{
                mVDB.conLayoutCommander.visibility=View.GONE
                Glide.with(requireActivity())
                    .load(R.drawable.icon_share_team_tip1)
                    .into(mVDB.imgMineCommander)
            }
            // Cleared explicitly so a previous user's master id does not stay on screen after a
            // refresh.
            if(it.parent_uuid.isNullOrEmpty()){
                mVDB.txtMineMasterId.text=""
            }else {
                mVDB.txtMineMasterId.text = "| 师傅ID："+it.parent_uuid
            }

            //今日赚钱金额
            mVDB.txtMakeMoney.text = DisplayUtil.formatCount(it.today_coins)
            //可提现余额
            mVDB.txtWithdrawalBalance.text =  DisplayUtil.formatCount(it.withdrawable_coins)
        }
        // Closes any loading dialog before reporting the error.
        mVM.errorResult.observe(this){
            dismissDialog()
            LogUtil.logWithTag("w我的 ", " 连接失败："+it)
            // Requires the host activity to be a BaseMVVMActivity, since the cast throws
            // otherwise.
            ErrorResultUtil.handleErrorCodeWithToast(requireActivity() as BaseMVVMActivity<*, *>, it)
        }
        // Opens the recruitment page only when the response carries a share_link; a null link just
        // closes the dialog.
        mVM.postUserGroupCodeResult.observe(this){
            dismissDialog()
            LogUtil.log("团长信息："+ it)
            it.share_link?.let {
                RegimentalRecruitmentActivity.start(requireActivity(),it)
            }
        }
        // Refreshes from the locally cached user rather than a new request, by re-posting it into
        // postLoginResult.
        LiveEventBus.get<String>("readFragmentRefresh").observe(this){
            LogUtil.log("刷新用户信息F")
            mVM.postLoginResult.value= AdPreferences.getInstance().userData?.user
        }

        // Fills the commander balances; the withdrawable text set here is what the commander
        // button later passes on.
        mVM.postGroupSummaryPreView.observe(this){
            dismissDialog()
            LogUtil.log("团长提现信息："+ it)
            mVDB.txtCommanderWithdrawalBalance.text = "${it.withdrawable}"
            mVDB.txtCommanderMakeMoney.text = "${it.total}"
        }

        // Initial header fill from the cache; later fills come from the bus event and visibility
        // changes.
        mVM.postLoginResult.value= AdPreferences.getInstance().userData?.user
    }

    override fun onClick(v: View) {
        when (v.id) {


            R.id.txt_go_withdrawal_balance -> {//前去提现
                startActivity(requireActivity(),WithdrawActivity::class.java)
            }
            R.id.txt_commander_go->{//进入优选团长
                // Forwards whatever the commander balance view currently shows, so before the
                // first summary arrives it is the layout's initial text.
                WithViewCommanderActivity.start(requireActivity(),mVDB.txtCommanderWithdrawalBalance.text.toString())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Focus is requested again on every resume so the ticker text view regains it when the
        // page returns.
        mVDB.tvMineHorseRaceLamp.requestFocus()

        // Marks the page as resumed so setUserVisibleHint may start triggering refreshes.
        isInitFragment=true
    }

    //首次 onResume 之后才响应可见性变化
    private var isInitFragment=false
    /**
     * Visibility calls made before the first onResume are ignored. When the page turns visible, it
     * requests the group summary and re-posts the cached user to refresh the header.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if(!isInitFragment)return
        LogUtil.log("setUserVisibleHint  是否可见： $isVisibleToUser")
        if(isVisibleToUser) {
            mVM.postGroupSummaryPreView()

            mVM.postLoginResult.value= AdPreferences.getInstance().userData?.user
        }
    }
}
