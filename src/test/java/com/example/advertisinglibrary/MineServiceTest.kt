/*
 * Exercises the Video and Mine tabs and the settings, customer-service and web-page screens, each
 * built after a sign-in from the shared base class. The open helper builds an activity, lets it
 * settle and then empties the application's queue of started activities. Each later nextStarted
 * call therefore sees only the intent the test's own click caused. The tab helper builds the main
 * screen, switches its bottom navigation and returns the fragment of the requested type. Tests
 * then click views and compare texts, intents, stored preferences and dialogs.
 */
package com.example.advertisinglibrary

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.activity.CustomerServiceActivity
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.SettingActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.activity.WithdrawActivity
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.dialog.KFDialog
import com.example.advertisinglibrary.fragment.MineFragment
import com.example.advertisinglibrary.fragment.VideoFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.DisplayUtil
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 11: the Video and Mine tabs, settings, customer service, web pages and the floating service icon. */
class MineServiceTest : AppTest() {
    /**
     * A getter, so every use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Watches the application's shadow, so it catches starts made from any activity or dialog.
     * Each call takes the intent off the queue, so a second call returns the next intent or null.
     */
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
    /**
     * The trailing loop pops every start the screen made while opening, so later asserts compare
     * only against intents caused by the test's clicks.
     */
    private fun <A : Activity> open(type: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(type, intent).setup().get().also { settle(500); while (nextStarted() != null) Unit }

    /** The main screen on the given tab; the tab's fragment of that type. */
    private inline fun <reified F : Fragment> tab(item: Int): F {
        val main = open(MainActivity::class.java)
        // Setting selectedItemId goes through the navigation's listener as a tap would, and settle
        // lets the fragment transaction run.
        main.findViewById<BottomNavigationView>(R.id.bv_home_navigation).selectedItemId = item
        settle()
        // first throws if no fragment of that type is attached, so the test fails at its cause.
        return main.supportFragmentManager.fragments.filterIsInstance<F>().first()
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs the main looper until [done] holds, for at most about ten seconds. */
    private fun settleUntil(done: () -> Boolean) {
        // Keeps looping after done holds, but then only re-checks it: 50 rounds of 200 ms make the
        // ten seconds. It never fails on its own, so callers assert the condition afterwards.
        repeat(50) { if (!done()) settle(200) }
    }

    @Test
    fun mineTabShowsProfileAndMenuOpensItsScreens() {
        val user = signIn().user!!
        val mine = tab<MineFragment>(R.id.menu_mine).requireView()
        assertEquals(user.showName(), mine.text(R.id.txt_mine_name))
        assertEquals("会员ID：${user.uuid}", mine.text(R.id.txt_mine_id))
        assertEquals(View.GONE, mine.findViewById<View>(R.id.con_layout_commander).visibility)
        val rv = mine.findViewById<RecyclerView>(R.id.rv_mine)
        val adapter = rv.adapter!!
        // Creates and binds one holder per adapter position directly, with view type 0 for all, so
        // every row exists whatever the RecyclerView has laid out.
        val rows = (0 until adapter.itemCount).map { adapter.createViewHolder(rv, 0).also { h -> adapter.bindViewHolder(h, it) }.itemView }
        // The settings' switches hide the tutorial item.
        assertEquals(listOf("收支明细", "邀请好友", "联系客服", "用户协议", "隐私政策", "我的设置"), rows.map { it.text(R.id.tv_title) })
        // Position 5 is the last of the six listed entries; position 4 is the one before it.
        rows[5].findViewById<View>(R.id.con_layout_item).performClick()
        assertEquals(SettingActivity::class.java.name, nextStarted()!!.component!!.className)
        rows[4].findViewById<View>(R.id.con_layout_item).performClick()
        val web = nextStarted()!!
        // The same intent, with its httpUrl extra, is then used to open the web page.
        assertEquals(AppSettings.privacyUrl, web.getStringExtra("httpUrl"))
        // The web page shows the title and loads the address it is given.
        val page = open(WebViewActivity::class.java, web)
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.txt_top_title).text.toString())
        // The WebView shadow's last loaded URL shows the page loaded exactly that address.
        assertEquals(web.getStringExtra("httpUrl"), shadowOf(page.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
        // The share switch on lists the tutorial.
        AdConfig.getInstance.setShareSwitch("0")
        val menu = tab<MineFragment>(R.id.menu_mine).requireView().findViewById<RecyclerView>(R.id.rv_mine).adapter!!
        // After the switch change, a freshly built main screen lists seven rows, one more than the
        // six above.
        assertEquals(7, menu.itemCount)
    }

    @Test
    fun webPageFollowsLinksAnswersAlertsAndGivesTheAccountOnlyToItsOwnSite() {
        val data = signIn()
        // A known phone number, saved back to preferences, gives the page's bridge a value to hand
        // out.
        data.user!!.phone = "13800000000"
        AdPreferences.getInstance().saveUserData(data)
        val start = "https://h5.example.test/group"
        val page = open(WebViewActivity::class.java, Intent(app, WebViewActivity::class.java).putExtra("title", "团长后台").putExtra("httpUrl", start))
        val web = page.findViewById<WebView>(R.id.web_view)
        val client = shadowOf(web).webViewClient
        client.onPageStarted(web, start, null)
        // While the start page is loading, the bridge returns the stored phone number.
        assertEquals("13800000000", page.getMyUserToken())
        // A tapped link opens in the page's place; the start page is not loaded again.
        val next = "https://news.example.test/today"
        // A hand-built request for a main-frame GET with a user gesture, as a tapped link
        // produces.
        val link = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(next)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // The client returns true because it loads the link into the same view itself, which the
        // next assert checks.
        assertTrue(client.shouldOverrideUrlLoading(web, link))
        assertEquals(next, shadowOf(web).lastLoadedUrl)
        client.onPageStarted(web, next, null)
        // While a page from another host is loading, both bridge methods return empty strings.
        assertEquals("", page.getMyUserToken())
        assertEquals("", page.getPassword())
        // An alert is answered, so the page's script goes on.
        var answered = false
        // JsResult calls its receiver when the client confirms or cancels, so answered shows the
        // alert got a reply.
        shadowOf(web).webChromeClient.onJsAlert(web, next, "hi", JsResult { answered = true })
        assertTrue(answered)
    }

    @Test
    fun videoTabShowsHeaderRefreshesAndOpensWithdraw() {
        val stored = signIn()
        // Ad settings from the test backend plus the initialised flag let the tab build its ad
        // page. The finally block clears the flag even if building the tab throws.
        AdPreferences.getInstance().saveAdSetting(runBlocking { api.getAdModelConfigs().data })
        AdManager.adInitialized = true
        val fragment = try { tab<VideoFragment>(R.id.menu_video) } finally { AdManager.adInitialized = false }
        // The ad SDK's draw-feed page fills the container.
        assertTrue(fragment.parentFragmentManager.findFragmentById(R.id.fragment_container) is com.tb.mob.a.PageFragment)
        val video = fragment.requireView()
        assertEquals("会员ID：${stored.user!!.uuid}", video.text(R.id.tv_id))
        // Changing the stored coins and posting the refresh event shows the header rereads
        // preferences. formatCount gives the expected text for 123456.
        stored.user!!.withdrawable_coins = 123456
        AdPreferences.getInstance().saveUserData(stored)
        LiveEventBus.get<String>("readFragmentRefresh").post("1")
        settle(300)
        assertEquals(DisplayUtil.formatCount(123456), video.text(R.id.txt_top_money))
        // Stored data without its user: the page opens with the header as the layout has it.
        AdPreferences.getInstance().saveUserData(stored.apply { user = null })
        // A fresh fragment is hosted in a settings screen's content view, and commitNow attaches
        // it at once so its view exists.
        val empty = VideoFragment()
        open(SettingActivity::class.java).supportFragmentManager.beginTransaction().add(android.R.id.content, empty).commitNow()
        assertEquals("", empty.requireView().text(R.id.tv_id))
        // The first tab's view is still attached, and its withdrawal button starts the withdraw
        // screen.
        video.findViewById<View>(R.id.txt_withdrawal).performClick()
        assertEquals(WithdrawActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun settingsShowUserAndLogoutForgetsIt() {
        val user = signIn().user!!
        val setting = open(SettingActivity::class.java)
        assertEquals(user.uuid, setting.findViewById<TextView>(R.id.tv_user_id).text.toString())
        // Not settled afterwards: the app then ends its process.
        setting.findViewById<View>(R.id.lin_layout_logout).performClick()
        // Both checks run right after the click. The login flag reads false even with true as the
        // default, so false was written rather than the key being removed.
        assertNull(AdPreferences.getInstance().userData)
        assertFalse(AdPreferences.getInstance().getBoolean("app_user_login", true))
    }

    @Test
    fun customerServiceOpensBrowserQrDialogWithSaveAndPlayerGroup() {
        signIn()
        // Read before the screen opens, then changed later to drive the empty-address case.
        val settings = AdPreferences.getInstance().settingEntity
        val screen = open(CustomerServiceActivity::class.java)
        screen.findViewById<View>(R.id.txt_customer_service).performClick()
        // The customer-service link starts an activity whose data is the stored service address.
        assertEquals(settings.service_url, nextStarted()!!.dataString)

        screen.findViewById<View>(R.id.txt_error).performClick()
        val kf = ShadowDialog.getLatestDialog() as KFDialog
        // The QR image appears only after the looper has run, so the test waits up to ten seconds
        // and asserts on the next line.
        settleUntil { kf.qrBitmap != null }
        assertNotNull(kf.qrBitmap)
        kf.findViewById<View>(R.id.txt_save_image).performClick()
        // Saving shows the success toast and closes the dialog.
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        assertFalse(kf.isShowing)

        screen.findViewById<View>(R.id.txt_Join_player).performClick()
        val group = ShadowDialog.getLatestDialog() as JoinPlayerDialog
        assertTrue(group.isShowing)

        // Saving an empty address makes the same link show the failure toast and start nothing.
        settings.service_url = ""
        AdPreferences.getInstance().saveSettingEntity(settings)
        screen.findViewById<View>(R.id.txt_customer_service).performClick()
        assertEquals("数据获取失败，请稍后再试", ShadowToast.getTextOfLatestToast())
        assertNull(nextStarted())
    }

    @Test
    fun floatingIconSitsAtItsPlaceDragsAndTapOpensService() {
        signIn()
        val prefs = AdPreferences.getInstance()
        val icon = open(CustomerServiceActivity::class.java).findViewById<View>(R.id.img_kf)
        // The stored x, read with 0 as default, is where the icon must sit on a fresh screen.
        val x = prefs.getInt("kf_base_params_x", 0).toFloat()
        assertEquals(View.VISIBLE, icon.visibility)
        assertEquals(x, icon.x)
        // Each event is placed at the icon's current position plus a horizontal offset, so a move
        // with dx of -100 drags it 100 pixels left.
        fun touch(action: Int, dx: Float) = icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, icon.x + 5 + dx, icon.y + 5, 0))
        // The first tap after a start clicks and keeps the place.
        touch(MotionEvent.ACTION_DOWN, 0f); touch(MotionEvent.ACTION_UP, 0f)
        // A tap without movement opens the service address and leaves the stored x unchanged.
        assertEquals(prefs.settingEntity.service_url, nextStarted()!!.dataString)
        assertEquals(x.toInt(), prefs.getInt("kf_base_params_x", 0))
        // A move between down and up is a drag: nothing starts, and the new x, 100 less, is
        // stored.
        touch(MotionEvent.ACTION_DOWN, 0f); touch(MotionEvent.ACTION_MOVE, -100f); touch(MotionEvent.ACTION_UP, 0f)
        assertNull(nextStarted())
        assertEquals(x.toInt() - 100, prefs.getInt("kf_base_params_x", 0))
        // A newly opened screen places the icon at the stored x, so the drag persists.
        assertEquals(x - 100, open(CustomerServiceActivity::class.java).findViewById<View>(R.id.img_kf).x)
    }
}
