/*
 * Makes a view follow the finger and remembers where it was dropped. ACTION_DOWN records the gap
 * between the finger and the view's corner. Each ACTION_MOVE places the view at the finger
 * position minus that gap. ACTION_UP either treats the gesture as a tap or saves the new spot
 * under the two preference keys that MainActivity reads to place the view. The three handled
 * actions return true, which consumes them, so the view's own click handling never runs and taps
 * are forwarded by hand.
 */
package com.example.advertisinglibrary.activity

import android.view.MotionEvent
import android.view.View
import com.example.advertisinglibrary.util.AdPreferences
import java.lang.reflect.Field

internal class DragTouchListener(private val view: View) : View.OnTouchListener {
    /**
     * Last position given to the view during a drag, and the value saved on release.
     */
    var posX: Float = 0f
    var posY: Float = 0f
    /**
     * Gap between the finger and the view's corner, taken at ACTION_DOWN. For example, touching at
     * rawX 300 with view.x 250 gives 50, so moving to rawX 320 puts the view at 270.
     */
    var offsetX: Float = 0f
    var offsetY: Float = 0f
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                offsetX = event.rawX - view.x
                offsetY = event.rawY - view.y
                posX = view.x
                posY = view.y
                return true
            }

            MotionEvent.ACTION_UP -> {
                val preferences = AdPreferences.getInstance()
                val paramsX = preferences.getInt("main_activity_kf_params_x", 0)
                val paramsY = preferences.getInt("main_activity_kf_params_y", 0)

                // Compares the last drag position with the saved one, within 10 px on both axes.
                // A tap with no move leaves posX and posY where the view stands: a click.
                if (Math.abs(paramsX - posX) < 10 && Math.abs(paramsY - posY) < 10) {
                    //点击事件
                    try {
                        //参考 Button的OnClickListener监听方式手动实现
                        val listenerInfoField: Field =
                            View::class.java.getDeclaredField("mListenerInfo")
                        // mListenerInfo and mOnClickListener are non-public View fields, so access
                        // is forced. Any exception, such as a missing field or a null value, is
                        // caught and printed, and then no click is sent.
                        listenerInfoField.setAccessible(true)
                        val listenerInfo: Any = listenerInfoField.get(v)
                        val mOnClickListenerField: Field =
                            listenerInfo.javaClass.getDeclaredField("mOnClickListener")
                        mOnClickListenerField.setAccessible(true)
                        var mOnClickListener: Any = mOnClickListenerField.get(listenerInfo)
                        if (mOnClickListener is View.OnClickListener) {
                            mOnClickListener.onClick(v)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The spot is saved after every release, whether a tap or a drag, so the next tap
                // check and the next screen start both use it.
                preferences.putInt(
                    "main_activity_kf_params_x",
                    posX.toInt()
                )
                preferences.putInt(
                    "main_activity_kf_params_y",
                    posY.toInt()
                )
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                posX = event.rawX - offsetX
                posY = event.rawY - offsetY
                view.x = posX
                view.y = posY
                return true
            }
        }
        // Any other action, such as a cancel, is not consumed and leaves the saved position
        // unchanged.
        return false
    }
}
