/*
 * Base fragment that inflates getLayoutId through data binding in onCreateView; onViewCreated then
 * gets the ViewModel, binds the layout to the view lifecycle and runs initView followed by
 * bindEvent. Its loading and update dialog helpers forward to the host activity, which must be a
 * BaseMVVMActivity or the cast throws ClassCastException.
 */
package com.example.advertisinglibrary.mvvm

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.advertisinglibrary.bean.InvitesBean

import java.lang.reflect.ParameterizedType

/**
 * Fragment基类
 */
abstract class BaseMVVMFragment<out VDB : ViewDataBinding, out VM : ViewModel> : Fragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mVDB = (DataBindingUtil.inflate(
            inflater,
            getLayoutId(),
            container,
            false
        ))
        return mVDB.root
    }
    /**
     *@description 根布局Id
     */
    abstract fun getLayoutId() :Int
    /**
     *@description 视图初始化
     */
    abstract fun initView(savedInstanceState: Bundle?)
    /**
     *@description 事件绑定
     */
    open fun bindEvent() {
    }

    lateinit var mVDB: @UnsafeVariance VDB
    lateinit var mVM: @UnsafeVariance VM

    private fun providerViewModel():@UnsafeVariance VM{
        // Reads only the direct superclass, so the concrete fragment must extend BaseMVVMFragment
        // itself with the ViewModel class as its second type argument; the ViewModel is scoped to
        // this fragment, not shared with the activity.
        val superClass  =  javaClass.genericSuperclass as ParameterizedType
        val actualTypeArguments = superClass.actualTypeArguments
        return ViewModelProvider(this,ViewModelProvider.AndroidViewModelFactory(requireActivity().application))[(actualTypeArguments[1] as Class<VM>)]
    }
    /**
     * 关闭加载弹窗
     */
    fun dismissDialog() {
        (requireActivity() as BaseMVVMActivity<*, *>).dismissDialog()
    }
    /**
     * 显示加载弹窗
     */
    fun showDialog() {
        (requireActivity() as BaseMVVMActivity<*, *>).showDialog()
    }
    /**
     * 显示更新弹窗
     */
    fun showVersionUpdateDialog(activity: Activity, appVersion: String, inviteBean: InvitesBean) {
        (requireActivity() as BaseMVVMActivity<*, *>).showVersionUpdateDialog(activity,appVersion,inviteBean)
    }
    fun startActivity(activity: Activity, mClass:Class<out Activity>) {
        val intent = Intent(activity, mClass)
        startActivity(intent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // mVM is assigned before initView and bindEvent, so both may use it.
        mVM = providerViewModel()
        // The view lifecycle is used, not the fragment's, so bindings stop observing when the view
        // is destroyed while the fragment is kept.
        mVDB.lifecycleOwner = viewLifecycleOwner
        initView(savedInstanceState)
        bindEvent()
    }

}
