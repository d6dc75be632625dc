/*
 * A custom View that paints itself in onDraw from three fields; each setter changes colour,
 * maximum or progress and then calls invalidate, so the bar is redrawn with the new state on the
 * next frame.
 */
package com.example.advertisinglibrary.widget.colorfulprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * The download progress bar of activity_down: a grey track filled from the left in the progress
 * colour, progress out of maxProgress.
 */
class ColorfulProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var progressColor = Color.parseColor("#EA582A")
    private var maxProgress = 100L
    private var progress = 0L

    /**
     * Assigning the changed params back to the view is what makes it lay itself out again with the
     * new height.
     */
    fun setHeight(height: Int) {
        layoutParams = layoutParams?.also { it.height = height }
    }

    /** Only the "normal" style, a flat bar, is drawn. */
    fun setStyle(style: String) {
    }

    fun setProgressColorRes(@ColorRes colorRes: Int) {
        progressColor = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max.toLong()
        invalidate()
    }

    fun setProgress(progress: Long) {
        // Progress is clamped against the current maximum, so 150 with a max of 100 is stored as
        // 100; lowering the max afterwards does not clamp it again.
        this.progress = progress.coerceIn(0, maxProgress)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = Color.LTGRAY
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
        // A maximum of zero or less draws the grey track only, and it keeps the division below
        // from dividing by zero.
        if (maxProgress <= 0) return
        paint.color = progressColor
        // The fill width is the same share of the view's width as progress is of the maximum: 30
        // of 100 on a 200 px view fills 60 px.
        canvas.drawRect(0f, 0f, width * progress.toFloat() / maxProgress, height.toFloat(), paint)
    }
}
