/*
 * Open base class holding a media item's Uri; PhotoBean extends it.
 */
package com.example.advertisinglibrary.bean

import android.net.Uri

open class MediaBean(
    var uri: Uri
)
