/*
 * Checks how the app answers the test backend's error responses: an unknown token, a forced
 * update, a blocked user and a demand for a captcha. Each test opens a screen whose request draws
 * the error, waits with settleUntil or dialogWith for the resulting toast, dialog or started
 * screen, and then checks its text or target. The backend switches forcedVersion, block and
 * captchaRequired choose which error comes back. The @After step resets the captcha client and the
 * captcha headers, which live in statics that would otherwise carry into the next test.
 */
package com.example.advertisinglibrary

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.activity.LoginActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.MyPurseActivity
import com.example.advertisinglibrary.bean.ErrorEntity
import com.example.advertisinglibrary.bean.SettingEntity
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.geetest.captcha.GTCaptcha4Client
import com.velrator.geetestmodel.GeeTestUtil
import com.yang.http.RetrofitClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issue 15: the server's error codes as ErrorResultUtil shows them. */
class ErrorCodesTest : AppTest() {

    /** Waits for the dialog that holds the view [id]. */
    private fun dialogWith(id: Int): Dialog {
        // Waits until the newest dialog holds the view, so the dialog returned is the one the
        // error opened rather than an earlier one.
        settleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(id) != null }
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Pops the next intent, so a second call for the same activity sees the one started after it.
     */
    private fun started(activity: Activity) = shadowOf(activity).nextStartedActivity

    @After
    fun forgetCaptcha() {
        GTCaptcha4Client.passedResult = null
        // Re-initialising with empty ids and both flags false overwrites the set-up made by the
        // captcha test.
        GeeTestUtil.init(Robolectric.buildActivity(Activity::class.java).get(), "", "", false, false)
        // These are the headers the captcha result is added under; removing them keeps later
        // requests from carrying it.
        listOf("W-LTNUM", "W-CAPOT", "W-PTK", "W-GET").forEach { RetrofitClient.mDefaultHeader.remove(it) }
    }

    @Test
    fun unknownTokenSendsTheUserToLogin() {
        // No signIn here: the purse screen makes its request without a stored token, and the error
        // that comes back must lead to the login screen.
        val purse = Robolectric.buildActivity(MyPurseActivity::class.java).setup().get()
        settleUntil { shadowOf(purse).peekNextStartedActivity() != null }

        assertEquals("会员已失效，请重新登录", ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, started(purse).component?.className)
        assertTrue(purse.isFinishing)
    }

    @Test
    fun forcedUpdateShowsTheVersionAndDownloadsFromItsLink() {
        backend.forcedVersion = "1.4.0"
        // The stored settings are replaced by an empty entity before the login screen opens.
        AdPreferences.getInstance().saveSettingEntity(SettingEntity())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.img_agreement).performClick()
        login.findViewById<View>(R.id.tv_one_key_login).performClick()
        val dialog = dialogWith(R.id.tv_new_version)
        assertEquals("1.4.0", dialog.findViewById<TextView>(R.id.tv_new_version).text.toString())

        // Storage permissions are granted before the tap so the confirm button can go on to the
        // download screen.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        settle(300)
        val down = started(login)
        assertEquals(DownActivity::class.java.name, down.component?.className)
        // The download bean carries the package link from the update answer, which points at this
        // test backend's port.
        assertTrue(down.getStringExtra("home_item_bean")!!.contains("127.0.0.1:${backend.port}/files/jushangtou.apk"))
    }

    @Test
    fun blockedUserSeesTheBlockedDialogWhichOpensCustomerService() {
        val user = signIn()
        // Blocking after sign-in makes the purse screen's own request return the blocked error.
        backend.block(user.user!!.uuid!!)
        val purse = Robolectric.buildActivity(MyPurseActivity::class.java).setup().get()
        val dialog = dialogWith(R.id.txt_error)
        assertEquals("你已被封禁", dialog.findViewById<TextView>(R.id.tv_title).text.toString())
        // The dialog's text names the blocked user's uuid, read from the stored user data.
        assertTrue(dialog.findViewById<TextView>(R.id.tv_content).text.contains(user.user!!.uuid!!))

        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        // Confirm opens the customer service page on the backend's address as a view intent,
        // checked through its data string.
        assertEquals("http://127.0.0.1:${backend.port}/pages/service", started(purse).dataString)

        // Stored data without its user: no blocked dialog can name one, and none opens.
        AdPreferences.getInstance().saveUserData(AdPreferences.getInstance().userData!!.also { it.user = null })
        ErrorResultUtil.handleErrorCodeWithToast(purse, ErrorEntity.getInstance(456, "封禁"))
        // The count stays 1: the only blocked dialog is the earlier one, so the call without a
        // user opened none.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.findViewById<View>(R.id.txt_error) != null })
    }

    @Test
    fun captchaDemandIsMetByTheCaptchaResultHeaders() {
        backend.captchaRequired = true
        GTCaptcha4Client.passedResult =
            """{"lot_number":"l1","captcha_output":"o1","pass_token":"p1","gen_time":"1700000000"}"""
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // Ids are set and the last flag is true, so this login's captcha demand goes to the
        // client.
        GeeTestUtil.init(login, "captcha-id", "guard-id", false, true)
        login.findViewById<View>(R.id.img_agreement).performClick()
        login.findViewById<View>(R.id.tv_one_key_login).performClick()
        settleUntil { RetrofitClient.mDefaultHeader.containsKey("W-PTK") }
        // The first tap only collects the captcha: the W-PTK header is set, but no screen opens
        // yet.
        assertEquals(null, started(login))

        // The captcha's result now rides on every request, so the same tap logs in.
        login.findViewById<View>(R.id.tv_one_key_login).performClick()
        // The second tap carries the captcha headers, the backend accepts the login, and the main
        // screen starts.
        settleUntil { shadowOf(login).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, started(login).component?.className)
    }
}
