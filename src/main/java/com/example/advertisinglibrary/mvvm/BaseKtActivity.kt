/*
 * Base activity that shows a draggable floating button each time it starts. The button is placed
 * from saved preferences and opens customer service when tapped.
 */
package com.example.advertisinglibrary.mvvm

import android.graphics.Point
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ViewClickHelper

abstract class BaseKtActivity<VDB:ViewDataBinding,VM:ViewModel> : BaseMVVMActivity<VDB, VM>() {
    var screenWidth = 0
     override fun onStart() {
        super.onStart()
        // onStart repeats the placement every time, so the button returns to its saved spot
        // whenever the activity comes back.
        if (Build.VERSION.SDK_INT>=11){
            showFloatingView(rootBinding.imgKf)
        }
     }


    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    fun showFloatingView(view:View) {
        try {
            view.visibility =View.VISIBLE
            var mLayoutParamsX = AdPreferences.getInstance().getInt("kf_base_params_x",0).toFloat()
            var mLayoutParamsY = AdPreferences.getInstance().getInt("kf_base_params_y",0).toFloat()
            //没有保存过位置时，放在屏幕右侧的默认位置
            if (mLayoutParamsX==0F){
                val defaultDisplay = windowManager.defaultDisplay
                val outSize = Point()
                defaultDisplay.getSize(outSize)
                // The default x is the screen width minus 180 pixels; on a 1080 px wide screen the
                // button starts at x = 900.
                mLayoutParamsX = (outSize.x - 180).toFloat()
                view.x = mLayoutParamsX
                AdPreferences.getInstance().putInt("kf_base_params_x",mLayoutParamsX.toInt())

            }
            // Because 0 stands for "unsaved", a position saved as 0 on either axis is replaced by
            // the default on the next start.
            if (mLayoutParamsY==0F){
                mLayoutParamsY = 300F
                AdPreferences.getInstance().putInt("kf_base_params_y",mLayoutParamsY.toInt())

            }
            view.x = mLayoutParamsX
            view.y = mLayoutParamsY
            // DragTouchListener consumes these touches and writes the same two keys on release,
            // which is what the next onStart reads back.
            view.setOnTouchListener(
                DragTouchListener(view)
            )
            //点击时打开客服
            ViewClickHelper.setOnNotQuickClick(view) {
                gotoCustomerService()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
