/*
 * Holds one entry of position history as Gson maps it from snake_case JSON keys, keeping prices,
 * amounts, profit and rate as strings and the three timestamps as Long values.
 */
package com.quarenia.trade.model.perpetualtrial

import com.google.gson.annotations.SerializedName

data class PerpetualTrialHistoryPositionItem(
    @SerializedName("position_id")
    val positionId: Int,
    val market: String,
    val side: String,
    val amount: String,
    @SerializedName("open_price")
    val openPrice: String,
    @SerializedName("close_price")
    val closePrice: String,
    val leverage: Int,
    @SerializedName("profit_real")
    val profitReal: String,
    val status: String,
    @SerializedName("created_at")
    val createTime: Long,
    @SerializedName("updated_at")
    val updateTime: Long,
    @SerializedName("ended_at")
    val endTime: Long,
    @SerializedName("profit_rate")
    val profitRate: String,
    @SerializedName("first_price")
    val firstPrice: String
) {
    /**
     * Wire values for side, with buy named for "long" and sell for "short".
     */
    companion object {
        const val SIDE_BUY = "long"
        const val SIDE_SELL = "short"
    }
}
