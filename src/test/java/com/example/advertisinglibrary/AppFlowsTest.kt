/*
 * Tests flows that cross screens: a deep link's pid reaching the next login, the return from the
 * background through the splash ad, the library's bottom dialog fragment and the debug screen.
 * settleUntil, defined here as an extension of AppTest, polls the main looper until a condition
 * holds, and the tests use it to wait for the test backend's answers. The @After step empties the
 * stored pid, so a link taken in one test does not ride into a later login.
 */
package com.example.advertisinglibrary

import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.cydelia.jushangtou.activity.SplashActivity
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.TextActivity
import com.example.advertisinglibrary.bean.AdPostTypeBean
import com.example.advertisinglibrary.databinding.DialogJoinPlayBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMDialogFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.yang.http.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Date

/** Runs the main looper in short steps until [done] holds or about [millis] have passed. */
fun AppTest.settleUntil(millis: Long = 8000, done: () -> Boolean): Boolean {
    // The deadline is in real time, because network answers arrive on other threads while the
    // looper runs.
    val end = System.currentTimeMillis() + millis
    // The condition is checked before each 20 ms step; the last done() call tells the caller
    // whether it held, so a test can assert on it or ignore a timeout.
    while (!done() && System.currentTimeMillis() < end) settle(20)
    return done()
}

/** Issue 15: deep links, the hot start, the library's dialog fragment and the debug screen. */
class AppFlowsTest : AppTest() {

    /**
     * A concrete subclass that only supplies the layout and binding type, so what gets tested is
     * the base class's own way of showing itself.
     */
    class Sheet : BaseMVVMDialogFragment<DialogJoinPlayBinding>(R.layout.dialog_join_play, 1)

    @After
    fun forgetLink() = AdPreferences.getInstance().putString("pid", "")

    @Test
    fun deepLinkPidGoesIntoTheNextLogin() {
        val master = signIn("master-device").user!!.uuid!!
        /**
         * Without the master's token the next login is made as a new user rather than as the
         * master.
         */
        RetrofitClient.mDefaultHeader.remove("Authorization")
        /**
         * newIntent hands the link to the already running splash screen, as a link tapped while
         * the app is open would.
         */
        Robolectric.buildActivity(SplashActivity::class.java).setup()
            .newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://link.example/invite?pid=$master")))
        settleUntil { AdPreferences.getInstance().getString("pid") == master }

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.img_agreement).performClick()
        login.findViewById<View>(R.id.tv_one_key_login).performClick()
        settleUntil { shadowOf(login).peekNextStartedActivity() != null }
        /**
         * The backend's record of the new user is the proof: its parent_uuid equals the master
         * only if the stored pid went out with the login.
         */
        assertEquals(master, runBlocking { api.getUserInfo() }.data.parent_uuid)
    }

    @Test
    fun comingBackFromTheBackgroundShowsTheSplashAdThenTheOpenScreen() {
        signIn()
        AdPreferences.getInstance().setFirstInit(true)
        val cold = Robolectric.buildActivity(SplashActivity::class.java).setup()
        // A longer wait, because the cold start shows its splash before moving on to the main
        // screen.
        settleUntil(15000) { shadowOf(cold.get()).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(cold.get()).nextStartedActivity.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Destroying the cold splash leaves the main screen as the only live screen, so the next
        // started activity can only come from the main screen's return.
        cold.pause().stop().destroy()

        main.pause().stop()
        // Stop followed by restart, start and resume is the return from the background; the main
        // screen answers it by starting the splash screen, taken below as lock.
        main.restart().start().resume()
        val lock = shadowOf(main.get()).nextStartedActivity
        assertEquals(SplashActivity::class.java.name, lock.component?.className)
        // The splash is built from that intent so it runs as the hot start rather than as a
        // launch.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, lock).setup().get()
        val ad = splash.findViewById<ViewGroup>(com.guokun.darenzhushou.R.id.ll_splash)
        // Child views in the splash container mean the ad was loaded into it.
        assertTrue(settleUntil { ad.childCount > 0 })

        assertTrue(settleUntil { splash.isFinishing })
        assertTrue(splash.isFinishing)
        // Nothing started: the hot-start splash finishes to uncover the main screen instead of
        // opening a new one.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun bottomDialogFragmentShowsItsLayoutFullWidth() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sheet = Sheet()
        sheet.show(host.supportFragmentManager, "sheet")
        settle(200)

        // mVDB's root being shown proves the base class inflated the layout it was given and set
        // it as the dialog's content.
        assertTrue(sheet.mVDB.root.isShown)
        val window = sheet.dialog!!.window!!.attributes
        assertEquals(Gravity.BOTTOM, window.gravity)
        // A full-width window at the bottom edge, as a bottom sheet needs.
        assertEquals(host.resources.displayMetrics.widthPixels, window.width)
    }

    @Test
    fun debugScreenListsStoredAdViewsAndShowsTheDevErrorDialog() {
        signIn()
        val at = 1700000000000L
        // Clearing first leaves the added view as the only stored entry.
        AdPreferences.getInstance().clearPostTypes()
        AdPreferences.getInstance().addPostType(AdPostTypeBean().apply { displayed_at = at.toString() })
        val text = Robolectric.buildActivity(TextActivity::class.java).setup().get()
        val shown = text.findViewById<TextView>(R.id.tv_show_content).text.toString()
        // displayed_at is stored as millisecond text; the screen must show it in this pattern, and
        // the formatter here uses the same default zone.
        assertTrue(shown.contains(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(at))))

        text.findViewById<View>(R.id.btn_show_dev).performClick()
        // The dev button opens the dialog shown when ad viewing is barred, checked by its title.
        assertEquals("禁止观看广告", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
    }
}
