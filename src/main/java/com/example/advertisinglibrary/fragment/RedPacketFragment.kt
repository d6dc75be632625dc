/*
 * Runs a simulated red-packet group chat whose messages come from a main-looper Handler loop, and
 * turns taps on those messages into reward requests and ad plays. Each tick appends one message
 * through MessageAdapter: a red packet once more than 13 s have passed since the last one, a
 * feed-ad slot right after a red packet, and random text otherwise. Tapping a message calls
 * showDialog, adds GeeTest tokens as default Retrofit headers and asks the view model for rewards;
 * that result opens OpenRedPacketDialog, whose open button plays a rewarded video that ends in a
 * second reward request. Callbacks share state through fields such as sendMessageTime,
 * messageType, redPacketBean and positionIndex. Clearing bannerHandler pauses the loop and
 * refreshListdata resumes it.
 */
package com.example.advertisinglibrary.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ads.admob.bean.d
import com.ads.admob.bean.i
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.adapter.MessageAdapter
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.bean.ReadPacketMessageBean
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.databinding.FragmentRedPacketBinding
import com.example.advertisinglibrary.dialog.OpenRedPacketDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.DisplayUtil
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.example.advertisinglibrary.volcano.VolcanoManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrator.geetestmodel.GeeTestUtil
import com.tb.mob.TbManager
import com.tb.mob.bean.a
import com.yang.http.RetrofitClient
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RedPacketFragment : BaseMVVMFragment<FragmentRedPacketBinding, RedPacketViewModel>() {
    // 红包群人数的基数
    val min=1500
    /**
     * Kept across taps; postShowOpenDialog builds a new one only when the tapped message is a
     * different object from the dialog's bean.
     */
    var openDialog: OpenRedPacketDialog? = null
    /**
     * Set by the first onResume; until then setUserVisibleHint returns at once and leaves the
     * list, the loop and the login refresh alone.
     */
    private var isInitFragment = false
    //是否收到了奖励
    var isFragmentReceiveReward=false
    //消息适配器
    private var msgAdapter: MessageAdapter? = null

    //评论间隔
    private val bannerHandler = Handler(Looper.getMainLooper())
    /**
     * Created in bindEvent; onResume and refreshListdata dereference it with !!, so bindEvent must
     * run first.
     */
    private var bannerRunnable: Runnable? = null

    //最后一次发送的消息时间
    var sendMessageTime = 0L

    //发送消息的消息类型
    var messageType = 0
    /**
     * Handed to the adapter at construction; click positions and positionIndex index straight into
     * this list.
     */
    private var itemBeans = ArrayList<ReadPacketMessageBean>()
    var redPacketBean: ReadPacketMessageBean? = null
    /**
     * Stays -1 until the first tap; postShowOpenDialog reads itemBeans at this index.
     */
    var positionIndex=-1
    /**
     * Saved from the rewarded video's c callback so that onRewardVerify can report adPosition.a()
     * afterwards.
     */
    var positionBean: a?= null
    companion object {
        fun create(): RedPacketFragment {
            return RedPacketFragment()
        }
    }

    /**
     * The adapter is built once; later calls only reattach a new layout manager and the same
     * adapter to the RecyclerView.
     */
    private fun initRecyclerView() {
        if (msgAdapter == null) {
            msgAdapter = MessageAdapter(
                requireActivity(),
                itemBeans,
                object : MessageAdapter.MessageItemClickListener {
                    override fun onItemClick(position: Int) {
                        positionIndex=position
                        // Zeroes the tapped item's sendMessageTime and redraws that row before the
                        // reward request starts; the reward result zeroes it again through
                        // redPacketBean.
                        itemBeans[position].sendMessageTime = 0L
                        msgAdapter!!.notifyItemChanged(position)
                        redPacketBean = itemBeans[position]
                        showDialog()
                        // 极验校验，拿到 token 后请求奖励
                        lifecycleScope.launch(Dispatchers.Main) {
                            withContext(Dispatchers.IO) {
                                GeeTestUtil.fetchGeeToken(requireActivity()) { _, _ ->
                                    GeeTestUtil.submitReceipt(requireActivity()) { token, time ->
                                        lifecycleScope.launch {
                                            withContext(Dispatchers.Main) {
                                                if (token.isNotEmpty()) {
                                                    RetrofitClient.addDefaultHeader(
                                                        "W-RTK",
                                                        token
                                                    )
                                                    RetrofitClient.addDefaultHeader(
                                                        "W-RGT",
                                                        time
                                                    )
                                                }
                                                mVM.postAdreWards()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                })
        }
        mVDB.rvRedPacket.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        mVDB.rvRedPacket.adapter = msgAdapter
    }

    /**
     * Builds the message loop, starts it after 3000 ms and wires the view-model observers. It then
     * seeds postLoginResult with the cached user so the login observer runs at once.
     */
    override fun bindEvent() {
        super.bindEvent()
        bannerRunnable = object : Runnable {
            override fun run() {
                if (AppSettings.debugFlag) {
                    bannerHandler.removeCallbacksAndMessages(null)
                    return
                }
                val time = System.currentTimeMillis() / 1000
                // The first tick seeds the timer, so the first red packet comes a few ticks later.
                // Starting at t=100 with ticks about 4 s apart, the gaps at 104, 108 and 112 are
                // 4, 8 and 12, and at 116 the gap is 16 > 13, so the fifth tick is a red packet.
                if (sendMessageTime < 1) {
                    sendMessageTime = time
                }
                val bean =
                    ReadPacketMessageBean()
                // The avatar, name and text picks use nextInt(size), so each list needs at least
                // one entry or nextInt throws.
                bean.id = time.toString()
                // 随机获取头像
                bean.avatar = mVM.avatars[Random.nextInt(mVM.avatars.size)]
                // 消息随机用户名字
                bean.userName = mVM.usernames[Random.nextInt(mVM.usernames.size)]
                // 记录开始发送消息时候的时间
                bean.sendMessageTime = time
                // 轮流发送消息
                LogUtil.debug("每隔 3秒发送一次消息  time == $time  sendMessageTime == $sendMessageTime ")
                // 距上次红包超过13秒时加载红包
                if (time - sendMessageTime > 13 && sendMessageTime>0) {
                    LogUtil.debug("每隔 3秒发送一次消息  加载红包 --------------------")
                    bean.messageType = 2
                    messageType = 2
                    // 记录开始发送消息时候的时间
                    sendMessageTime = time
                    msgAdapter?.sendMessage(bean)
                } else if (msgAdapter!!.itemCount > 0 && messageType == 2) {
                    // 上一条是红包时，加载信息流广告
                    messageType=1
                    LogUtil.debug("每隔 3秒发送一次消息  加载信息流广告 --------------------")
                    // The bean is sent from the ad callbacks rather than in this tick, so the
                    // message arrives whenever the load finishes and keeps the tick's second as
                    // its id.
                    AdManager.instance.loadFeedAd(requireActivity(),300,169,object : TbManager.i{
                        // Reports adPosition.a() under the stream type whenever a non-null
                        // position arrives.
                        override fun a(adPosition: a?) {
                            if (adPosition != null) {
                                com.example.advertisinglibrary.util.AdManager.reportEcpm(
                                    adPosition.a()
                                    ,AdPostConfig.streamType,"红包页信息流")
                            }
                        }

                        // Attaches the delivered position to the bean and sends it as a type 1
                        // message.
                        override fun b(position: d) {
                            BurialPointTracker.trackFeedAd("show")

                            bean.feedPosition=position
                            bean.messageType=1
                            msgAdapter?.sendMessage(bean)
                        }

                        // Falls back to random text so the tick still adds a message when the ad
                        // fails.
                        override fun onFail(msg: String?) {
                            LogUtil.debug("广告加载失败")
                            BurialPointTracker.trackFeedAd("fail")
                            bean.sendMessage=mVM.messages[Random.nextInt(mVM.messages.size)]
                            bean.messageType=0
                            msgAdapter?.sendMessage(bean)
                        }

                        override fun onClicked() {
                        }

                        override fun onDismiss() {
                        }

                        override fun onVideoComplete() {
                        }

                        override fun onVideoReady() {
                        }

                    })
                } else {
                    LogUtil.debug("每隔 3秒发送一次消息  加载文案 --------------------")
                    // 发送文案 --------------------------------------------------
                    bean.sendMessage =
                        mVM.messages[Random.nextInt(mVM.messages.size)]
                    bean.messageType = 0
                    messageType = 0
                    msgAdapter?.sendMessage(bean)
                }
                // Each tick ends here: one second later refreshListdata re-posts the runnable with
                // a 3000 ms delay, so ticks land about every 4 s, not 3. Returning early anywhere
                // above skips this, which stops the loop. It goes through bannerHandler, so what
                // stops the loop removes it too.
                bannerHandler.postDelayed({
                    refreshListdata()
                }, 1000)
            }
        }
        bannerHandler.postDelayed(bannerRunnable!!, 3000)

        // Every error dismisses the dialog. Code 420 also clears all pending posts, which stops
        // the loop and any queued refresh; other codes leave the loop running.
        mVM.errorResult.observe(this, { result ->
            dismissDialog()
            if (420 == result.code) {
                bannerHandler.removeCallbacksAndMessages(null)
            }
            ErrorResultUtil.handleErrorCodeWithToast(requireActivity() as BaseMVVMActivity<*, *>, result)
        })

        // Result of the post-video reward request; the dialog shows AdPostConfig.count, which
        // postAdreWardsResult stored earlier, and then a RenewalUserInfo event is posted.
        mVM.postAdWardsReceiveResult.observe(this, { result ->
            dismissDialog()
            LogUtil.debug("得到的奖励：$result")
            (requireActivity() as MainActivity).showResultDialog(
                AdPostConfig.count.toString()
            )
            LiveEventBus.get<String>("RenewalUserInfo")
                .post("222")
        })


        // The order matters here. refreshListdata restarts the loop, but postShowOpenDialog then
        // clears all posts again, so the loop stays paused while the open dialog is up. The loop
        // resumes from the dialog's onClose or from the video's onFail.
        mVM.postAdreWardsResult.observe(this, { result ->
            dismissDialog()
            AdPreferences.getInstance().pruneAdPostTypes()
            redPacketBean?.sendMessageTime = 0
            msgAdapter?.updateMessage(redPacketBean)
            refreshListdata()
            // 需要展示 获得金币弹窗
            AdPostConfig.count = result.coins
            postShowOpenDialog(positionIndex)
        })

        // Stores the user in the saved userData when one exists, shows the withdrawable coins,
        // restarts the loop and binds a group when parent_uuid is empty.
        mVM.postLoginResult.observe(this, { result ->
            dismissDialog()
            LogUtil.debug("红包页，请求用户信息回调 $result")
            val userInfo = AdPreferences.getInstance().userData
            if (userInfo != null) {
                userInfo.user = result
                AdPreferences.getInstance().saveUserData(userInfo)
            }
            AdPreferences.getInstance().userData?.let { userData ->
                userData.user?.let { user ->
                    mVDB.txtTopMoney.text= DisplayUtil.formatCount(user.withdrawable_coins)

                }
            }
            refreshListdata()
            // 当用户进来时。 需要判断用户是否已经绑定关系，
            // 如果没有，那么需要用pid绑定关系：
            if(result.parent_uuid.isNullOrEmpty()){
                postGroupBind()
            }
        })
        mVM.postLoginResult.setValue(AdPreferences.getInstance().userData?.user)
    }

     /**
      * Does nothing but log when no pid is stored, so the bind request runs only with a non-empty
      * pid.
      */
     fun postGroupBind(){
         val pid=AdPreferences.getInstance().getString("pid")
         if(pid.isNullOrEmpty()){
             LogUtil.debug("获取得到的pid == null")
             return
         }
         LogUtil.debug("获取得到的pid == $pid")
         mVM.postGroupBind(pid)
     }

    override fun getLayoutId(): Int {
        return R.layout.fragment_red_packet
    }

    /**
     * The group number (1–100) and member count (1500–3000) are generated once and persisted, and
     * 0 marks them as unset. Neither random range can yield 0, so later launches reuse the stored
     * values.
     */
    override fun initView(savedInstanceState: Bundle?) {
        var intTopName =
            AdPreferences.getInstance().getInt("RED_PACKET_NAME", 0)
        if (intTopName == 0) {
            intTopName = Random.nextInt(100) + 1
            AdPreferences.getInstance().putInt("RED_PACKET_NAME", intTopName)
        }

        var intTopNumber =
            AdPreferences.getInstance().getInt("RED_PACKET_NUMBER", 0)
        if (intTopNumber == 0) {
            intTopNumber =
                min + Random.nextInt(min + 1)
            AdPreferences.getInstance()
                .putInt("RED_PACKET_NUMBER", intTopNumber)
        }
        mVDB.txtTitle.text = "红包群" + intTopName + "（" + intTopNumber + "）"
        initRecyclerView()

        // 点击提现按钮， 跳转到 提现页面
        mVDB.txtWithdrawal.setOnClickListener {
            startActivity(requireActivity(), WithdrawActivity::class.java)
        }
        mVDB.txtTitle.setOnClickListener {

        }
        // 刷新通知 红包页刷新
        LiveEventBus
            .get<String>("readFragmentRefresh")
            .observe(this, {
                LogUtil.debug("刷新用户信息")
                mVM.postLoginResult.setValue(AdPreferences.getInstance().userData?.user)
            })
    }

    /**
     * Removing before posting keeps a single pending tick, so repeated resumes don't stack loops.
     */
    override fun onResume() {
        super.onResume()
        isInitFragment = true
        bannerHandler.removeCallbacks(bannerRunnable!!)
        bannerHandler.postDelayed(bannerRunnable!!, 3000)
    }

    /**
     * Clears every pending post on the shared handler, which covers both ticks and queued
     * refreshes.
     */
    override fun onStop() {
        super.onStop()
        bannerHandler.removeCallbacksAndMessages(null)
    }

    // position 红包页位置
    fun postShowOpenDialog(position:Int){
        //显示打开红包素材页面
            if (openDialog?.bean !== itemBeans[position]) {
                // A new dialog for each sender's red packet; the same one only refreshes its amount.
                openDialog = OpenRedPacketDialog(
                    requireActivity(),
                    itemBeans[position],
                    object : OpenRedPacketDialog.RedPacketClickCallback {
                        // Opening the packet starts the rewarded video; the loop stays paused
                        // until that video closes or fails.
                        override fun onOpen() {
                            showLoadRewardVideo()
                        }

                        // Closing resumes the loop, shows the lock-screen ad and records the time
                        // in seconds under main_open_ad_time.
                        override fun onClose() {
                            refreshListdata()
                            // 展示插屏广告
                            AdManager.instance.showLockScreenAd(
                                requireActivity(), "红包页插屏")
                            // 记录最后一次展示插屏广告时间
                            val time = System.currentTimeMillis() / 1000
                            AdPreferences.getInstance().putLong("main_open_ad_time", time)
                        }
                    })

            }
            bannerHandler.removeCallbacksAndMessages(null)
            openDialog?.refreshMoney()

    }

    /**
     * Scrolls to the newest item and then reschedules the next tick 3000 ms out. Removing first
     * keeps only one tick pending no matter how many paths call this.
     */
    fun refreshListdata(){
        mVDB.rvRedPacket.scrollToPosition(msgAdapter!!.itemCount - 1)
        bannerHandler.removeCallbacks(bannerRunnable!!)
        bannerHandler.postDelayed(bannerRunnable!!, 3000)
    }

    /**
     * Becoming visible redraws the list, restarts the loop and refreshes the user info; becoming
     * hidden clears all pending posts.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isInitFragment) return

        LogUtil.debug("setUserVisibleHint  是否可见： $isVisibleToUser")
        if (isVisibleToUser) {
            msgAdapter?.notifyDataSetChanged()
            refreshListdata()
            mVM.postLoginResult.setValue(AdPreferences.getInstance().userData?.user)
        } else {
            bannerHandler.removeCallbacksAndMessages(null)
        }
    }
    /**
     * 红包弹框  -- 打开激励视频
     */
    fun showLoadRewardVideo() {
        LogUtil.debug("红包弹窗 -- 打开激励视频")
        AdPreferences.getInstance().putBoolean("app_lock_screen", false)
        isFragmentReceiveReward=false
        AdManager.instance.loadRewardVideoAd(requireActivity(), "media_extra", TbManager.Orientation.VIDEO_VERTICAL, object :TbManager.l{
            override fun a(rewardVideoAd: i?) {
            }

            override fun b(code: Int?, msg: String?) {
            }

            // Keeps the adPosition for the ECPM report sent from onRewardVerify.
            override fun c(message: String?, adPosition: a?) {
                LogUtil.debug("加载激励视频 onExposure：值： ${adPosition?.a()}")
                positionBean=adPosition
            }

            override fun onClick() {
            }

            // If the video closes without onRewardVerify having fired, the reward request is still
            // sent here; when it did fire, the flag stops a second request.
            override fun onClose() {
                BurialPointTracker.trackRewardVideo("show")
                LogUtil.debug("激励视频  onClose()")
                // 如果视频关闭但是没有发送奖励
                if(!isFragmentReceiveReward){
                    VolcanoManager.getInstance().reportScene("获利行为")
                    mVM.postAdreWardsReceive()
                }
                AdPreferences.getInstance().putBoolean("app_lock_screen", true)
            }


            // The loop was paused when the open dialog appeared, so a failed video resumes it
            // here.
            override fun onFail(errMsg: String?) {
                if(errMsg!=null) ToastUtil.show(errMsg)
                BurialPointTracker.trackRewardVideo("fail")
                AdPreferences.getInstance().putBoolean("app_lock_screen", true)
                refreshListdata()
            }

            // The flag is set before the request so that the later onClose skips its own request.
            // The ECPM report goes out only when c has saved a position.
            override fun onRewardVerify() {
                isFragmentReceiveReward=true
                showDialog()
                VolcanoManager.getInstance().reportScene("获利行为")
                mVM.postAdreWardsReceive()
                LogUtil.debug("加载激励视频 onRewardVerify： 值：${positionBean?.a()}")
                if (positionBean!=null){
                    com.example.advertisinglibrary.util.AdManager.reportEcpm(positionBean!!.a()
                        ,
                        AdPostConfig.stimulateType,
                        "红包页激励视频"
                    )
                }

            }

            override fun onSkippedVideo() {
            }

        })
    }
}
