/*
 * Keeps one shared VolcanoManager that forwards init and scene reports to a VolcanoInterface
 * supplied from outside. Each of its three instance methods checks AdConfig's ad switch first.
 * When the switch is off, setVolcanoInterface keeps nothing and the other two return at once.
 * Until an implementation is set, init and reportScene do nothing.
 */
package com.example.advertisinglibrary.volcano

import android.content.Context
import com.example.advertisinglibrary.AdConfig

class VolcanoManager {
    private var volcanoInterface: VolcanoInterface? = null
    companion object{
        private val instance = VolcanoManager()
        fun getInstance(): VolcanoManager {
            return requireInstance()
        }

        fun requireInstance(): VolcanoManager {
            return instance
        }

    }

    fun init(context: Context, appid: String, license: String, chan: String, callback: (String) -> Unit){
        if(!AdConfig.getInstance.isAdSwitch())return
        volcanoInterface?.init(context,appid,license,chan,callback)
    }

    /**
     * Has to run with the switch on before init or reportScene have any effect. A call with the
     * switch off leaves any earlier implementation in place.
     */
    fun setVolcanoInterface(volInterface: VolcanoInterface){
        if(AdConfig.getInstance.isAdSwitch()){
            volcanoInterface = volInterface
        }
    }

    fun reportScene(sceneName: String){
        if(!AdConfig.getInstance.isAdSwitch())return
        volcanoInterface?.reportScene(sceneName)
    }
}
