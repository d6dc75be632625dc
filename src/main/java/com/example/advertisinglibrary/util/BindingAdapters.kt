/*
 * Lets layouts set a throttled click listener through the onNotQuickClick binding attribute,
 * passing it to ViewClickHelper.
 */
package com.example.advertisinglibrary.util

import android.view.View
import androidx.databinding.BindingAdapter

@BindingAdapter("onNotQuickClick")
fun setOnNotQuickClick(view: View, listener: View.OnClickListener?) {
    ViewClickHelper.setOnNotQuickClick(view, listener)
}
