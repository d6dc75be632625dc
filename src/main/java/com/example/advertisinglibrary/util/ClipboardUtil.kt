/*
 * Three stateless helpers: put plain text on the system clipboard, read the installed package's
 * version name, and compare two timestamp strings by calendar day in the default time zone.
 */
package com.example.advertisinglibrary.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object ClipboardUtil {
    fun copyText(context: Context, text: String?) {
        val manager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Null text is copied as an empty string under the label "text".
        manager.setPrimaryClip(ClipData.newPlainText("text", text ?: ""))
    }

    /** The app's versionName, e.g. "1.0.0". */
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** Whether two millisecond timestamps fall on the same local calendar day. */
    fun isSameDay(millisA: String, millisB: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // toLong throws NumberFormatException on non-numeric input. In UTC, "0" and "3600000" both
        // format as 1970-01-01, so they match.
        return format.format(Date(millisA.toLong())) == format.format(Date(millisB.toLong()))
    }
}
