package com.example.advertisinglibrary.widget.colorfulprogressbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** A horizontal progress bar: a grey track with the progress drawn over it in one colour. */
class ColorfulProgressbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLUE }
    private val rect = RectF()
    private var barHeight = 0
    private var maxProgress = 100
    private var progress = 0L

    fun setHeight(height: Int) {
        barHeight = height
        requestLayout()
    }

    /** Only the plain ("normal") style is drawn. */
    fun setStyle(style: String) {
        invalidate()
    }

    fun setProgressColorRes(@ColorRes colorRes: Int) {
        progressPaint.color = ContextCompat.getColor(context, colorRes)
        invalidate()
    }

    fun setMaxProgress(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setProgress(value: Long) {
        progress = value.coerceIn(0L, maxProgress.toLong())
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (barHeight <= 0) return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), barHeight)
    }

    override fun onDraw(canvas: Canvas) {
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, trackPaint)
        if (maxProgress > 0 && progress > 0) {
            rect.right = width * progress.toFloat() / maxProgress
            canvas.drawRoundRect(rect, radius, radius, progressPaint)
        }
    }
}
