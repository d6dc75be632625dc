/*
 * Tests the home tab's app list and download, the update dialog on the settings screen, the toast
 * after a failed download and saving the player group QR code to the gallery. home() signs in,
 * opens the main screen and returns its one HomeFragment, and the storage grant in @Before lets
 * the download and save paths write files. Downloads fetch from the test backend's files path. The
 * tests then check the install intent, the downloaded archive, the toasts and the row written to
 * MediaStore.
 */
package com.example.advertisinglibrary

import android.Manifest
import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import com.example.advertisinglibrary.config.AppSettings
import java.io.File
import java.util.zip.ZipFile
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.activity.MainActivity
import com.example.advertisinglibrary.activity.SettingActivity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.util.JsonUtil
import com.yang.http.RetrofitClient
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.fragment.HomeFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class HomeDownloadTest : AppTest() {
    /**
     * Read on each use so it is the application of the running test.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun grantStorage() = shadowOf(app).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    private fun home(): HomeFragment {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Lets the home tab's list request be answered before the fragment is returned.
        settle()
        // single throws unless the main screen holds exactly one HomeFragment.
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    @Test
    fun listsAppsAndDownloadsOneToItsInstallIntent() {
        val home = home()
        val list = home.requireView().findViewById<RecyclerView>(R.id.rv_home)
        // A RecyclerView adds row views only in a layout pass, so the list is measured and laid
        // out at phone size before its rows are read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val titles = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_title).text.toString() }
        assertEquals(listOf("看广告应用", "示例应用"), titles)

        // The first row's download button starts DownActivity; the intent is then used to build
        // that screen for real.
        list.getChildAt(0).findViewById<View>(R.id.tv_down).performClick()
        settle(200)
        val start = shadowOf(home.requireActivity()).nextStartedActivity
        val down = Robolectric.buildActivity(DownActivity::class.java, start).setup().get()
        var install: Intent? = null
        val end = System.currentTimeMillis() + 5000
        // Runs the looper in 100 ms slices for up to five seconds until DownActivity, once its
        // file is written, starts the install intent.
        while (install == null && System.currentTimeMillis() < end) {
            settle(100)
            install = shadowOf(down).nextStartedActivity
        }
        assertEquals(Intent.ACTION_VIEW, install!!.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        // The install link goes through the app's FileProvider authority.
        assertEquals("com.cydelia.jushangtou.fileprovider", install.data!!.authority)
        // The link's last path segment names the downloaded file in the download directory.
        val file = File(AppSettings.downloadDirectory, install.data!!.lastPathSegment!!)
        assertEquals(1, ZipFile(file).use { it.size() }) // complete: a cut-off zip has no central directory
    }

    @Test
    fun versionUpdateDownloadsTheSettingsPackage() {
        signIn()
        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val settings = AdPreferences.getInstance().settingEntity
        // Shows the dialog straight from the stored settings instead of waiting for the screen to
        // decide an update is due.
        screen.showVersionUpdateDialog(screen, settings.app_version!!, settings.invites!!)
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        settle(200)
        val bean = shadowOf(screen).nextStartedActivity.getStringExtra("home_item_bean")!!
        // The started DownActivity's bean must point at the download link from the settings.
        assertEquals(settings.invites!!.downUrl, JsonUtil.gson.fromJson(bean, HomeItemBean::class.java).down_url)
        dialog.findViewById<View>(R.id.img_close).performClick()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aFailedDownloadShowsItsToast() {
        // The bean points at missing.bin under the backend's files path, and the test expects that
        // download to fail.
        val bean = "{\"title\":\"x\",\"down_url\":\"${RetrofitClient.mDefaultBaseUrl}files/missing.bin\"}"
        Robolectric.buildActivity(DownActivity::class.java, Intent(app, DownActivity::class.java).putExtra("home_item_bean", bean)).setup()
        settle()
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savesThePlayerGroupQrToTheGallery() {
        val home = home()
        home.requireView().findViewById<View>(R.id.img_home_join_player).performClick()
        // A full second for the dialog and its QR code to be built.
        settle(1000)
        val dialog = ShadowDialog.getLatestDialog() as JoinPlayerDialog
        val qr = dialog.qrBitmap!!
        // Copies the bitmap's ARGB pixels so ZXing can read them.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // Decoding the QR proves it holds the stored player group link, not just that an image was
        // drawn.
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels)))).text
        assertEquals(AdPreferences.getInstance().settingEntity.player_group_url, text)
        dialog.findViewById<View>(R.id.txt_save_image).performClick()
        assertEquals("已成功保存到相册", ShadowToast.getTextOfLatestToast())
        val saved = app.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.MediaColumns.RELATIVE_PATH), null, null, null)!!.use { it.moveToFirst(); it.getString(0) }
        // The path is passed as the message, so a failure shows the folder actually used.
        assertTrue(saved, saved.contains("dhfj"))
    }
}
