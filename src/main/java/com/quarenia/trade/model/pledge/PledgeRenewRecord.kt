/*
 * Describes one renewal, linked to its loan order through loanOrderId. The amount and day rate are
 * strings, and renewAt and expireAt are Long times.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeRenewRecord(
    val id: Long,
    @SerializedName(value = "loan_order_id")
    val loanOrderId: Long,
    @SerializedName(value = "loan_asset")
    val loanAsset: String,
    @SerializedName(value = "loan_amount")
    val loanAmount: String,
    @SerializedName(value = "day_rate")
    val dayRate: String,
    val status: String,
    @SerializedName(value = "renew_at")
    val renewAt: Long,
    @SerializedName(value = "expire_at")
    val expireAt: Long,
) {
    /**
     * Known status strings; nothing here restricts the status field to them.
     */
    companion object {
        const val STATUS_DELAYING = "DELAYING" // 延期中
        const val STATUS_FAILED = "FAILED" // 延期失败
        const val STATUS_SUCCESS = "SUCCESS" // 延期成功
    }
}
