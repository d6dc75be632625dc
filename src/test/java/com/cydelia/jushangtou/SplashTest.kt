/*
 * Drives the splash screen under Robolectric through its three start paths: a first start whose
 * consent dialog is accepted, a first start whose two links are followed before the dialog is
 * refused, and a later start by a signed-in user. Each test builds a fresh SplashActivity and
 * finds the consent dialog among the shown dialogs by its message view. It then runs the looper
 * with settle, so the screen's next start has happened before the started activity and the stored
 * first-init flag are checked.
 */
package com.cydelia.jushangtou

import android.app.Activity
import com.cydelia.jushangtou.activity.SplashActivity
import com.example.advertisinglibrary.AppTest
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.util.AdPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.TextView

class SplashTest : AppTest() {

    private fun start(): Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Takes the newest shown dialog that holds the message view, so no other dialog the splash
     * screen shows is taken for the consent one; last throws if no such dialog was shown.
     */
    private fun consent() = ShadowDialog.getShownDialogs().last { it.findViewById<TextView>(R.id.tv_message) != null }

    @Test
    fun firstStartAsksConsentThenGoesToLogin() {
        val splash = start()
        val dialog = consent()
        assertTrue(dialog.isShowing)
        dialog.findViewById<TextView>(R.id.tv_confirm).performClick()
        // Six seconds on both the looper clock and the real clock, so the start that follows the
        // consent has happened before it is checked.
        settle(6000)
        assertTrue(AdPreferences.getInstance().isFirstInit)
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun consentLinksOpenThePagesAndRefusingLeaves() {
        val splash = start()
        val message = consent().findViewById<TextView>(R.id.tv_message)
        val links = (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java) }
        assertEquals(2, links.size)
        links.forEach { it.onClick(message) }
        // Each nextStartedActivity call pops one intent, so two calls take both opened pages;
        // comparing the titles as a set leaves their order free.
        val opened = listOf(shadowOf(splash).nextStartedActivity, shadowOf(splash).nextStartedActivity)
        assertEquals(setOf("用户协议", "隐私政策"), opened.map { it.getStringExtra("title") }.toSet())
        assertTrue(opened.all { it.component!!.className == WebViewActivity::class.java.name })

        consent().findViewById<TextView>(R.id.tv_cancel).performClick()
        assertTrue(splash.isFinishing)
        assertFalse(AdPreferences.getInstance().isFirstInit)
    }

    @Test
    fun laterStartOfASignedInUserSkipsConsentAndOpensMain() {
        signIn()
        // A stored first-init flag plus a signed-in user is what a second launch finds, so no
        // consent dialog may appear.
        AdPreferences.getInstance().setFirstInit(true)
        val splash = start()
        assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<TextView>(R.id.tv_message) != null })
        settle(6000)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
