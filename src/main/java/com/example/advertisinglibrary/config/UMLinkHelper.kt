/*
 * Keeps one shared link listener and the key of the install-parameter flag that UMLinkCallback
 * writes.
 */
package com.example.advertisinglibrary.config

import android.app.Activity
import com.umeng.umlink.UMLinkListener
import java.util.HashMap

object UMLinkHelper {

    var linkListener: UMLinkListener? = null
        private set
    val installParamsKey = "key_Has_Get_InstallParams"
    private val map = HashMap<String, String>()

    /**
     * Creates the callback on the first call only. Later calls return that same instance, still
     * bound to the first activity passed in.
     */
    fun createLinkListener(activity: Activity): UMLinkListener {
        if (linkListener == null) {
            linkListener = UMLinkCallback(activity)
        }
        return linkListener!!
    }

    fun handleInstallParams(installParams: HashMap<String, String>) {

    }

    fun showMessage(activity: Activity, message: String) {

    }
}
