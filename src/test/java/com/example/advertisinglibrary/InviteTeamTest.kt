/*
 * Exercises the invite tab and the screens it leads to: invite links and posters, the apprentice
 * list, earnings, recruitment, the group-leader purchase and team screening. Helpers open an
 * activity, run the looper and drain the application's queue of started intents, so nextStarted
 * afterwards shows only what the test's own taps started. Data comes from the test backend:
 * withdrawOneYuan and masterWithEarningApprentice build a master with an earning apprentice
 * through the API, and signIn switches the signed-in user by device id. Screens are read through
 * their decor views with the text and click helpers.
 */
package com.example.advertisinglibrary

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.czhj.sdk.common.utils.Md5Util
import com.example.advertisinglibrary.activity.*
import com.example.advertisinglibrary.bean.ApprenticeEntity
import com.example.advertisinglibrary.bean.UserLoginEntity
import com.example.advertisinglibrary.config.UMLinkCallback
import com.example.advertisinglibrary.dialog.GoInviteDialog
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.dialog.LoadingDialog
import com.example.advertisinglibrary.dialog.RegimentalRecruitmentDialog
import com.example.advertisinglibrary.fragment.InviteFriendsFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.youth.banner.Banner
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 12: the invite tab and screen, posters, apprentices, earnings, recruitment and the group leader. */
class InviteTeamTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Reads the application's queue, so intents started by any activity or fragment land in one
     * place.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get().also { settle(); while (nextStarted() != null) Unit }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.click(id: Int) = findViewById<View>(id).performClick()
    /**
     * Replaces the base settleUntil for this class: up to 50 checks with 200 ms settles between
     * them, about ten seconds at most, and no result is returned.
     */
    private fun settleUntil(done: () -> Boolean) = repeat(50) { if (!done()) settle(200) }
    /**
     * Counts the adapter's items, so no layout pass is needed.
     */
    private fun count(list: RecyclerView) = list.adapter!!.itemCount

    /** The invite tab of a new main screen. */
    private fun inviteTab(): View {
        val main = open(MainActivity::class.java)
        // Selecting the menu item is how the tab is switched; settle lets the fragment be added
        // and load.
        main.findViewById<BottomNavigationView>(R.id.bv_home_navigation).selectedItemId = R.id.menu_invite
        settle()
        // first takes the invite fragment the selection added.
        return main.supportFragmentManager.fragments.filterIsInstance<InviteFriendsFragment>().first().requireView()
    }

    /** The signed-in user earns 12000 coins from ad views and withdraws 1 yuan, which rewards the master. */
    private fun withdrawOneYuan() = runBlocking {
        // Four rounds, each posting one ad view with its own displayed_at from 1 to 4 and then
        // collecting the rewards.
        for (at in 1..4) {
            val details = """[{"admodel_id":"1","adtype_id":"1","ecpm":"100000","displayed_at":"$at"}]"""
            api.postAdRewards(encrypted(mapOf("details" to details, "token" to "t", "timestamp" to "1",
                "signature" to Md5Util.md5("t${details}1"))))
            api.receiveAdRewards()
        }
        // A 200 code means the backend accepted the withdrawal; any other code fails the set-up at
        // once.
        assertEquals(200, api.applyWithdrawal(encrypted(mapOf("wid" to "2"))).code)
    }

    /** A master whose apprentice signed up with the master's id and withdrew 1 yuan; the master is signed in. */
    private fun masterWithEarningApprentice(): UserLoginEntity {
        val master = signIn("master").user!!
        // Passing the master's uuid as pid signs the new device up as the master's apprentice,
        // whose withdrawal below pays the master.
        signIn("apprentice", master.uuid!!)
        withdrawOneYuan()
        // Signing in on the master's device again puts the master's token back for the screens
        // that follow.
        signIn("master")
        return master
    }

    @Test
    fun apprenticeSignsUpWithInviteLinkAndShowsInTeam() {
        val master = signIn().user!!
        val tab = inviteTab()
        assertEquals("会员ID：${master.uuid}", tab.text(R.id.txt_mine_id))
        tab.click(R.id.img_immediate_promotion)
        settle()
        val invite = nextStarted()!!
        assertEquals(GoInviteActivity::class.java.name, invite.component!!.className)
        val link = Uri.parse(invite.getStringExtra("link"))
        // The invite link carries cid=1 along with the inviter's pid.
        assertEquals("1", link.getQueryParameter("cid"))

        // On the second phone the link service hands over the link's parameters; that user signs up.
        val login = open(LoginActivity::class.java)
        // The callback gets the link's path and query parameters as a map, as the link service
        // would pass them on the second phone.
        UMLinkCallback(login).onLink(link.path!!, HashMap(link.queryParameterNames.associateWith { link.getQueryParameter(it)!! }))
        login.findViewById<View>(R.id.img_agreement).performClick()
        login.findViewById<View>(R.id.tv_one_key_login).performClick()
        // The login is done once the stored user is no longer the master.
        settleUntil { AdPreferences.getInstance().userData?.user?.uuid != master.uuid }
        val apprentice = AdPreferences.getInstance().userData!!.user!!
        assertEquals(master.uuid, apprentice.parent_uuid)

        // The default device is the master's, so this switches back to the master.
        signIn()
        val summary = inviteTab()
        assertEquals("1", summary.text(R.id.txt_my_fans))
        assertEquals("1", summary.text(R.id.txt_new_today))
        summary.click(R.id.con_layout_my_apprentice)
        // Opens the team screen from the intent the tile started.
        val team = open(MyApprenticeActivity::class.java, nextStarted()).window.decorView
        assertEquals("1", team.text(R.id.txt_apprentice))
        val list = team.findViewById<RecyclerView>(R.id.rv_apprentice)
        // Reads uuids from the adapter's data rather than its views, so the search result shows
        // without a layout pass.
        val shown = { (list.adapter as BaseQuickAdapter<*, *>).let { a -> (0 until a.itemCount).map { (a.getItem(it) as ApprenticeEntity).uuid } } }
        assertEquals(listOf(apprentice.uuid), shown())
        team.findViewById<EditText>(R.id.et_search).setText("无此人")
        team.click(R.id.tv_confirm)
        // A name no apprentice has empties the list; searching the apprentice's nickname brings
        // the one entry back.
        assertEquals(emptyList<String>(), shown())
        team.findViewById<EditText>(R.id.et_search).setText(apprentice.nickname)
        team.click(R.id.tv_confirm)
        assertEquals(listOf(apprentice.uuid), shown())
    }

    @Test
    fun inviteTabTilesAndJoinGroupDialog() {
        signIn()
        val tab = inviteTab()
        val tiles = mapOf(R.id.con_layout_my_wallet to MyPurseActivity::class.java, R.id.con_layout_my_earnings to MyEarningsActivity::class.java,
            R.id.con_layout_my_information to MyInformationActivity::class.java)
        for ((tile, screen) in tiles) {
            tab.click(tile)
            // Each tile must start its own screen; nextStarted pops it so the next tile is checked
            // alone.
            assertEquals(screen.name, nextStarted()!!.component!!.className)
        }
        tab.click(R.id.img_join_player)
        assertTrue((ShadowDialog.getLatestDialog() as JoinPlayerDialog).isShowing)
    }

    @Test
    fun inviteFriendsScreenShowsEarningsAndTasks() {
        masterWithEarningApprentice()
        val screen = open(InviteFriendsActivity::class.java).window.decorView
        assertEquals("1", screen.text(R.id.txt_number))
        // Two decimals of the one yuan the master earned from the apprentice's withdrawal.
        assertEquals("1.00", screen.text(R.id.txt_make_money))
        assertEquals(3, count(screen.findViewById(R.id.rv_reward_task)))
        screen.click(R.id.tv_invite)
        settle()
        // The link started from this screen also ends with the cid parameter.
        assertTrue(nextStarted()!!.getStringExtra("link")!!.endsWith("&cid=1"))
        screen.click(R.id.txt_withdrawal)
        assertEquals(WithdrawActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun myEarningsShowsCommissionsDailyBillsAndInviteRewards() {
        masterWithEarningApprentice()
        val screen = open(MyEarningsActivity::class.java).window.decorView
        // The master's total revenue shows the one yuan from the apprentice.
        assertEquals("1.00元", screen.text(R.id.txt_total_revenue))
        assertEquals(1, count(screen.findViewById(R.id.rv_daily)))
        // One row in the daily list and one in the invite list, from the single apprentice.
        assertEquals(1, count(screen.findViewById(R.id.rv_inviting)))
    }

    @Test
    fun posterOfPageShownIsSavedSharedAndLinkCopied() {
        val user = signIn().user!!
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val link = "http://127.0.0.1/pages/invite?pid=${user.uuid}&cid=1"
        val screen = open(GoInviteActivity::class.java, Intent(app, GoInviteActivity::class.java).putExtra("link", link))
        val banner = screen.findViewById<Banner<*, *>>(R.id.banner)
        // The banner's ViewPager2 keeps its pages in a RecyclerView as its first child, so its
        // view holders give the poster on screen.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        assertEquals("会员ID：${user.uuid}", pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.text(R.id.tv_user_id))
        // A tap on the second poster, then a swipe to the third: the third is the one taken.
        banner.setCurrentItem(banner.currentItem + 1, false)
        settle(300)
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        banner.setCurrentItem(banner.currentItem + 1, false)
        settle(300)
        // The shown poster's index is (currentItem - 1) modulo realCount; 2 is the third poster,
        // the one swiped to after the tap on the second.
        assertEquals(2, banner.realCount.let { (banner.currentItem - 1) % it })
        // The bitmap taken is the poster on screen, which the save and share buttons then use.
        assertNotNull(screen.getBannerBitmap())
        screen.findViewById<View>(R.id.tv_down).performClick()
        settle(300)
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.tv_share_wx).performClick()
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.tv_copy_link).performClick()
        // The clipboard holds the link exactly as the screen was given it.
        assertEquals(link, app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedPromotionClosesTheLoadingDialogAndShowsWhy() {
        val user = signIn().user!!
        val tab = inviteTab()
        // Blocking after the tab has loaded makes only the promotion request fail.
        backend.block(user.uuid!!)
        tab.click(R.id.img_immediate_promotion)
        settleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.txt_error) != null }
        assertEquals("你已被封禁", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        // No LoadingDialog left showing: the failure path dismissed it before showing the error.
        assertTrue(ShadowDialog.getShownDialogs().none { it is LoadingDialog && it.isShowing })
        // The failed request starts no invite screen.
        assertNull(nextStarted())
    }

    @Test
    fun inviteDialogHandsOnItsPoster() {
        val link = "http://127.0.0.1/pages/invite?pid=1"
        var poster: Bitmap? = null
        val dialog = GoInviteDialog(open(GoInviteActivity::class.java, Intent(app, GoInviteActivity::class.java).putExtra("link", link))).apply {
            inviteUrl = link
            callback = object : GoInviteDialog.GoInviteListener {
                override fun onShare() {}
                // The save button hands its poster to the listener; keeping it here shows what was
                // handed on.
                override fun onSave(bitmap: Bitmap) { poster = bitmap }
            }
            show()
        }
        settle(300)
        dialog.findViewById<View>(R.id.tv_save).performClick()
        assertNotNull(poster)
        // Saving closes the dialog as well.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun recruitmentShowsQrSavesPosterAndOpensGoHead() {
        signIn()
        val screen = open(RegimentalRecruitmentActivity::class.java,
            Intent(app, RegimentalRecruitmentActivity::class.java).putExtra("recruitment_json", "http://127.0.0.1/pages/invite?pid=1"))
        assertNotNull(screen.bitmapQR)
        screen.findViewById<View>(R.id.txt_regimental_recruitment).performClick()
        val poster = ShadowDialog.getLatestDialog() as RegimentalRecruitmentDialog
        // The dialog builds its QR code after showing, so the test waits for it before saving.
        settleUntil { poster.qrBitmap != null }
        poster.findViewById<View>(R.id.txt_save_image).performClick()
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        screen.findViewById<View>(R.id.txt_go_head).performClick()
        assertEquals(GoHeadActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun goHeadPrepaysAndWeChatPayStaysUnpaid() {
        signIn()
        val screen = open(GoHeadActivity::class.java)
        screen.findViewById<View>(R.id.txt_advanced).performClick()
        // Waits for a toast: the prepay answer goes to the pay step, which stops because the
        // payment app is not installed.
        settleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun teamScreeningShowsUserHeader() {
        val user = signIn().user!!
        val screen = open(TeamScreeningActivity::class.java).window.decorView
        // The header shows the signed-in user's display name and sign-up time.
        assertEquals(user.showName(), screen.text(R.id.txt_mine_name))
        assertEquals("注册时间：${user.created_at}", screen.text(R.id.txt_reg_time))
        // The superiors row stays hidden for a user signed up without a pid.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.lin_superiors_id).visibility)
    }
}
