/*
 * Dialog showing a given title, content and confirm text. Every click dismisses it first. Confirm
 * then calls onConfirm, the error text calls onErrorClick, and close does nothing more.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.advertisinglibrary.R

class DevErrorDialog(
    dialogContext: Activity, private val txtTitle: String, private val txtContent: String,
    private val txtConfirm: String, private val clickListener: DevErrorListener
) : Dialog(dialogContext), View.OnClickListener {

    interface DevErrorListener {
        fun onErrorClick()
        fun onConfirm()
    }

    override fun onClick(v: View) {
        // Dismiss runs for every id, which is why the empty close branch still closes the dialog.
        dismiss()
        when (v.id) {
            R.id.tv_confirm -> {
                clickListener.onConfirm()
            }

            R.id.iv_close -> {
            }

            R.id.txt_error -> {
                clickListener.onErrorClick()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_dev_error)
        setCanceledOnTouchOutside(true)
        // Must follow setCanceledOnTouchOutside(true), which also turns cancelable on. This call
        // turns it off again, so neither back nor an outside tap closes the dialog; only its own
        // views do.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initViews()
    }

    /**
     * Must run after setContentView, since each lookup here expects its view to exist.
     */
    fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = txtTitle
        findViewById<TextView>(R.id.tv_content).text = txtContent
        findViewById<TextView>(R.id.tv_confirm).apply {
            text = txtConfirm
            setOnClickListener(this@DevErrorDialog)
        }
        // The close button goes through onClick only for the shared dismiss.
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
        findViewById<TextView>(R.id.txt_error).setOnClickListener(this)
    }
}
