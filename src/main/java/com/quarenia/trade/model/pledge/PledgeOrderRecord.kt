/*
 * Holds one pledge loan order as Gson reads it from snake_case JSON keys. Amounts and the day rate
 * stay as strings, and times are Long values.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeOrderRecord(
    @SerializedName(value = "created_at")
    val createdAt: Long,
    val id: Long,
    @SerializedName(value = "day_rate")
    val dayRate: String,
    @SerializedName(value = "loan_asset")
    val loanAsset: String,
    @SerializedName(value = "loan_amount")
    val loanAmount: String,
    @SerializedName(value = "debt_amount")
    val debtAmount: String,
    @SerializedName(value = "interest_amount")
    val interestAmount: String,
    @SerializedName(value = "is_renew")
    val isRenew: Boolean,
    val status: String,
    @SerializedName(value = "expire_at")
    val expireAt: Long,
    @SerializedName(value = "finished_at")
    val finishedAt: Long,
    @SerializedName(value = "position_id")
    val positionId: Long,
) {
    /**
     * Returns a copy with only the renew flag flipped, leaving this record unchanged.
     */
    fun reverseRenew() = copy(isRenew = !isRenew)

    /**
     * These are known status strings, but the status field is a plain String and is not limited to
     * them.
     */
    companion object {
        const val STATUS_BORROWING = "BORROWING" // 借款中
        const val STATUS_REPAYING = "REPAYING" // 还款中
        const val STATUS_FINISHED = "FINISHED" // 已完成
        const val STATUS_ARREARS = "ARREARS" // 欠款
        const val STATUS_LIQ = "LIQ" // 清算中
    }
}
