/*
 * Implements the MasterBackstageDialog confirm callback. It opens a WebViewActivity titled "团长后台"
 * on the group_entry URL from the cached AdPreferences settings, using the given fragment's
 * activity.
 */
package com.example.advertisinglibrary.fragment

import com.example.advertisinglibrary.activity.WebViewActivity
import com.example.advertisinglibrary.dialog.MasterBackstageDialog
import com.example.advertisinglibrary.util.AdPreferences

class MineBackstageClickListener(val fragment: MineFragment) : MasterBackstageDialog.MasterBackstageListener {
    override fun onConfirm() {
        WebViewActivity.launch(fragment.requireActivity(), "团长后台", AdPreferences.getInstance().settingEntity.group_entry)
    }

}
