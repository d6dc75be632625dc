/*
 * Represents one photo album entry with its Uri, image id, path and selection flag.
 */
package com.example.advertisinglibrary.bean

import android.content.ContentResolver
import android.net.Uri

/**
 * 获取图片 相册实体类
 */
class PhotoBean(
    uri: Uri,
    date: String,
    val imageId: Long = -1L, // 图片ID
    val contentResolver: ContentResolver? = null,
    val path: String = "",
    var selected: Boolean = false
) : MediaBean(uri) {

    override fun equals(other: Any?): Boolean {
        // Equality uses only the Uri's string form, so two entries with the same Uri are equal
        // even when selected, path or imageId differ; hashCode likewise uses only the Uri.
        return if (other is PhotoBean) {
            uri.toString() == other.uri.toString()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return uri.hashCode()
    }

    override fun toString(): String {
        return uri.toString()
    }

}
