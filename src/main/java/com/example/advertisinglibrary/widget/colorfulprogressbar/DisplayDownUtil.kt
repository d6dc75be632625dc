/*
 * Converts dp to pixels by the screen density, adding 0.5 before truncating to round.
 */
package com.example.advertisinglibrary.widget.colorfulprogressbar

import android.content.Context

object DisplayDownUtil {
    /** dp to pixels, rounded. */
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
