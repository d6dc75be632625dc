/*
 * Checks the photo picker against two images inserted into MediaStore, first as the profile
 * screen's avatar picker and then as a limited multi-pick. A setup step inserts a red and a blue
 * 8×8 PNG and records each image's URI and colour. The photos helper reads the grid's photo views
 * and checks their cell shape, and avatarColour reads the shown avatar's corner pixel. The profile
 * test passes the picker's result back by hand, then checks preferences and a freshly built
 * screen.
 */
package com.example.advertisinglibrary

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.advertisinglibrary.activity.MyInformationActivity
import com.example.advertisinglibrary.bean.PhotoBean
import com.example.advertisinglibrary.photo.PuzzlePhotoActivity
import com.example.advertisinglibrary.util.AdPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class PhotoPickerTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Keyed by URI string, so a picked photo's tag leads back to the colour of the file behind it.
     */
    private val colours = HashMap<String, Int>()

    /** Two solid-colour images in the device's MediaStore. */
    @Before
    fun twoImages() {
        // Both storage permissions are granted before anything runs, so the screens under test
        // find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        for ((name, colour) in listOf("red.png" to Color.RED, "blue.png" to Color.BLUE)) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name); put(MediaStore.Images.Media.MIME_TYPE, "image/png")
            }
            val uri = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
            colours[uri.toString()] = colour
            app.contentResolver.openOutputStream(uri)!!.use {
                // Each file is a solid 8×8 bitmap, so every pixel, including (0, 0), has the
                // image's colour.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
    }

    /** The grid's photo views as the screen lays them out: each in a square cell of the column's width. */
    private fun photos(picker: Activity): List<ImageView> {
        settle()
        val grid = picker.findViewById<RecyclerView>(R.id.recycler_view)
        // mapNotNull skips children that have no photo view.
        val photos = (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<ImageView>(R.id.photo) }
        for (photo in photos) {
            val cell = photo.parent as View
            // Each cell must be wider than a fifth of the grid. For a 1000 px grid, every cell is
            // over 200 px, so fewer than five cells fit in a row.
            assertTrue(cell.width > grid.width / 5)
            assertEquals(cell.width, cell.height)
        }
        return photos
    }

    private fun avatarColour(screen: Activity) =
        (screen.findViewById<ImageView>(R.id.img_avatar).drawable as BitmapDrawable).bitmap.getPixel(0, 0)

    @Test
    fun picksAnAvatarThatIsStoredAndShown() {
        signIn()
        val screen = Robolectric.buildActivity(MyInformationActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.img_avatar).performClick()
        settle(200)
        // The avatar tap starts the picker for a result, and its intent is reused to build the
        // picker.
        val request = shadowOf(screen).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(PuzzlePhotoActivity::class.java, request.intent).setup().get()
        // Both inserted images appear; the last one is picked.
        val photo = photos(picker).also { assertEquals(2, it.size) }.last()
        photo.performClick()
        // The picker's result code and intent are delivered to the profile screen by hand, as the
        // answer to its request.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        screen.findViewById<EditText>(R.id.ed_nickname).setText("小明")
        screen.findViewById<View>(R.id.txt_top_save).performClick()

        // The photo view's tag holds its PhotoBean, whose uri is what the picker returned.
        val picked = (photo.tag as PhotoBean).uri
        assertEquals(picked.toString(), AdPreferences.getInstance().getMyInformation().imageAvatar)
        val again = Robolectric.buildActivity(MyInformationActivity::class.java).setup().get()
        settle()
        assertEquals("小明", again.findViewById<EditText>(R.id.ed_nickname).text.toString())
        // For example, if the last photo is blue.png, its URI maps to Color.BLUE, and the fresh
        // screen's avatar pixel must also be blue.
        assertEquals(colours[picked.toString()], avatarColour(again))
    }

    @Test
    fun aPickBeyondTheLimitShowsTheToastAndNextReturnsTheChosen() {
        // A limit of two, which the clicks below exceed.
        val intent = Intent(app, PuzzlePhotoActivity::class.java).putExtra("photoSize", 2)
        val picker = Robolectric.buildActivity(PuzzlePhotoActivity::class.java, intent).setup().get()
        val photos = photos(picker)
        // Three clicks: both photos, then the first one again, which goes past the limit.
        for (photo in photos + photos[0]) {
            photo.performClick()
            settle(600)
        }
        assertEquals("最多可添加20张", ShadowToast.getTextOfLatestToast())
        picker.findViewById<View>(R.id.btn_next_photo).performClick()
        val chosen = shadowOf(picker).resultIntent.getStringArrayListExtra("album_result")
        // The result lists both URIs in grid order, so the extra click changed nothing.
        assertEquals(photos.map { (it.tag as PhotoBean).uri.toString() }, chosen)
    }
}
