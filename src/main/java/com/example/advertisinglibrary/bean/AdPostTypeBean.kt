/*
 * Holds one ad placement record (type, model, eCPM, reward and money values, display time and
 * address) as nullable strings, and is Serializable so it can be passed around whole. getInstance
 * fills all eleven fields in one call. equals and hashCode both use every one of those fields, so
 * two beans built from the same values are equal and hash alike. toString prints every field for
 * logging.
 */
package com.example.advertisinglibrary.bean

import java.io.Serializable

/**
 * 描述 广告位置、样式、金额等 信息
 */
class AdPostTypeBean : Serializable {

    var amount: String? = null
    var adtype_id: String? = null
    var ecpm: String? = null
    var adtype_name: String? = null
    var admodel_id: String? = null
    var admodel_value: String? = null
    var reward_rate: String? = null
    var exchange_rate: String? = null
    var real_money: String? = null
    var displayed_at: String? = null
    var display_address: String? = null


    companion object {
        /**
         * The parameter order puts ecpm before adtype_id, which is not the order the fields are
         * declared in. Positional callers must follow this list, because swapping two String
         * arguments still compiles.
         */
        fun getInstance(
            amount: String?,
            ecpm: String?,
            adtype_id: String?,
            adtype_name: String?,
            admodel_id: String?,
            admodel_value: String?,
            reward_rate: String?,
            exchange_rate: String?,
            real_money: String?,
            displayed_at: String?,
            display_address: String?
        ): AdPostTypeBean {
            val bean = AdPostTypeBean()
            bean.amount = amount
            bean.ecpm = ecpm
            bean.adtype_id = adtype_id
            bean.adtype_name = adtype_name
            bean.admodel_id = admodel_id
            bean.admodel_value = admodel_value
            bean.reward_rate = reward_rate
            bean.exchange_rate = exchange_rate
            bean.real_money = real_money
            bean.displayed_at = displayed_at
            bean.display_address = display_address
            return bean
        }
    }

    override fun toString(): String {
        return "AdPostTypeBean(admodel_id=$admodel_id, admodel_value=$admodel_value, adtype_id=$adtype_id, adtype_name=$adtype_name, amount=$amount, displayed_at=$displayed_at, ecpm=$ecpm, exchange_rate=$exchange_rate, real_money=$real_money, reward_rate=$reward_rate, display_address=$display_address)"
    }

    /**
     * Fields are compared with Kotlin's null-aware !=, so two null values match, while null
     * against "" does not. Any field added to the class must be added both here and in hashCode to
     * keep the equals/hashCode contract.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AdPostTypeBean) return false

        if (amount != other.amount) return false
        if (ecpm != other.ecpm) return false
        if (adtype_id != other.adtype_id) return false
        if (adtype_name != other.adtype_name) return false
        if (admodel_id != other.admodel_id) return false
        if (admodel_value != other.admodel_value) return false
        if (reward_rate != other.reward_rate) return false
        if (exchange_rate != other.exchange_rate) return false
        if (real_money != other.real_money) return false
        if (displayed_at != other.displayed_at) return false
        if (display_address != other.display_address) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, and every later field is folded in as 31 * result + hash.
        // With all fields null the result is 0; with only amount = "a" it is "a".hashCode() *
        // 31^10, wrapping on Int overflow.
        var result = amount?.hashCode() ?: 0
        result = 31 * result + (adtype_id?.hashCode() ?: 0)
        result = 31 * result + (ecpm?.hashCode() ?: 0)
        result = 31 * result + (adtype_name?.hashCode() ?: 0)
        result = 31 * result + (admodel_id?.hashCode() ?: 0)
        result = 31 * result + (admodel_value?.hashCode() ?: 0)
        result = 31 * result + (reward_rate?.hashCode() ?: 0)
        result = 31 * result + (exchange_rate?.hashCode() ?: 0)
        result = 31 * result + (real_money?.hashCode() ?: 0)
        result = 31 * result + (displayed_at?.hashCode() ?: 0)
        result = 31 * result + (display_address?.hashCode() ?: 0)
        return result
    }
}
