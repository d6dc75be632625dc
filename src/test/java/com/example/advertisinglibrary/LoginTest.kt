/*
 * Drives the login screen under Robolectric through three cases: a one-key login with the
 * agreement ticked, a tap without the agreement, and the WeChat button on a device without WeChat.
 * Each test builds the activity and clicks views by id. It then lets the looper run and checks the
 * next started activity, the latest toast and the stored preferences.
 */
package com.example.advertisinglibrary

import android.view.View
import android.widget.TextView
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.UserInfoManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Issue 8: the login screen. */
class LoginTest : AppTest() {

    @Test
    fun oneKeyLoginStoresTheUserAndOpensMain() {
        // Clears any user a previous test stored, so the checks below see only what this login
        // wrote.
        UserInfoManager.getInstance().clearUserInfo()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The agreement must be ticked first, or the login click only shows the toast that the
        // second test checks.
        login.findViewById<View>(R.id.img_agreement).performClick()
        login.findViewById<View>(R.id.tv_one_key_login).performClick()
        // The peek leaves the intent queued, so the pop on the next assert still finds it.
        settleUntil { shadowOf(login).peekNextStartedActivity() != null }

        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component?.className)
        assertTrue(login.isFinishing)
        assertTrue(AdPreferences.getInstance().getBoolean("app_user_login", false))
        // The next request carries the token the login stored: the backend knows who asks.
        val me = runBlocking { api.getUserInfo() }.data
        assertEquals(AdPreferences.getInstance().userData?.user?.uuid, me.uuid)
    }

    @Test
    fun untickedAgreementAsksForIt() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals("1.3.8", login.findViewById<TextView>(R.id.tv_version).text.toString())
        login.findViewById<View>(R.id.tv_one_key_login).performClick()
        // About 300 ms is given for the toast to appear. The empty start queue afterwards shows
        // the screen stayed open.
        settle(300)

        assertEquals("请勾选上方的隐私政策和用户协议", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun weChatLoginWithoutWeChatSaysTheAuthorisationFailed() {
        AdConfig.getInstance.setVideoSwitch("0")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.img_agreement).performClick()
        // With the agreement ticked, the failure toast can only come from the authorisation step
        // itself.
        login.findViewById<View>(R.id.btn_login).performClick()
        settle(300)

        assertEquals("微信登录授权失败", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(login).nextStartedActivity)
    }
}
