/*
 * A RelativeLayout that takes its side length from the width spec and ignores the parent's height
 * spec, so a fixed or wrap-content height does not change its size.
 */
package com.example.advertisinglibrary.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

public class SquareRelativeLayout : RelativeLayout {
    constructor(context: Context): super(context)

    constructor(
        context: Context,
        attrs: AttributeSet
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Children are also measured with the width-based spec as their height limit.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 宽高使用同一个测量规格，使控件保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
