/*
 * Shows the home list of downloadable items fetched by HomeViewModel, plus a join-player button.
 * Each list result rebuilds a HomeAdapter. Its item taps check the download URL and request the
 * storage permission group, handing the item to StoragePermissionCallback, which opens
 * DownActivity. An empty list or a request error hides the list and shows the error text instead.
 * The join-player button opens a JoinPlayerDialog for a URL from AdPreferences and saves the image
 * it returns to the gallery.
 */
package com.example.advertisinglibrary.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.adapter.HomeAdapter
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.databinding.FragmentHomeBinding
import com.example.advertisinglibrary.dialog.JoinPlayerDialog
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.BaseMVVMFragment
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.ErrorResultUtil
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions

class HomeFragment : BaseMVVMFragment<FragmentHomeBinding, HomeViewModel>(), View.OnClickListener {

    private var homeAdapter: HomeAdapter? = null
    companion object {
        fun create(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        mVDB.setClickListener(this)
        // Each emitted list builds a new adapter, replacing any earlier one.
        mVM.postHttpResult.observe(this){

            homeAdapter = HomeAdapter(requireActivity(), it, object : HomeAdapter.OnItemClickListener {
                override fun onItemClick(item: HomeItemBean, position: Int) {
                    //跳转下载
                    LogUtil.log("点击内容：$item")
                    // Items without a download URL stop at a toast and never reach the permission
                    // request.
                    if (item.down_url.isNullOrEmpty()){
                        ToastUtil.show("下载地址为空，请联系服务人员")
                        return
                    }

                    XXPermissions.with(requireActivity())
                        // 申请多个权限
                        .permission(Permission.Group.STORAGE)
                        .request(StoragePermissionCallback(this@HomeFragment,item))

                }
            })
            // The adapter is built even for an empty list, but it is attached only when the list
            // has items.
            if (it.isEmpty()){
                //显示空的
                mVDB.txtError.visibility = View.VISIBLE
                mVDB.rvHome.visibility = View.GONE
            }else{
                mVDB.txtError.visibility = View.GONE
                mVDB.rvHome.apply {
                    layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
                    adapter = homeAdapter
                    visibility = View.VISIBLE
                    // The list is made not focusable, and onResume gives focus to tv2 instead.
                    isFocusable = false
                }
            }
        }
        mVM.errorResult.observe(this){
            // The cast requires the host Activity to be a BaseMVVMActivity; any other host throws
            // ClassCastException.
            ErrorResultUtil.handleErrorCodeWithToast(requireActivity() as BaseMVVMActivity<*, *>, it)
            mVDB.txtError.visibility = View.VISIBLE
            mVDB.rvHome.visibility = View.GONE
        }
        // The request starts after both observers are registered, and its outcome comes back
        // through one of them.
        mVM.postAppList()
        mVDB.txtItemAppName.text = requireActivity().getString(R.string.app_name)
        mVDB.txtItemAppName.setOnClickListener {
        }
    }

    /**
     * Keeps the last dialog shown, so a later tap can dismiss it if it is still showing before a
     * new one replaces it.
     */
    var joinPlayerDialog: JoinPlayerDialog? = null

    override fun onClick(v: View) {
        if (v.id == R.id.img_home_join_player) {
            //获取到url
            val url = AdPreferences.getInstance().settingEntity.player_group_url
            if (url.isNullOrEmpty()) {
                ToastUtil.show("数据获取失败，请稍后再试")
                return
            }
            if (joinPlayerDialog != null && joinPlayerDialog!!.isShowing) {
                joinPlayerDialog!!.dismiss()
            }
            //弹窗
            joinPlayerDialog = JoinPlayerDialog(
                requireActivity(), url, object : JoinPlayerDialog.JoinPlayerCallback {
                    override fun onSave(bitmap: Bitmap?) {
                        //保存到相册
                        if (bitmap == null) {
                            ToastUtil.show("保存失败")
                            return
                        }
                        // On success the bitmap is recycled, so it must not be drawn again after
                        // this callback; on failure it is kept.
                        GalleryUtil.saveImageWithCallback(
                            this@HomeFragment.requireActivity(), bitmap, "dhfj"
                        ) { success, photoData ->
                            if (success) {
                                //释放bitmap
                                bitmap.recycle()
                                ToastUtil.show("已成功保存到相册")
                            } else {
                                ToastUtil.show("保存失败，请重试")
                            }
                        }
                    }
                })
            joinPlayerDialog!!.show()
        }
    }

    override fun onResume() {
        super.onResume()
        mVDB.tv2.requestFocus()
    }
}
