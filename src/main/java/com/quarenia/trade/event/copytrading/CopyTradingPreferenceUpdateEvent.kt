/*
 * Event data that pairs a copy-trading preference detail with a type string.
 */
package com.quarenia.trade.event.copytrading

import com.quarenia.trade.model.perpetual.PerpetualPreference

/**
 * 跟单偏好变化事件
 */
data class CopyTradingPreferenceUpdateEvent(
    val type: String,                  //取值：query 查询  update 更新
    val preferenceDetail: PerpetualPreference    //偏好详情
) {

    /**
     * Shared constants for type, so the code that posts and the code that handles compare the same
     * strings.
     */
    companion object {
        const val TYPE_QUERY = "query"
        const val TYPE_UPDATE = "update"
    }

}
