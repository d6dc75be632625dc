/*
 * Turns a reported ad eCPM into a reward amount and appends a record of it to the post-type list
 * stored by AdPreferences. The reward rate comes from the in-memory ad type list that setAdTypes
 * fills. The setting entry comes from the ad settings that AdPreferences parses from storage.
 * reportEcpm needs both lookups to match the same position string, and it stores a record only
 * when a setting entry with an adtype is found.
 */
package com.example.advertisinglibrary.util

import com.example.advertisinglibrary.bean.AdPostTypeBean
import com.example.advertisinglibrary.bean.AdSettingListBean
import com.example.advertisinglibrary.bean.AdTypesEntity
import com.example.advertisinglibrary.config.AdPostConfig

object AdManager {

    /**
     * Empty until setAdTypes is called, so before that every rate lookup falls back to the default
     * ratio.
     */
    private var adTypes: ArrayList<AdTypesEntity> = arrayListOf()

    fun setAdTypes(adTypes: ArrayList<AdTypesEntity>) {
        // Builds a fresh list and copies the elements, so later changes to the caller's list do
        // not reach the stored one.
        this.adTypes = arrayListOf()
        this.adTypes.addAll(adTypes)
    }

    fun reportEcpm(price: Int, position: String, displayAddress: String) {
        // A zero eCPM is ignored and nothing is stored.
        if (price == 0) return
        val rewardRate = getRewardRate(position)
        val ratio = price / 100000f
        // With price 250000 the ratio is 2.5. A reward rate of 2 and an exchange_rate of 10 then
        // give goldNumber 50, and toInt truncates any fraction before it is stored.
        val goldNumber = rewardRate * ratio * AdPreferences.getInstance().settingEntity.exchange_rate
        Logger.debug("广告类型：position == $position  ecpm = $price   getRewardRate(position) == ${getRewardRate(position)} 添加金币：   goldNumber=${goldNumber}  展示内容 =${displayAddress}")
        val settingBean: AdSettingListBean? = findSettingByPosition(position)
        // When no setting matches the position, or its adtype is null, the reward is computed and
        // logged but not recorded.
        if (settingBean != null) {
            settingBean.adtype?.let {
                val postTypeBean = AdPostTypeBean.getInstance(
                    goldNumber.toInt().toString() + "",
                    price.toString() + "",
                    it.id.toString() + "",
                    it.name.toString() + "",
                    settingBean.id.toString() + "",
                    settingBean.value.toString() + "",
                    settingBean.reward_rate,
                    AdPreferences.getInstance().settingEntity.exchange_rate.toString() + "",
                    ratio.toString() + "",
                    "${System.currentTimeMillis()}",
                    displayAddress
                )
                AdPreferences.getInstance().addPostType(postTypeBean)
            }
        }
    }


    fun findSettingByPosition(position: String): AdSettingListBean? {
        // Any exception while reading or parsing the stored settings yields null, the same result
        // as no match.
        return try {
            val adSettingBase = AdPreferences.getInstance().adSettingBase
            if (adSettingBase.list.isNullOrEmpty()) {
                return null
            }
            for (bean in adSettingBase.list!!) {
                if (position == bean.position) {
                    return bean
                }
            }
            null
        } catch (e: Exception) {
            null
        }

    }

    fun findAdTypeByPosition(position: String): AdTypesEntity? {
        if (adTypes.isEmpty()) {
            return null
        }
        // When several entries share a position, the first one in list order wins.
        for (entity in adTypes) {
            if (position == entity.position) {
                return entity
            }
        }
        return null
    }


    fun getRewardRate(position: String): Float {
        return try {
            val adType = findAdTypeByPosition(position)
            if (adType != null) {
                // A null reward_rate throws here and, like any other exception, falls back to
                // AdPostConfig.defaultRatio.
                adType.reward_rate!!.toFloat()
            } else AdPostConfig.defaultRatio
        } catch (e: Exception) {
            AdPostConfig.defaultRatio
        }
    }


}
