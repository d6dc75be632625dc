/*
 * Wraps a list of ad placement beans, starting empty, for Serializable transfer.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class AdPostTypeListBean : Serializable {
    var list: ArrayList<AdPostTypeBean> = arrayListOf()
}
