package com.example.advertisinglibrary

import android.os.Looper
import backend.BackendServer
import com.example.advertisinglibrary.bean.UserDataEntity
import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.http.AdApiService
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.CryptoUtil
import com.example.advertisinglibrary.util.JsonUtil
import com.yang.http.RetrofitClient
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Base of the app's tests: the backend replacement on the address of the app's setting, fresh for
 * each test, and a main looper that can be run until the app's requests have been answered.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // The app's statics outlive a test in Robolectric's sandbox: each test starts as a fresh
        // process would, with empty preferences, the settings' switches and no debug stop.
        AdPreferences::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AdLibManager.getInstance().init(RuntimeEnvironment.getApplication())
        AppSettings.debugFlag = false
        RetrofitClient.mDefaultHeader.remove("Authorization")
        RetrofitClient.clearCache()
        backend = BackendServer().start(URL(RetrofitClient.mDefaultBaseUrl).port)
    }

    /**
     * Closes the screens the test left open, as leaving them would: one that lived on would still
     * answer the app's static event bus in later tests and restart its loops there.
     */
    @After
    fun closeScreensAndStopBackend() {
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        for (stage in listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)) {
            for (screen in monitor.getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) instrumentation.callActivityOnPause(screen)
                if (stage != Stage.STOPPED && stage != Stage.CREATED) instrumentation.callActivityOnStop(screen)
                instrumentation.callActivityOnDestroy(screen)
            }
        }
        backend.stop()
    }

    val api: AdApiService get() = RetrofitClient.create(AdApiService::class.java)

    /** The body the app sends: the encrypted JSON of the sorted fields, as a JSON string. */
    fun encrypted(fields: Map<String, Any>) = JsonUtil.toJson(CryptoUtil.encrypt(JsonUtil.toJson(TreeMap(fields))))
        .toRequestBody("application/json;charset=UTF-8".toMediaType())

    /** Stores the settings and a signed-in user as the start and the login screen leave them. */
    fun signIn(device: String = "device-1", pid: String = ""): UserDataEntity = runBlocking {
        val prefs = AdPreferences.getInstance()
        prefs.saveSettingEntity(api.getSettings().data)
        val fields = mapOf("appuuid" to device, "cid" to "", "code" to "", "driver" to "uuid", "group_invite" to "0", "pid" to pid)
        val user = api.oauthLogin(encrypted(fields)).data
        prefs.saveUserData(user)
        prefs.putBoolean("app_user_login", true)
        RetrofitClient.addDefaultHeader("Authorization", "Bearer ${user.access_token}")
        user
    }

    /**
     * Runs the main looper, network answers included, for at least the given time, both on the
     * looper's clock and in real time.
     */
    fun settle(millis: Long = 1500) {
        val end = System.currentTimeMillis() + millis
        var steps = millis / 50
        while (steps-- > 0 || System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
