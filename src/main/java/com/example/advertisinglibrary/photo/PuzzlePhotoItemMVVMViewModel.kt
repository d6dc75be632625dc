package com.example.advertisinglibrary.photo

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.advertisinglibrary.bean.PhotoBean
import com.example.advertisinglibrary.util.DateUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The device's images, newest first, a page at a time. photoList holds a "yyyy-MM-dd" String
 * before the first photo of each day, then PhotoBeans; photoLoading turns true after each page.
 */
class PuzzlePhotoItemMVVMViewModel : ViewModel() {

    val photoList = ArrayList<Any>()
    val photoLoading = MutableLiveData<Boolean>()
    /** Images read so far; the next page starts here. */
    var offset = 0
    /** False once a page comes back short, so there is nothing more to read. */
    var hasPhoto = true
    private var lastDate: String? = null

    /**
     * Starts over: demo photos (if any) under today's date, then the first page.
     */
    fun loadPhoto(context: Context, demoList: ArrayList<PhotoBean>) {
        photoList.clear()
        lastDate = null
        if (demoList.isNotEmpty()) {
            lastDate = DateUtil.today()
            photoList.add(lastDate!!)
            photoList.addAll(demoList)
        }
        loadPhoto(context)
    }

    /**
     * Reads the next page off the main thread and appends it.
     */
    fun loadPhoto(context: Context) {
        val resolver = context.applicationContext.contentResolver
        viewModelScope.launch {
            val page = withContext(Dispatchers.IO) { queryPage(resolver, offset) }
            offset += page.size
            hasPhoto = page.size == PAGE_SIZE
            for ((date, photo) in page) {
                if (date != lastDate) {
                    photoList.add(date)
                    lastDate = date
                }
                photoList.add(photo)
            }
            photoLoading.value = true
        }
    }

    private fun queryPage(resolver: ContentResolver, offset: Int): List<Pair<String, PhotoBean>> {
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATE_ADDED)
        val cursor: Cursor? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val args = Bundle().apply {
                putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.Media.DATE_ADDED))
                putInt(ContentResolver.QUERY_ARG_SORT_DIRECTION, ContentResolver.QUERY_SORT_DIRECTION_DESCENDING)
                putInt(ContentResolver.QUERY_ARG_LIMIT, PAGE_SIZE)
                putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
            }
            resolver.query(uri, projection, args, null)
        } else {
            // Before Android 11 the provider takes LIMIT/OFFSET only in the sort order.
            resolver.query(
                uri, projection, null, null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC LIMIT $PAGE_SIZE OFFSET $offset"
            )
        }
        val page = ArrayList<Pair<String, PhotoBean>>()
        cursor?.use {
            val idColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
            val dateColumn = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED)
            while (it.moveToNext()) {
                val id = it.getLong(idColumn)
                val date = DateUtil.formatTimeMillis(it.getLong(dateColumn) * 1000)
                page.add(date to PhotoBean(ContentUris.withAppendedId(uri, id), date, id, resolver))
            }
        }
        return page
    }

    companion object {
        private const val PAGE_SIZE = 60
    }
}
