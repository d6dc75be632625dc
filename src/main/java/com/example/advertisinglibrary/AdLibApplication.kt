/*
 * At startup this sets the shared application context and initialises the ad library. It also
 * points the download directory at the external cache and prepares the key that CryptoUtil uses.
 */
package com.example.advertisinglibrary

import android.app.Application
import android.content.Context

import com.example.advertisinglibrary.config.AppSettings
import com.example.advertisinglibrary.util.CryptoUtil

import kotlin.properties.Delegates

open class AdLibApplication : Application() {
    companion object {
        var context: Context by Delegates.notNull()
            private set

        @JvmStatic
        fun getInstance(): AdLibApplication {
            // Throws ClassCastException if the app's Application class is not an AdLibApplication,
            // and throws if read before onCreate sets context.
            return context as AdLibApplication
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = applicationContext
        AdLibManager.getInstance().init(applicationContext)
        AppSettings.downloadDirectory = externalCacheDir!!.path + "/down_apk/"
        try {
            // If decryption throws, a fixed fallback key is used instead, so startup continues.
            CryptoUtil.mPrivateKey = CryptoUtil.decrypt(
                "rU1Hp9fPwB2ru76DrgtP1SBkzs9Y9/+z2kfYsj0jD0k=",
                CryptoUtil.mPrivateKey,
                "7fdd593c623e1625f076c498c21e818c"
            )
        } catch (e: java.lang.Exception) {
            CryptoUtil.mPrivateKey = "qeud69NEcnG/cOkES3WV7w=="

        }
    }
}
