/*
 * Gson-mapped record of one asset accepted as pledge collateral; the pledge cap, ratio and locked
 * index price arrive as strings, not numbers.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeCollateralAsset(
    val asset: String,
    @SerializedName("full_name")
    val fullName: String,
    val stage: Int,
    @SerializedName("max_pledge_usd")
    val maxPledgeUsdt: String,
    @SerializedName("collateral_ratio")
    val collateralRatio: String,
    val status: String, // OPEN, TEMP_OFFLINE, OFFLINE
    @SerializedName("locked_index_price")
    val lockedIndexPrice: String
) {
    /**
     * Constants matching the status strings, so checks need not repeat the literals.
     */
    companion object {
        const val STATUS_OPEN = "OPEN"
        const val STATUS_TEMP_OFFLINE = "TEMP_OFFLINE"
        const val STATUS_OFFLINE = "OFFLINE"
    }
}
