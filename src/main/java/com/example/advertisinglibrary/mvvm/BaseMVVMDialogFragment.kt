/*
 * Base dialog fragment that inflates the given layout through data binding, keeps it in mVDB, and
 * clears the dialog window background to transparent on start so the layout draws its own shape.
 * When type is 1 the window is docked at the bottom at full display width; any other type,
 * including the default 0, keeps the default placement.
 */
package com.example.advertisinglibrary.mvvm

import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment

/**
 *
 * 基类
 *
 */
open class BaseMVVMDialogFragment<out VDB : ViewDataBinding>(
    private var layoutId: Int,private var type: Int=0
) : DialogFragment() {


    /**dataBinding*/
    lateinit var mVDB: @UnsafeVariance VDB

    override  fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attach is false because the DialogFragment adds the returned root to the dialog itself.
        mVDB = (DataBindingUtil.inflate(
            inflater,
            layoutId,
            container,
            false
        ))
        return mVDB.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (type ==1){
            val size = Point()
            requireActivity().windowManager.defaultDisplay.getSize(size)
            dialog?.window?.setGravity(Gravity.BOTTOM)
            dialog?.window?.attributes?.width = size.x
        }
    }


}
