/*
 * Describes a market's maintenance state, read by Gson from snake_case JSON keys.
 */
package com.quarenia.trade.model.exchange

import com.google.gson.annotations.SerializedName

data class MaintainMarketData(
    val market: String,
    @SerializedName("maintain_status")
    val maintainStatus: String,
    @SerializedName("maintain_expect_end_at")
    val maintainExpectEndAt: Long?
) {

    /**
     * Exact, case-sensitive string match; any other status gives false.
     */
    fun isOutOfService() = maintainStatus == "OUT_OF_SERVICE"

}
