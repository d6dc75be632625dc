package com.example.advertisinglibrary.util

import android.widget.Toast
import com.example.advertisinglibrary.AdLibApplication

/** Short toasts on the application context; an empty or null text shows nothing. */
object ToastUtil {
    fun show(msg: String?) {
        if (msg.isNullOrEmpty()) return
        Toast.makeText(AdLibApplication.context, msg, Toast.LENGTH_SHORT).show()
    }
}
