/*
 * Tests the main screen's reward features against the test backend: the red-packet group, the
 * interstitial's interval and daily cap, the floating red packet, the video red-packet dialog and
 * inviter binding. The start helper signs in on a device id, stores ad settings and ad types,
 * marks ads as ready, fixes the interstitial delay and builds the main screen. nextRow and
 * nextRedPacket run the group's message loop until a wanted row appears, and rowAt scrolls to it.
 * Coins shown on screen are compared with the backend's own user info.
 */
package com.example.advertisinglibrary

import android.app.Dialog
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import androidx.viewpager.widget.ViewPager
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.advertisement.AdManager
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.dialog.OpenMainRedDialog
import com.example.advertisinglibrary.dialog.OpenRedPacketDialog
import com.example.advertisinglibrary.dialog.OpenResultDialog
import com.example.advertisinglibrary.dialog.VideoOpenRedDialog
import com.example.advertisinglibrary.fragment.RedPacketFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

class RewardsTest : AppTest() {
    /**
     * A getter, so each use reads the current singleton.
     */
    private val prefs get() = AdPreferences.getInstance()

    @After
    fun forgetInviter() = prefs.putString("pid", "") // the stored preferences outlive a test

    /** Signs in, then leaves the ad settings and types and the started ad SDK as the start screen does. */
    private fun start(device: String = "device-1"): MainActivity {
        // Each test can sign in on its own device id; the inviter test uses two.
        signIn(device)
        runBlocking {
            prefs.saveAdSetting(api.getAdModelConfigs().data)
            // This fully qualified AdManager is the util one; the imported AdManager used below is
            // the advertisement one.
            com.example.advertisinglibrary.util.AdManager.setAdTypes(api.getAdTypes().data)
        }
        AdManager.adInitialized = true
        AppSettings.minDelay = 25 // the interstitial's interval: 25 s each time, not a random one
        AppSettings.maxDelay = 26
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private inline fun <reified T : Dialog> shown(): T =
        ShadowDialog.getShownDialogs().filterIsInstance<T>().last { it.isShowing }

    /**
     * Counts only dialogs whose class is exactly Dialog, leaving out the red-packet dialog
     * subclasses. The shown list keeps dismissed dialogs, so this count never goes down.
     */
    private fun interstitials() = ShadowDialog.getShownDialogs().count { it.javaClass == Dialog::class.java }
    /**
     * Asks the backend, so coin texts are checked against the stored balance rather than the
     * screens' own sums.
     */
    private fun serverCoins() = runBlocking { api.getUserInfo().data.withdrawable_coins }
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Runs the group's message loop (a tick about every 4 s) until it adds a row of the kind; returns its position. */
    private fun nextRow(group: RedPacketFragment, kind: Int): Int {
        val adapter = group.requireView().findViewById<RecyclerView>(R.id.rv_red_packet).adapter!!
        // Only rows added after this count are searched.
        val from = adapter.itemCount
        // 40 rounds of 500 ms give about 20 s, about five ticks of the loop.
        repeat(40) {
            (from until adapter.itemCount).firstOrNull { adapter.getItemViewType(it) == kind }?.let { return it }
            prefs.putLong("main_banner_ad_time88", 0) // a feed ad's 3 s interval (real time) is past
            settle(500)
        }
        throw AssertionError("the group sent no row of kind $kind")
    }

    /** Waits for the group's next red packet and returns its position. */
    private fun nextRedPacket(group: RedPacketFragment): Int {
        group.sendMessageTime = 1 // the last red packet is long past
        // Kind 2 is the row type this waits for as a red packet.
        return nextRow(group, 2)
    }

    /** The group's row at the position, scrolled into view; the list reuses row views as it scrolls on. */
    private fun rowAt(group: RedPacketFragment, position: Int): View {
        val list = group.requireView().findViewById<RecyclerView>(R.id.rv_red_packet)
        list.scrollToPosition(position)
        // A short idle lets the list lay out after the scroll. Without it the holder lookup
        // returns null and the !! throws.
        shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun mainScreenOpensOnTheGroupWithBannerAndInterstitialAndLeavesOnSecondBack() {
        val main = start()
        val nav = main.findViewById<BottomNavigationView>(R.id.bv_home_navigation)
        // Five items with the home item hidden; the group tab is selected and sits at page 1 of
        // the pager.
        assertEquals(5, nav.menu.size())
        assertFalse(nav.menu.findItem(R.id.menu_home).isVisible)
        assertEquals(R.id.menu_read_packet, nav.selectedItemId)
        assertEquals(1, main.findViewById<ViewPager>(R.id.vp_home_pager).currentItem)
        // Half a second lets the banner and the opening interstitial appear.
        settle(500)
        // On the phone's screen: the banner box with its height above the navigation, the floating
        // red packet inside the screen and the interstitial's box across the screen's width.
        val banner = main.findViewById<ViewGroup>(R.id.fl_banner)
        assertEquals("广告", (banner.getChildAt(0) as TextView).text)
        assertTrue(banner.height > 0)
        // The banner's bottom edge meets the top of the navigation bar.
        assertEquals(nav.top, banner.bottom)
        val screen = main.window.decorView
        val button = main.findViewById<View>(R.id.floating_button)
        assertTrue(button.y + button.height <= screen.height && button.x + button.width <= screen.width)
        assertEquals(1, interstitials())
        val interstitial = shown<Dialog>().window!!
        val content = interstitial.findViewById<ViewGroup>(android.R.id.content)
        assertEquals(screen.width, interstitial.decorView.width)
        assertEquals(content.width, content.getChildAt(0).width)
        // The first back press only shows the exit hint; the second finishes the screen.
        main.onBackPressed()
        assertEquals(main.getString(R.string.home_exit_hint), ShadowToast.getTextOfLatestToast())
        main.onBackPressed()
        settle(500)
        assertTrue(main.isFinishing)
    }

    @Test
    fun interstitialKeepsItsIntervalAndDailyCap() {
        val main = start()
        settle(300)
        // The opening interstitial is dismissed but stays in the shown list, so the counts below
        // start at 1.
        ShadowDialog.getShownDialogs().first { it.javaClass == Dialog::class.java }.dismiss()
        fun show(): Int {
            AdManager.showLockScreenAd(main, "test")
            // idle runs all posted work now, so the returned count reflects this call.
            shadowOf(Looper.getMainLooper()).idle()
            return interstitials()
        }
        assertEquals(1, show()) // within the interval
        // With the last-shown time cleared, only the stored count of 200 can hold the ad back.
        prefs.putLong("main_open_ad_time", 0)
        prefs.putInt("app_lock_interaction", 200)
        assertEquals(1, show()) // the day's cap is reached
        prefs.putLong("main_open_ad_time", 0)
        // An old day stamp lets resetDailyCountOnNewDay clear the count. The counts therefore go
        // 1, 1, then 2.
        prefs.putLong("app_main_time", 1) // a new day resets the count
        main.resetDailyCountOnNewDay()
        assertEquals(2, show())
    }

    @Test
    fun redPacketFromTheGroupPaysThroughTheRewardVideo() {
        val main = start()
        val group = main.supportFragmentManager.fragments.filterIsInstance<RedPacketFragment>().single()
        nextRow(group, 0) // the group's loop sends texts, red packets and, after each red packet, a feed ad
        // The feed-ad row that follows is awaited too, so the list has moved on before the red
        // packet is tapped.
        val first = nextRedPacket(group)
        nextRow(group, 1)
        val row = rowAt(group, first)
        val sender = row.text(R.id.tv_user_name)
        row.findViewById<View>(R.id.img_user_message).performClick()
        settle()
        val open = shown<OpenRedPacketDialog>()
        assertEquals(sender + "发出的红包", open.text(R.id.tv_user))
        // Opening pays through the reward video, and settle lets the payment and the result dialog
        // finish.
        open.findViewById<View>(R.id.tv_open).performClick()
        settle()
        // The backend's balance after one payment. For example, at 300 the open dialog shows 300
        // plus the unit text, and the result dialog and group header show "300".
        val coins = serverCoins()
        assertTrue(coins > 0)
        assertEquals("${coins}金币", open.text(R.id.tv_money))
        assertEquals("$coins", shown<OpenResultDialog>().text(R.id.tv_money))
        assertEquals("$coins", group.requireView().text(R.id.txt_top_money))
        // The same red packet is taken now; the next one shows its own sender.
        rowAt(group, first).findViewById<View>(R.id.img_user_message).performClick()
        assertEquals("该红包已被抢完，试试其他红包吧", ShadowToast.getTextOfLatestToast())
        val second = rowAt(group, nextRedPacket(group))
        val secondSender = second.text(R.id.tv_user_name)
        second.findViewById<View>(R.id.img_user_message).performClick()
        settle()
        assertEquals(secondSender + "发出的红包", shown<OpenRedPacketDialog>().text(R.id.tv_user))
        // Only the title's pattern is checked: a group number followed by a bracketed number.
        assertTrue(group.requireView().text(R.id.txt_title).matches(Regex("红包群\\d+（\\d+）")))
    }

    @Test
    fun floatingRedPacketPaysThroughTheRewardVideo() {
        val main = start()
        val button = main.findViewById<View>(R.id.floating_button)
        val progress = main.findViewById<ProgressBar>(R.id.progress_view)
        // Reflection sets the private progressNumber to 99, so one tick fills the bar.
        MainActivity::class.java.getDeclaredField("progressNumber").apply { isAccessible = true }.setInt(main, 99)
        settle(1500)
        // After 1.5 s the bar is full and the prize image is visible.
        assertEquals(100, progress.progress)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.img_click_prize).visibility)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Down then up at the same point is a tap, not a drag.
            button.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, button.x + 5, button.y + 5, 0))
        }
        settle()
        val open = shown<OpenMainRedDialog>()
        open.findViewById<View>(R.id.tv_immediate_claim1).performClick()
        settle()
        val coins = serverCoins()
        assertTrue(coins > 0)
        assertEquals("$coins", open.text(R.id.tv_money))
        assertEquals("$coins", shown<OpenResultDialog>().text(R.id.tv_money))
        val group = main.supportFragmentManager.fragments.filterIsInstance<RedPacketFragment>().single()
        assertEquals("$coins", group.requireView().text(R.id.txt_top_money))
        assertTrue(progress.progress < 100) // the progress starts again
    }

    @Test
    fun theGroupsMessagesStopWithTheScreen() {
        val main = start()
        val group = main.supportFragmentManager.fragments.filterIsInstance<RedPacketFragment>().single()
        val rows = group.requireView().findViewById<RecyclerView>(R.id.rv_red_packet).adapter!!
        val before = rows.itemCount
        // Up to 100 rounds of 100 ms, about 10 s, until a first new message arrives, so the stop
        // below falls just after a tick.
        repeat(100) { if (rows.itemCount == before) settle(100) }
        assertTrue(rows.itemCount > before)
        // Stopped right after a message, before the tick's one-second follow-up.
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        // Pause then stop, in the order the system calls them.
        instrumentation.callActivityOnPause(main)
        instrumentation.callActivityOnStop(main)
        val stopped = rows.itemCount
        // Eight seconds cover about two 4 s ticks, so an unchanged count shows the loop stopped.
        settle(8000)
        assertEquals(stopped, rows.itemCount)
    }

    @Test
    fun videoRedPacketDialogShowsItsCoinsAndOpens() {
        var opened = false
        val dialog = VideoOpenRedDialog(start()).apply {
            moneyAmount = 300
            listener = object : VideoOpenRedDialog.ClickListener {
                override fun onOpen() { opened = true }
                override fun onClose() {}
            }
            show()
        }
        // The 300 coins set before show appear with a space and the unit text.
        assertEquals("300 金币", dialog.text(R.id.tv_money))
        dialog.findViewById<View>(R.id.tv_open).performClick()
        assertTrue(opened)
        // Opening both calls the listener and dismisses the dialog.
        assertFalse(dialog.isShowing)
    }

    @Test
    fun storedInviterIsBoundOnTheGroupScreen() {
        val master = signIn("master-device").user!!.uuid
        // The first account's uuid is stored as pid before the second account starts.
        prefs.putString("pid", master)
        start("pupil-device")
        settle()
        // After the second sign-in, on another device id, the backend reports the first account as
        // its parent.
        assertEquals(master, runBlocking { api.getUserInfo().data.parent_uuid })
    }
}
