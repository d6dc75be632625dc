/*
 * Mutable process-wide settings: debug and agreement flags, page addresses, a download folder and
 * a delay range sampled through randomDelay.
 */
package com.example.advertisinglibrary.config

import android.os.Environment
import kotlin.random.Random

object AppSettings {

    var debugFlag = false

    var agreementFlag: Boolean = true

    var agreementUrl: String = "https://web.example/agreement"

    var privacyUrl: String = "https://web.example/privicy"

    val downloadPageUrl: String = "https://pan.quark.cn/s/521595125e5e"

    /**
     * Built once, when the object first loads, from the external storage root plus a fixed
     * subfolder.
     */
    var downloadDirectory = Environment.getExternalStorageDirectory().absolutePath + "/down_apk/"

    var minDelay = 25

    var maxDelay = 40

    /**
     * Recomputed on each read. nextInt excludes the upper bound, so 25 and 40 give values from 25
     * to 39. If minDelay is not below maxDelay, it throws IllegalArgumentException.
     */
    val randomDelay: Long
        get() = Random.nextInt(minDelay, maxDelay).toLong()
}
