/*
 * Wraps a click listener so that clicks within 300 ms of the last accepted one are dropped.
 */
package com.example.advertisinglibrary.util

import android.view.View

/**
 * 防止快速点击
 *
 */
object ViewClickHelper {
    /**
     * Shared by every wrapped view, so a click on one view also blocks clicks on others.
     */
    private var lastClickTimeMillis: Long = 0

    fun setOnNotQuickClick(
        view: View,
        listener: View.OnClickListener?
    ) {
        view.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // 距上次点击超过300毫秒才响应，当前时间比上次时间还小时也响应（系统时间被修改过）
            if (currentTimeMillis - lastClickTimeMillis > 300 || currentTimeMillis - lastClickTimeMillis < 0) {
                lastClickTimeMillis = currentTimeMillis
                listener?.onClick(view)
            }
        }
    }
}
