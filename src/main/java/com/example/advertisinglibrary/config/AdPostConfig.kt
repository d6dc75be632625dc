/*
 * Process-wide ad settings: a key name, a nullable-entry list of AdPostTypeBean, a default ratio,
 * and the type strings, such as streamType, that dialogs pass to reportEcpm.
 */
package com.example.advertisinglibrary.config

import com.example.advertisinglibrary.bean.AdPostTypeBean

object AdPostConfig {
    val adPostTypeBeanKey = "AD_POST_TYPE_BEAN"
    /**
     * Declared var, so callers may replace the whole list as well as change its entries.
     */
    var adPostTypeBeans: ArrayList<AdPostTypeBean?> = ArrayList()
    val defaultRatio = 1f

    val shortsType = "shorts"
    val stimulateType = "stimulate"
    val bannerType = "banner"
    val streamType = "stream"
    val interruptType = "interrupt"
    val openSceneType = "openscene"

    var count = 0
}
