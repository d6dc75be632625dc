/*
 * Describes one invite banner with an id defaulting to -1, image ids and an optional QR bitmap.
 */
package com.example.advertisinglibrary.bean

import android.graphics.Bitmap

data class InviteBannerBean(
    var id: Int = -1,
    var imgId: Int = 0,
    var imgQR: Bitmap? = null,
    var imgTextBgId: Int = 0
)
