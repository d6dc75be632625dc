/*
 * Shows a coin reward prompt whose amount is drawn with a large number and a smaller unit, then
 * reports which button was tapped through ClickListener. The dialog dismisses itself before
 * calling the listener. A back press closes it without calling either method.
 */
package com.example.advertisinglibrary.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.advertisinglibrary.R

class VideoOpenRedDialog(context: Context) : Dialog(context), View.OnClickListener {

    /**
     * Read only when the layout is built in onCreate, so it must be set before the first show().
     */
    var moneyAmount: Int = 0
    /**
     * Must be assigned before either button is tapped, or onClick throws
     * UninitializedPropertyAccessException.
     */
    lateinit var listener: ClickListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_video_open_red)
        setCanceledOnTouchOutside(false)
        setCancelable(true)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initView()
    }

    private fun initView() {
        //点击监听
        findViewById<ImageView>(R.id.img_close).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_open).setOnClickListener(this)
        val moneyStr = "$moneyAmount 金币"
        //设置样式
        val builder = SpannableString(moneyStr)
        //构造一个改变大小的样式,改变跟数字后面的部分大小
        //参数一是要改变的字体的大小,
        val amountSpan = AbsoluteSizeSpan(35, true)
        val unitSpan = AbsoluteSizeSpan(15, true)
        // For moneyAmount 100 the text is "100 金币" (length 6). The amount and its space ("100 ")
        // get 35dp and the last two characters ("金币") 15dp, since the true flag means dip units.
        val unitStart = moneyStr.length - 2
        builder.setSpan(amountSpan, 0, unitStart, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(unitSpan, unitStart, moneyStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        findViewById<TextView>(R.id.tv_money).text = builder

    }

    override fun onClick(v: View) {
        dismiss()
        when (v.id) {
            R.id.img_close -> {
                listener.onClose()
            }

            R.id.tv_open -> {
                listener.onOpen()
            }

            else -> {}
        }
    }

    interface ClickListener {
        fun onOpen()
        fun onClose()
    }


}
