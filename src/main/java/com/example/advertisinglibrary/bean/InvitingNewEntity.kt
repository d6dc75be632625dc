/*
 * Holds one invitation record: a numeric id plus time, description, money and member as nullable
 * strings, serializable for passing between components.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class InvitingNewEntity : Serializable {

    var id: Int = 0
    var time: String? = null
    var description: String? = null
    var money: String? = null
    var member: String? = null


    companion object {
        /**
         * Copies each argument straight into a new instance; the strings may be null and are not
         * checked.
         */
        fun getInstance(
            id: Int, time: String?, description: String?, money: String?, member: String?
        ): InvitingNewEntity {
            val bean = InvitingNewEntity()
            bean.id = id
            bean.time = time
            bean.description = description
            bean.money = money
            bean.member = member
            return bean
        }
    }
}
