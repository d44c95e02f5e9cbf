/*
 * Carries a market and a position ID, which Gson writes under the key position_id.
 */
package com.quarenia.trade.model.demotrading

import com.google.gson.annotations.SerializedName

data class DemoTradingFlatAllPositionBody(
    val market: String,
    @SerializedName("position_id")
    val positionId: String,
)
