/*
 * Base class for photo-picking fragments: subclasses implement loadPhoto, and a host registers
 * callbacks for one chosen Uri or for a multi-selection keyed by Int in a LinkedHashMap, which
 * keeps insertion order.
 */
package com.example.advertisinglibrary.photo

import android.net.Uri

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

import com.example.advertisinglibrary.bean.PhotoBean
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment

abstract class BaseMVVMPhotoFragment<VDB : ViewDataBinding, VM: ViewModel> : BaseMVVMFragment<VDB, VM>() {

    var photoSelectedListener: ((uri: Uri) -> Unit)? = null

    var multiPhotoSelectedListener: ((photos: LinkedHashMap<Int, PhotoBean>) -> Unit)? = null

    abstract fun loadPhoto(photos: ArrayList<PhotoBean>)

    fun setOnMultiPhotoSelectedListener(listener: ((photos: LinkedHashMap<Int, PhotoBean>) -> Unit)) {
        this.multiPhotoSelectedListener = listener
    }

    fun setOnPhotoSelectedListener(listener: ((uri: Uri) -> Unit)) {
        this.photoSelectedListener = listener
    }
}
