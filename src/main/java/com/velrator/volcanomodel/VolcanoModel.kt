/*
 * Stores the app id, license and channel passed to init, then hands them through a and c from the
 * volcengine mobsec package together with the context. The string result of that chain reaches the
 * caller through onTokenReceived. reportScene looks up by the stored appId, so it relies on init
 * having run first.
 */
package com.velrator.volcanomodel

import android.content.Context
import com.volcengine.mobsecBiz.metasec.ml.a
import com.volcengine.mobsecBiz.metasec.ml.c

object VolcanoModel {

    private var appId: String = ""
    private var license: String = ""
    private var channel: String = ""
    fun init(context: Context, appid: String, license: String, chan: String, callback: (String) -> Unit) {
        // reportScene reads these fields later, so they are stored before the SDK calls.
        appId = appid
        this.license = license
        channel = chan
        System.currentTimeMillis()
        val abConfig = a.a(
            appId,
            this.license,
            99999
        )
            .f(channel).c{ result ->
                onTokenReceived(callback, result)
            }.e()
        c.b(context, abConfig)
        c.c(appId)
    }

    private fun onTokenReceived(callback: (String) -> Unit, result: String) {
        callback(result)
    }


    fun reportScene(sceneName: String) {
        c.a(appId).a(sceneName)
    }
}
