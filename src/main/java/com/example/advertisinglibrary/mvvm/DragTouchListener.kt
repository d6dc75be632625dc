/*
 * Lets a finger drag a view, saves where it is dropped, and treats a near-still release as a tap.
 * ACTION_DOWN records the offset from finger to view, and each ACTION_MOVE places the view at the
 * finger minus that offset. ACTION_UP compares the final spot with the saved one and calls the
 * view's click listener by reflection on a tap. It then stores the position under the keys
 * BaseKtActivity reads.
 */
package com.example.advertisinglibrary.mvvm

import android.view.MotionEvent
import android.view.View

import com.example.advertisinglibrary.util.AdPreferences

import kotlin.math.abs

class DragTouchListener(private val view: View) : View.OnTouchListener {


    private var posX = 0f
    private var posY = 0f

    /**
     * Offset from the view's corner to the finger at press: a finger at rawX 950 over a view at x
     * 900 gives 50, so a move to 1000 puts the view at 950.
     */
    private var offsetX = 0f
    private var offsetY = 0f
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                val x = event.rawX
                val y = event.rawY
                offsetX = x - view.x
                offsetY = y - view.y
                posX = view.x
                posY = view.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val x = event.rawX
                val y = event.rawY
                // 以下三行代码主要保证坐标运用了手指坐标与控件坐标的差值，也就是offeset，
                // 如果不这么做，会出现控件左上角闪动到手指位置，还记得之前我说过rawX是获取距离左上角最左点的距离，也是绝对距离
                posX = x - offsetX
                posY = y - offsetY
                view.x = posX
                view.y = posY
                return true
            }
            MotionEvent.ACTION_UP -> {
                // These keys hold the position saved on the previous release, or BaseKtActivity's
                // default, and the tap test compares against them rather than the press point.
                // Example: saved (900, 300) and released at (905, 298) differs by under 10 on both
                // axes, so it counts as a tap.
                val iconPositionX = AdPreferences.getInstance().getInt("kf_base_params_x",0)
                val iconPositionY = AdPreferences.getInstance().getInt("kf_base_params_y",0)
                //判断坐标变动都不超过10，就认为是点击
                if (abs(iconPositionX - posX) < 10 && abs(iconPositionY - posY) < 10) {
                // Because this listener returns true, the view never runs its own click handling.
                // The click listener is therefore fetched from View's internal mListenerInfo and
                // called directly; any failure is only printed and the tap is lost.
                try {
                    //1.通过反射找到View对象的mListenerInfo成员变量
                    val mListenerInfo = View::class.java.getDeclaredField("mListenerInfo")
                    //2.设置不检查该成员变量的访问权限，允许访问
                    mListenerInfo.isAccessible = true
                    // 通过mListenerInfo.get(view)获取View对象的mListenerInfo成员变量，在获取mListenerInfo内部的属性mOnClickListener
                    val listenerInfo = mListenerInfo[v]
                    val onClickListenerField =
                        listenerInfo.javaClass.getDeclaredField("mOnClickListener")
                    onClickListenerField.isAccessible = true
                    //通过该listenerInfo对象，获取mListenerInfo内部的属性mOnClickListener
                    val listener = onClickListenerField[listenerInfo]
                    //回调mOnClickListener的onClick方法，也就是点击时触发的操作
                    if (listener is View.OnClickListener) listener.onClick(v)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                }

                // posX and posY start at the view's place on ACTION_DOWN, so an up with no move
                // saves where the view stands. They are stored as Int, which drops the fractions.
                AdPreferences.getInstance().putInt("kf_base_params_x",posX.toInt())
                AdPreferences.getInstance().putInt("kf_base_params_y",posY.toInt())
                return true
            }
        }
        // Other actions, such as ACTION_CANCEL, return false and save no position.
        return false
    }

}
