/*
 * One source entry of an index, with nullable string fields, snake_case JSON keys mapped through
 * Gson annotations.
 */
package com.quarenia.trade.model.perpetual

import com.google.gson.annotations.SerializedName

data class PerpetualIndexSourceBean(
    val exchange: String? = null,
    val weight: String? = null,
    val time: String? = null,
    val last: String? = null,
    @SerializedName("format_market")
    val formatMarket: String? = null,
    @SerializedName("ban_reason")
    val banReason: Int = BAN_REASON_NONE,
    @SerializedName("exchange_name")
    val exchangeName: String? = null
) {
    companion object {
        /**
         * Default banReason for Kotlin constructor calls that leave it out.
         */
        const val BAN_REASON_NONE = 0
    }
}
