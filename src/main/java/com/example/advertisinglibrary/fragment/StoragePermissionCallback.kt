/*
 * Handles the storage permission result for one home list item on behalf of HomeFragment. Only a
 * full grant opens DownActivity with the item as JSON; a partial grant shows a toast. A permanent
 * denial sends the user to the app's permission settings, while any other denial only shows a
 * toast.
 */
package com.example.advertisinglibrary.fragment

import com.example.advertisinglibrary.activity.DownActivity
import com.example.advertisinglibrary.bean.HomeItemBean
import com.example.advertisinglibrary.util.JsonUtil
import com.example.advertisinglibrary.util.ToastUtil
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class StoragePermissionCallback (val fragment:HomeFragment,val bean: HomeItemBean): OnPermissionCallback {

    override fun onGranted(permissions: List<String>, all: Boolean) {
        if (!all) {
            ToastUtil.show("获取部分权限成功，但部分权限未正常授予")
            return
        }
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the result arrives.
        DownActivity.start(
            fragment.requireActivity(),
            JsonUtil.toJson(bean)
        )
    }

    override fun onDenied(permissions: List<String>, never: Boolean) {
        if (never) {
            ToastUtil.show("被永久拒绝授权，请手动授予存储权限")
            // 如果是被永久拒绝就跳转到应用权限系统设置页面
            XXPermissions.startPermissionActivity(
                fragment.requireActivity(),
                permissions
            )
        } else {
            ToastUtil.show("获取存储权限失败")
        }
    }
}
