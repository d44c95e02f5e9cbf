/*
 * Gson-mapped entry in the dual-investment history. The companion constants spell out the type and
 * status strings named in the field comments.
 */
package com.quarenia.trade.model.invest.dual

import com.google.gson.annotations.SerializedName

data class DualInvestHistoryRecord(
    @SerializedName("created_at")
    val createdAt: Long,
    val asset: String,
    val amount: String,
    val type: String,       // SUBSCRIPTION, SETTLEMENT, REFUND
    val status: String      // FINISHED, PROCESSING
) {
    /**
     * Gson does not check type or status against these values, so any other string passes through
     * unchanged.
     */
    companion object {
        const val TYPE_SUBSCRIPTION = "SUBSCRIPTION"
        const val TYPE_SETTLEMENT = "SETTLEMENT"
        const val TYPE_REFUND = "REFUND"
        const val STATUS_FINISHED = "FINISHED"
        const val STATUS_PROCESSING = "PROCESSING"
    }
}
