/*
 * main runs the Host test through JUnitCore, so the launch can be started as a plain program, and
 * exits with 0 or 1. launch follows each intent that the current activity starts by building its
 * activity, and stops once 3 s pass with no new screen or after 20 s in total. The screenshot lays
 * any showing dialog over a dimmed copy of the activity.
 */
package com.cydelia.jushangtou

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import backend.BackendServer
import com.yang.http.RetrofitClient
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * The host's part of a start, as a phone would do it: Robolectric creates the Application from the
 * manifest, this starts the backend replacement on the address of the app's setting, launches the
 * launcher activity, follows the screens it starts while the main looper runs until it settles, then
 * prints the current activity and its texts and saves target/launch.png.
 */
object AppLauncher {
    @JvmStatic
    fun main(args: Array<String>) {
        // Runs Host as a JUnit class so the Robolectric runner sets up the Android environment;
        // each failure's stack trace is printed.
        val result = JUnitCore.runClasses(Host::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Host {
        @Test
        fun launch() {
            val app = RuntimeEnvironment.getApplication()
            // The backend listens on the port of the default base URL, so the app's requests reach
            // it.
            val backend = BackendServer().start(URL(RetrofitClient.mDefaultBaseUrl).port)
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            var activity: Activity = Robolectric.buildActivity(activityClass(intent.component!!.className), intent).setup().get()
            var quietSince = System.currentTimeMillis()
            val end = quietSince + 20_000
            // Ends after 3 s of wall time with no new activity, or 20 s in all: a splash that
            // starts the next screen at 1.2 s resets quietSince, so the loop ends near 4.2 s
            // unless that screen starts another.
            while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 3_000) {
                // Advances the main looper by 50 ms of virtual time, so delayed posts such as
                // timers fire; the short sleep lets background threads, such as requests to the
                // backend, make progress between steps.
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
                Thread.sleep(10)
                // Only the most recently built activity is asked for started intents; an intent
                // with no component class is skipped.
                val next = shadowOf(activity).nextStartedActivity ?: continue
                val target = next.component?.className ?: continue
                intent = next
                // The new activity replaces the old one in the variable; the earlier one is
                // neither finished nor destroyed here.
                activity = Robolectric.buildActivity(activityClass(target), intent).setup().get()
                quietSince = System.currentTimeMillis()
            }
            val windows = listOfNotNull(activity.window.decorView,
                ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView)
            println("Activity: ${activity.javaClass.name}")
            windows.forEach { printTexts(it) }
            screenshot(windows, File("target/launch.png"))
            println("Screenshot: target/launch.png")
            backend.stop()
        }

        @Suppress("UNCHECKED_CAST")
        private fun activityClass(name: String) = Class.forName(name) as Class<out Activity>

        private fun printTexts(view: View) {
            // Invisible and gone views are skipped together with their children.
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println("  ${view.text}")
            if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }

        private fun screenshot(windows: List<View>, file: File) {
            val root = windows.first()
            // The bitmap takes the size of the activity's decor view, which setup has laid out.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            root.draw(canvas)
            for (window in windows.drop(1)) {
                // Each dialog is drawn centred over a black wash at alpha 128, about half opacity,
                // the way a dialog's dim looks.
                canvas.drawColor(Color.argb(128, 0, 0, 0))
                canvas.save()
                canvas.translate((root.width - window.width) / 2f, (root.height - window.height) / 2f)
                window.draw(canvas)
                canvas.restore()
            }
            // PNG is lossless, so the quality of 100 has no effect on it.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
