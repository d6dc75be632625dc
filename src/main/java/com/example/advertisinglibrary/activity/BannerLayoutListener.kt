/*
 * Global-layout listener for the invite banner whose callback does nothing.
 */
package com.example.advertisinglibrary.activity

import android.view.ViewTreeObserver

class BannerLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
    }
}
