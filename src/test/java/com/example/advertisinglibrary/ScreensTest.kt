/*
 * Smoke-tests screens under Robolectric after signIn. One test builds a page on the MVVM base with
 * binding turned off and checks two things: the base's root binding becomes the content view, and
 * the page's own layout is inflated once into layoutBody. The other test builds each listed
 * activity with one shared intent and lets it settle. It then checks that the activity has a
 * window and destroys it before building the next, so a failure points at a single named screen.
 */
package com.example.advertisinglibrary

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import org.robolectric.RuntimeEnvironment
import com.example.advertisinglibrary.activity.*
import com.example.advertisinglibrary.photo.PuzzlePhotoActivity
import com.cydelia.jushangtou.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.Robolectric

class ScreensTest : AppTest() {

    /** A page of the MVVM base with data binding off, given by its layout id. */
    class PlainPage : BaseMVVMActivity<ViewDataBinding, HttpViewModel>(false) {
        /**
         * Borrows an existing dialog layout as the body; the test only checks that its single root
         * lands in layoutBody.
         */
        override fun getLayoutId() = R.layout.dialog_go_invite
        override fun initView(savedInstanceState: Bundle?) {}
    }

    @Test
    fun aPageWithoutBindingSitsInTheBasesLayout() {
        signIn()
        val page = Robolectric.buildActivity(PlainPage::class.java).setup().get()
        // With binding off, the base itself must set rootBinding's root as the content view, so
        // that root is the first child of android.R.id.content.
        assertSame(page.rootBinding.root, page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(1, page.rootBinding.layoutBody.childCount)
    }

    @Test
    fun everyActivityOpens() {
        signIn()
        val context = RuntimeEnvironment.getApplication()
        val screens = listOf(
            SplashActivity::class.java, LoginActivity::class.java, MainActivity::class.java,
            CashRecordActivity::class.java, CustomerServiceActivity::class.java, DownActivity::class.java,
            GoHeadActivity::class.java, GoInviteActivity::class.java, InviteFriendsActivity::class.java,
            MyApprenticeActivity::class.java, MyEarningsActivity::class.java, MyInformationActivity::class.java,
            MyPurseActivity::class.java, ReceiptsDetailActivity::class.java, RegimentalRecruitmentActivity::class.java,
            SettingActivity::class.java, TeamScreeningActivity::class.java, TextActivity::class.java,
            WebViewActivity::class.java, WithViewCommanderActivity::class.java, WithdrawActivity::class.java,
            PuzzlePhotoActivity::class.java, com.cydelia.jushangtou.wxapi.WXPayEntryActivity::class.java,
        )
        for (screen in screens) {
            val intent = Intent(context, screen)
                .putExtra("home_item_bean", "{\"title\":\"t\",\"down_url\":\"\"}")
                .putExtra("httpUrl", "about:blank").putExtra("link", "http://127.0.0.1/?pid=1")
            try {
                val controller = Robolectric.buildActivity(screen, intent).setup()
                // Gives each screen 300 ms to settle before the window check.
                settle(300)
                assertNotNull(controller.get().window.decorView)
                // Pausing, stopping and destroying each screen releases it before the next one is
                // built.
                controller.pause().stop().destroy()
            } catch (e: Throwable) {
                // Any throwable, assertion failures included, is rethrown with the screen's name,
                // so the loop stops at the first failing screen and the report names it.
                throw AssertionError("${screen.simpleName} failed to open", e)
            }
        }
    }
}
