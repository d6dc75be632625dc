package com.example.advertisinglibrary.util

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * Formats large counts with a unit suffix and triggers a short vibration that works across API
 * levels.
 */
object DisplayUtil {

    fun formatCount(count: Int): String {
        return when {
            // A count of 150000 becomes "15.0W" and 250000000 becomes "2.5Y". Counts of 100000 or
            // less are printed as they are. The format uses the default locale.
            count > 100000 -> {
                if (count > 100000000)
                    "%.1f".format(count / 100000000f) + "Y"
                else
                    "%.1f".format(count / 10000f) + "W"
            }

            else -> {
                "$count"
            }
        }
    }

    /**
     * 触发震动
     */
    @Suppress("DEPRECATION")
    fun vibrate(context: Context?) {
        // A null context does nothing.
        if (context == null) return
        try {
            val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            // API 26 and later use a 50 ms one-shot VibrationEffect, and older devices use the
            // plain duration call. Any exception, such as a missing permission, is swallowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                vibrator.vibrate(
                    VibrationEffect.createOneShot(
                        50,
                        VibrationEffect.DEFAULT_AMPLITUDE
                    )
                )
            } else {
                vibrator.vibrate(50)
            }
        } catch (e: Exception) {
        }
    }
}
