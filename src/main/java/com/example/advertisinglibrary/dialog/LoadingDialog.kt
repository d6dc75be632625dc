package com.example.advertisinglibrary.dialog

import android.app.Activity
import com.example.advertisinglibrary.photo.ManageDialog

/**
 * The pages' modal loading dialog: the album's loading dialog with the given message.
 */
class LoadingDialog(activity: Activity, message: String) : ManageDialog(activity, message) {

    fun showLoading() = setVisible(true)

    fun dismissLoading() = setVisible(false)
}
