package com.example.advertisinglibrary.dialog

import android.app.Activity
import android.app.Dialog

/**
 * Holds a plain dialog showing [layoutId] on a transparent window; subclasses add chainable setters.
 */
abstract class BaseDialog(activity: Activity, layoutId: Int) {

    protected val dialog: Dialog = Dialog(activity).apply {
        setContentView(layoutId)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    open fun show(): BaseDialog {
        dialog.show()
        return this
    }

    fun dismiss() {
        dialog.dismiss()
    }
}
