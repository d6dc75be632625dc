package com.example.advertisinglibrary.dialog

/**
 * Button callbacks of a [BaseDialog]; each receives the dialog so it can dismiss it.
 */
interface OnDialogClickListener {
    fun onCancel(dialog: BaseDialog)

    fun onConfirm(dialog: BaseDialog)
}
