/*
 * Drives the wallet screens end to end under Robolectric, using the api client and signIn from
 * AppTest. earn() gains coins the way the app does: it reports rewarded-video eCPMs, requests and
 * then claims the red packet through RedPacketViewModel, and stores the server's fresh user in
 * AdPreferences. withdraw() spends through the API directly and leaves the cached user as it was.
 * The tests open screens, click views by id, and read texts, toasts, the latest dialog and started
 * intents. Order matters: signIn comes first, then earning, then opening a screen, because screens
 * show the cached user's balance.
 */
package com.example.advertisinglibrary

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.advertisinglibrary.activity.*
import com.example.advertisinglibrary.config.AdPostConfig
import com.example.advertisinglibrary.fragment.IncomeFragment
import com.example.advertisinglibrary.fragment.RedPacketViewModel
import com.example.advertisinglibrary.fragment.WithdrawFragment
import com.example.advertisinglibrary.util.AdManager
import com.example.advertisinglibrary.util.AdPreferences
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Wallet screens: withdraw, bind Alipay, receipts, cash record, purse, group-leader withdrawal. */
class WalletTest : AppTest() {

    /** Rewarded videos taken through the app's reward calls, 3000 coins each; then the user is refreshed as MainActivity does. */
    private fun earn(videos: Int) {
        val prefs = AdPreferences.getInstance()
        // The ad model configs are fetched from the server and saved before any view is reported.
        prefs.saveAdSetting(runBlocking { api.getAdModelConfigs().data })
        repeat(videos) {
            // One rewarded-video view at eCPM 20000; the 3000-coin figure in the KDoc rests on
            // this value.
            AdManager.reportEcpm(20000, AdPostConfig.stimulateType, "激励视频")
            val reward = RedPacketViewModel()
            reward.postAdreWards()
            // The reward request and the claim each get 500 ms, so the first has answered before
            // the second is sent.
            settle(500)
            prefs.pruneAdPostTypes()
            reward.postAdreWardsReceive()
            settle(500)
        }
        // userData must already be non-null, so earn needs signIn first. Only its user part is
        // replaced, with the server's current record.
        val data = prefs.userData!!
        data.user = runBlocking { api.getUserInfo().data }
        prefs.saveUserData(data)
    }

    /**
     * Applies for withdrawal option wid straight through the API, with no screen involved. The
     * cached user in AdPreferences keeps its old balance.
     */
    private fun withdraw(wid: String) = runBlocking { api.applyWithdrawal(encrypted(mapOf("wid" to wid))) }

    /**
     * The intent may be null for a plain start; every screen opened this way gets 800 ms to load.
     */
    private fun <T : Activity> open(screen: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(screen, intent).setup().get().also { settle(800) }

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun click(activity: Activity, id: Int) = activity.findViewById<View>(id).performClick()
    /**
     * Counts adapter items, not laid-out children; a list with no adapter yet counts as 0.
     */
    private fun rows(activity: Activity, id: Int) = activity.findViewById<RecyclerView>(id).adapter?.itemCount ?: 0

    @Test
    fun earnBindWithdrawAndFindItInTheRecords() {
        signIn()
        earn(1)
        AdConfig.getInstance.setInterstitialSwitch("1")  // the Alipay account row
        val controller = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        settle(800)
        var screen = controller.get()
        // One video of 3000 coins shows as 0.30元, so 10000 coins make one yuan here.
        assertEquals("0.30元", text(screen, R.id.txt_money))
        assertEquals("未支付宝账号", text(screen, R.id.tv_whitdraw_user_name))
        // grid and amount are functions over the var screen, so after the recreate below they read
        // the new screen's views.
        fun grid() = screen.findViewById<RecyclerView>(R.id.rv_money)
        fun amount(i: Int) = grid().getChildAt(i)
        assertEquals(4, grid().adapter!!.itemCount)
        // The first amount starts out selected, drawn in white.
        assertEquals(Color.WHITE, amount(0).findViewById<TextView>(R.id.tv_money_title).currentTextColor)

        click(screen, R.id.tv_bind_alipay)
        // The bind dialog is the latest one shown; the account and real name are typed into it and
        // then submitted.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.et_account).setText("pay@example.com")
        dialog.findViewById<EditText>(R.id.et_name).setText("张三")
        dialog.findViewById<View>(R.id.tv_bind).performClick()
        settle(800)
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast())
        assertEquals("提现账号： 张三", text(screen, R.id.tv_whitdraw_user_name))
        assertEquals("pay@example.com", runBlocking { api.getUserInfo().data.ali_login_id })
        // Recreated, as on a rotation: the bound account and the four amounts stay.
        screen = controller.recreate().get()
        settle(800)
        assertEquals("提现账号： 张三", text(screen, R.id.tv_whitdraw_user_name))
        assertEquals("pay@example.com", AdPreferences.getInstance().userData!!.user!!.ali_login_id)
        assertEquals(4, grid().adapter!!.itemCount)

        click(screen, R.id.iv_top_right1)
        // The records icon starts an activity. Its intent is kept and opened at the end, after the
        // withdrawal, to check where it leads.
        val recordsIntent = shadowOf(screen).nextStartedActivity

        // The second amount costs more than the 0.30 balance. The refusal wording differs from the
        // server's "可提现余额不足", so the app rejects it before any request.
        amount(1).performClick()
        click(screen, R.id.txt_withdrawal_balance)
        assertEquals("您的余额不足", ShadowToast.getTextOfLatestToast())
        // The first amount equals the whole 0.30 balance, so it is submitted and the screen
        // finishes.
        amount(0).performClick()
        click(screen, R.id.txt_withdrawal_balance)
        settle(800)
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)

        val records = open(ReceiptsDetailActivity::class.java, recordsIntent)
        // Opened with the records icon's intent, the pager starts on page 1, the withdrawals; a
        // plain start shows page 0, as the receipts test checks.
        assertEquals(1, records.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals("0.30元", text(records, R.id.tv_tootal))
        assertEquals(1, rows(records, R.id.rv_outcome))
    }

    @Test
    fun aWithdrawalTheServerRefusesShowsItsMessage() {
        signIn()
        earn(1)
        withdraw("1")  // spent elsewhere: the cached balance still shows 0.30
        val screen = open(WithdrawActivity::class.java)
        click(screen, R.id.txt_withdrawal_balance)
        settle(800)
        // The screen lets the request through because the cached balance still covers 0.30, so
        // this toast carries the server's refusal message.
        assertEquals("可提现余额不足", ShadowToast.getTextOfLatestToast())
        // The outcome total stays at the one earlier 0.30 withdrawal; the refused request added no
        // record.
        assertEquals("0.30", runBlocking { api.getWalletOutcomes().data.total })
    }

    @Test
    fun receiptsOpenOnTheIncomesAndRebuiltPagesShowNewRecords() {
        signIn()
        earn(1)
        withdraw("1")
        val records = open(ReceiptsDetailActivity::class.java)
        assertEquals(0, records.findViewById<ViewPager>(R.id.view_pager).currentItem)
        assertEquals(1, rows(records, R.id.rv_income))
        assertEquals(1, rows(records, R.id.rv_outcome))
        // A second round of earning and withdrawing happens after both pages have loaded their
        // single rows.
        earn(1)
        withdraw("1")
        val pages = records.supportFragmentManager
        // Detaching and re-attaching each income and withdrawal page with commitNow rebuilds its
        // view right away, so each page loads again and picks up the second record.
        for (page in pages.fragments.filter { it is IncomeFragment || it is WithdrawFragment }) {
            pages.beginTransaction().detach(page).commitNow()
            pages.beginTransaction().attach(page).commitNow()
        }
        settle(800)
        assertEquals(2, rows(records, R.id.rv_income))
        assertEquals(2, rows(records, R.id.rv_outcome))
    }

    @Test
    fun aScreenClosedBeforeItsListArrivesDropsTheRequest() {
        signIn()
        val controller = Robolectric.buildActivity(WithdrawActivity::class.java).setup()
        // The view model is kept before the screen is destroyed, so its list can be read
        // afterwards.
        val model = controller.get().mVM
        // The screen is torn down straight after setup, before settle lets the amount list arrive.
        // The list staying empty shows that a late response is not applied.
        controller.pause().stop().destroy()
        settle(800)
        assertTrue(model.moneyList.isEmpty())
    }

    @Test
    fun cashRecordListsTheWithdrawalsWithTheirTotal() {
        signIn()
        earn(1)
        withdraw("1")
        val screen = open(CashRecordActivity::class.java)
        assertEquals("0.30元", text(screen, R.id.tv_tootal))
        assertEquals(1, rows(screen, R.id.rv_outcome))
    }

    @Test
    fun purseSendsALeaderToTheLeaderWithdrawal() {
        // signIn returns the stored user data. The leader's uuid becomes the disciple's pid, so
        // the disciple is bound under the leader at login.
        val leader = signIn("leader").user!!
        signIn("disciple", pid = leader.uuid!!)
        // Four videos give 12000 coins, 1.20 yuan, enough for withdrawal option "2", worth 1 yuan.
        earn(4)
        withdraw("2")  // 1 yuan: the leader's first reward task pays 1 yuan
        // Signing the leader in again makes it the current user; its cached data is then edited
        // and saved back.
        val data = signIn("leader")
        data.user!!.is_group_leader = "normal"  // bought through WeChat pay, which the stand-in never completes
        AdPreferences.getInstance().saveUserData(data)

        val purse = open(MyPurseActivity::class.java)
        // The purse shows 1.00, the reward from the disciple's first withdrawal task.
        assertEquals("￥1.00", text(purse, R.id.txt_my_wallet))
        click(purse, R.id.img_ljtx)
        settle(800)
        val next = shadowOf(purse).nextStartedActivity
        // The purse passes the leader's withdrawable amount to the next screen as the
        // commander_withdrawal extra.
        assertEquals("1.00", next.getStringExtra("commander_withdrawal"))

        val screen = open(WithViewCommanderActivity::class.java, next)
        assertEquals("1.00元", text(screen, R.id.txt_money))
        click(screen, R.id.txt_withdrawal_balance)
        settle(800)
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast())
        // 1.00 was withdrawable and 0.70 remains, so the leader withdrawal took 0.30.
        assertEquals("0.70", runBlocking { api.getGroupSummaryPreview().data.withdrawable.toString() })
    }

    @Test
    fun purseSendsOthersToWithdrawAndRecords() {
        signIn()
        val purse = open(MyPurseActivity::class.java)
        click(purse, R.id.img_ljtx)
        // A user who is not a group leader is sent by the withdraw button to WithdrawActivity and
        // by the record icon to CashRecordActivity.
        assertEquals(WithdrawActivity::class.java.name, shadowOf(purse).nextStartedActivity.component!!.className)
        click(purse, R.id.img_withdrawal_record)
        assertEquals(CashRecordActivity::class.java.name, shadowOf(purse).nextStartedActivity.component!!.className)
    }
}
