/*
 * Data class pairing a type string with a PerpetualPreference; its companion defines two type
 * constants.
 */
package com.quarenia.trade.event.perpetualdemotrading

import com.quarenia.trade.model.perpetual.PerpetualPreference

data class DemoTradingPreferenceUpdateEvent(
        val type: String,
        val preferenceDetail: PerpetualPreference
) {
    /**
     * Since type is a plain String, values other than these still compile.
     */
    companion object {
        const val TYPE_UPDATE = "update"
        const val TYPE_QUERY = "query"
    }
}
