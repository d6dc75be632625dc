/*
 * Shows a title, a message and a confirm button, all taken from constructor strings, and calls
 * ConfirmCallback.onConfirm when confirm is tapped. onCreate applies the window settings and then
 * bindViews() fills the text views and binds the listener.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.example.advertisinglibrary.R

class TextShowDialog(
    dialogContext: Activity,
    private val txtTitle: String,
    private val txtContent: String,
    private val txtConfirm: String,
    private val click: ConfirmCallback
) : Dialog(dialogContext), View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_text_show)
        setCanceledOnTouchOutside(true)
        // This runs after setCanceledOnTouchOutside(true) and leaves the dialog non-cancelable, so
        // the confirm button is the path that closes it and reports onConfirm.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        bindViews()
    }

    /**
     * 设置控件数据
     */
    fun bindViews() {
        // The views are looked up each call, so bindViews() works only after setContentView.
        val titleText: TextView = findViewById(R.id.tv_title)
        titleText.text = txtTitle

        val contentText: TextView = findViewById(R.id.tv_content)
        contentText.text = txtContent

        val confirmText: TextView = findViewById(R.id.tv_confirm)
        confirmText.text = txtConfirm
        confirmText.setOnClickListener(this)
    }

    /**
     * Dismisses before dispatch; tv_confirm is the only view given this listener.
     */
    override fun onClick(view: View) {
        dismiss()
        when (view.id) {
            R.id.tv_confirm -> {
                click.onConfirm()
            }
            else -> {

            }
        }
    }

    /**
     * 确定点击
     */
    interface ConfirmCallback{
        /**
         * 点击确定
         */
        fun onConfirm()
    }

}
