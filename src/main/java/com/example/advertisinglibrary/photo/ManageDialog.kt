/*
 * Modal dialog using the manage_dialog style that shows the dialog_puzzle_manage layout in a
 * fixed-size window and cannot be cancelled by the user. show and dismiss act only when the
 * showing state would change, and setVisible maps a Boolean onto them.
 */
package com.example.advertisinglibrary.photo

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.example.advertisinglibrary.R

open class ManageDialog(val activity: Activity, private val message: String?) :
    Dialog(activity, R.style.manage_dialog) {

    fun setVisible(visible: Boolean) {
        if (visible) {
            show()
        } else {
            dismiss()
        }
    }

    override fun dismiss() {
        try {
            // The isShowing guard makes repeated calls do nothing, and any exception from the
            // platform call is printed rather than thrown to the caller.
            if (isShowing)
                super.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun show() {
        try {
            if (!isShowing)
                super.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = View.inflate(activity, R.layout.dialog_puzzle_manage, null)
        val mTxEmpty = contentView.findViewById<TextView>(R.id.tx_empty)
        // When message is null, tx_empty keeps whatever visibility the layout gives it; only a
        // non-null message sets the text and forces it VISIBLE.
        if (message != null) {
            mTxEmpty.text = message
            mTxEmpty.visibility = View.VISIBLE
        }
        setContentView(contentView)
        setCancelable(false)
        val display = activity.windowManager.defaultDisplay
        val lp = window!!.attributes

        // Width and height both read the dp_130 dimension, so the window is square.
        lp.width = activity.resources.getDimensionPixelOffset(R.dimen.dp_130)
        lp.height = activity.resources.getDimensionPixelOffset(R.dimen.dp_130)

        window!!.attributes = lp

    }


}
