/*
 * Puts the confirm layout into the shared transparent dialog and offers chainable setters for the
 * text, link handling, cancelability and listener. The buttons are wired once at construction and
 * read the listener only when tapped, so setListener works before or after show.
 */
package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.text.method.LinkMovementMethod
import android.widget.TextView
import com.example.advertisinglibrary.R

/**
 * A message with cancel and confirm buttons; the buttons report to the listener, which decides
 * whether to dismiss.
 */
class ConfirmDialog(activity: Activity) : BaseDialog(activity, R.layout.dialog_confirm) {

    private val messageText: TextView = dialog.findViewById(R.id.tv_message)
    private var listener: OnDialogClickListener? = null

    init {
        // With no listener set, taps on either button do nothing.
        dialog.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { listener?.onCancel(this) }
        dialog.findViewById<TextView>(R.id.tv_confirm).setOnClickListener { listener?.onConfirm(this) }
    }

    fun setMessage(message: CharSequence): ConfirmDialog {
        messageText.text = message
        return this
    }

    /**
     * Makes the message's ClickableSpans react to taps.
     */
    fun setLinkClickable(clickable: Boolean): ConfirmDialog {
        // Passing false clears the movement method, so spans in the message stop responding to
        // taps.
        messageText.movementMethod = if (clickable) LinkMovementMethod.getInstance() else null
        return this
    }

    fun setCancelable(cancelable: Boolean): ConfirmDialog {
        // False stops the back key from closing the dialog.
        dialog.setCancelable(cancelable)
        return this
    }

    fun setListener(listener: OnDialogClickListener): ConfirmDialog {
        this.listener = listener
        return this
    }
}
