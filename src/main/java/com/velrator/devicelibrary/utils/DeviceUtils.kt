package com.velrator.devicelibrary.utils

import android.app.Application
import java.io.File
import java.util.UUID

/**
 * Device id for this install: a random UUID written once to a text file in the app's files folder
 * and read back on every later call, so it stays the same until the app's data is cleared.
 */
object DeviceUtils {
    private const val FILE_NAME = "sd_device.txt"
    private var deviceId: String? = null

    @JvmStatic
    @Synchronized
    fun getSDDeviceTxt(): String {
        deviceId?.let { return it }
        val file = File(currentApplication().filesDir, FILE_NAME)
        val stored = if (file.isFile) file.readText().trim() else ""
        val id = stored.ifEmpty { UUID.randomUUID().toString().also { file.writeText(it) } }
        deviceId = id
        return id
    }

    // Callers pass no Context, so the running application is taken from the framework.
    private fun currentApplication(): Application =
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Application
}
