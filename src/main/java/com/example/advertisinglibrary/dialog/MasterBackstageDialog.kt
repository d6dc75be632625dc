/*
 * Dialog showing a given title, content and confirm text. Any click dismisses it, and only confirm
 * goes on to call MasterBackstageListener.onConfirm.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.example.advertisinglibrary.R

class MasterBackstageDialog(
    dialogContext: Activity, private val txtTitle: String, private val txtContent: String,
    private val txtConfirm: String, private val clickListener: MasterBackstageListener
) : Dialog(dialogContext), View.OnClickListener {

    interface MasterBackstageListener {
        fun onConfirm()
    }

    override fun onClick(v: View) {
        // Dismiss runs before the id check, so the close icon needs only an empty branch.
        dismiss()
        when (v.id) {
            R.id.tv_confirm -> {
                clickListener.onConfirm()
            }

            R.id.iv_close -> {
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_master_backstage)
        setCanceledOnTouchOutside(true)
        // Comes after setCanceledOnTouchOutside(true), which also turns cancelable on. Resetting
        // it here blocks both back and outside taps, leaving the close icon and confirm as the
        // only ways out.
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        initViews()
    }

    /**
     * Requires setContentView to have run first, because every lookup here expects its view to be
     * present.
     */
    fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = txtTitle
        findViewById<TextView>(R.id.tv_content).text = txtContent
        findViewById<TextView>(R.id.tv_confirm).apply {
            text = txtConfirm
            setOnClickListener(this@MasterBackstageDialog)
        }
        findViewById<ImageView>(R.id.iv_close).setOnClickListener(this)
    }
}
