/*
 * Holds one list item with an id, an icon value and an optional title. getInstance sets all three
 * in one call, and toString prints them.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class MineItemBean : Serializable {

    var id: Int = 0
    var icon: Int = 0
    var title: String? = null


    override fun toString(): String {
        return "HomeItemBean( id=$id,icon=$icon, title=$title)"
    }

    companion object {
        fun getInstance(id: Int, icon: Int, title: String?): MineItemBean {
            val bean = MineItemBean()
            bean.id = id
            bean.icon = icon
            bean.title = title
            return bean
        }
    }
}
