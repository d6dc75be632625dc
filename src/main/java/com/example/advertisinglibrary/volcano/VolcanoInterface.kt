/*
 * Declares the setup call, which reports a string through its callback, and the scene report that
 * VolcanoManager forwards to an implementation.
 */
package com.example.advertisinglibrary.volcano

import android.content.Context

interface VolcanoInterface {
    fun init(context: Context, appid: String, license: String, chan: String, callback: (String) -> Unit)
    fun reportScene(sceneName: String)
}
