/*
 * Resolves a Uri to a file system path string, or null when it cannot. File-scheme URIs return
 * their path directly. Document URIs from the external storage, downloads and media providers are
 * mapped through their document IDs to a path or to a content query. Other content URIs query the
 * _data column directly. queryDataColumn runs each query, handles failures, and always closes its
 * cursor.
 */
package com.example.advertisinglibrary.util

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore

/**
 * 根据URI 获取真实路径
 */
object UriPathUtil {



    /**
     * 该函数传入Uri，刚进获取真实的路径
     */
    fun getFilePath(context: Context, uri: Uri): String? {
        // 先判断是否是 file:// 形式的 URI
        return if ("file".equals(uri.scheme, ignoreCase = true)) {
            // For a file URI the path is returned as is, with no query.
            uri.path
        } else {
            // 不是 file:// ，需要查询获取真实路径
            getPathFromUri(context, uri)
        }
    }

    /**
     * 查询获取URI对应的真实路径
     */
    private fun getPathFromUri(context: Context, uri: Uri): String? {
        // 判断是否大于等于 19 ，即 Android 4.4 版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // 判断是否是 ExternalStorageProvider 的 URI
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // A document ID such as "primary:Download/a.txt" splits into "primary" and
                // "Download/a.txt", which gives the external storage directory plus
                // "/Download/a.txt".
                val split = docId.split(":").toTypedArray()

                val type = split[0]
                // Volumes other than primary fall through to the final null.
                if ("primary".equals(type, ignoreCase = true)) {
                    return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                }
                // 判断是否是 DownloadsProvider 的 URI
            } else if (isDownloadsDocument(uri)) {
                val id = DocumentsContract.getDocumentId(uri)
                // The document ID must parse as a Long. Otherwise toLong throws, and nothing here
                // catches it.
                val contentUri = ContentUris.withAppendedId(
                    Uri.parse("content://downloads/public_downloads"), id.toLong()
                )
                return queryDataColumn(context, contentUri, null, null)
                // 判断是否是 MediaProvider 的 URI
            } else if (isMediaDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                val split = docId.split(":").toTypedArray()

                val type = split[0]

                var contentUri: Uri? = null
                // Types other than image, video and audio leave contentUri null, and the !! below
                // then throws.
                when (type) {
                    "image" -> contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    "video" -> contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    "audio" -> contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }

                val selection = "_id=?"
                // For an ID like "image:42", the query selects _id 42 from the images table.
                val selectionArgs = arrayOf(split[1])

                return queryDataColumn(context, contentUri!!, selection, selectionArgs)
            }
            // 非文档 URI 或 Android API < 19 ，单独处理
        } else {
            // Used for non-document URIs, and for all URIs below API 19.
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                return queryDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                return uri.path!!
            }
        }
        // Reached for unmatched schemes, for external storage IDs on non-primary volumes, and for
        // document URIs from other providers.
        return null
    }

    /**
     * 查询Uri对应的 _data 列
     */
    fun queryDataColumn(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        var cursor: Cursor? = null
        // Only the _data column is requested, and the first row's value is used.
        val projection = arrayOf(MediaStore.Images.Media.DATA)

        try {
            cursor = context.contentResolver.query(uri, projection, selection, selectionArgs, null)
            // A null cursor or an empty result gives null.
            return if (cursor != null && cursor.moveToFirst()) {
                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
            } else
                null
        } catch (e: Exception) {
            // Query failures, including a missing _data column, are logged and reported as null.
            Logger.error("UriUtil", "getDataColumn: $e")
            return null
        } finally {
            // Runs on every return path, so the cursor is never left open.
            cursor?.close()
        }
    }

    /**
     * 判断Uri的 authority 是否是 "com.android.externalstorage.documents"
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * 判断Uri的 authority 是否是 "com.android.providers.downloads.documents"
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * 判断Uri的 authority 是否是 "com.android.providers.media.documents"
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

}
