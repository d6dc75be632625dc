/*
 * Holds one apprentice's avatar, nickname, uuid and total commission, all as nullable strings, so
 * the entity can be serialized.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

class ApprenticeEntity : Serializable {

    var avatar: String? = null
    var nickname: String? = null
    var uuid: String? = null
    var total_commission: String? = null

    companion object {
        /**
         * Stores each argument exactly as given, with no trimming or validation, so null values
         * pass straight through to the fields.
         */
        fun getInstance(
            avatar: String?,
            nickname: String?,
            uuid: String?,
            total_commission: String?
        ): ApprenticeEntity {
            val bean = ApprenticeEntity()
            bean.avatar = avatar
            bean.nickname = nickname
            bean.uuid = uuid
            bean.total_commission = total_commission
            return bean
        }
    }
}
