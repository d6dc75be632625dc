package com.example.advertisinglibrary.util

import com.example.advertisinglibrary.dialog.DevErrorDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity

/** Buttons of the blocked dialog: both lead to customer service. */
class DevErrorClickListener(private val activity: BaseMVVMActivity<*, *>) : DevErrorDialog.DevErrorListener {
    override fun onConfirm() {
        activity.gotoCustomerService()
    }

    override fun onErrorClick() {
        activity.showKfDialog()
    }
}
