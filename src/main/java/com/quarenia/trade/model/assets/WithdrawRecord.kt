/*
 * Describes one withdrawal record, with Gson mapping snake_case JSON keys to camelCase fields
 * through SerializedName. It also carries string constants for the status and type values and
 * derives a year-month label from its time.
 */
package com.quarenia.trade.model.assets

import com.quarenia.trade.utils.TimeUtils
import com.google.gson.annotations.SerializedName

data class WithdrawRecord(
    val id: Long,
    val time: Long,
    val type: String,
    val asset: String,
    val chain: String,
    @SerializedName("actual_amount")
    val actualAmount: String,
    val fee: String,
    val amount: String,
    val address: String,
    val memo: String?,
    @SerializedName("memo_name")
    val memoName: String?,
    @SerializedName("tx_id")
    val txId: String,
    val confirmations: Int,
    @SerializedName("irreversible_confirmations")
    val irreversibleConfirmations: Int,
    @SerializedName("deflation_rate")
    val deflationRate: String,
    @SerializedName("explorer_address_url")
    val explorerAddressUrl: String,
    @SerializedName("explorer_tx_url")
    val explorerTxUrl: String,
    val status: String,
    val remark: String
) {
    /**
     * Compare status against the STATUS values; a status outside this set matches none of them.
     */
    companion object {
        const val STATUS_AUDITED = "AUDITED"
        const val STATUS_AUDIT_REQUIRED = "AUDIT_REQUIRED"
        const val STATUS_CANCELLED = "CANCELLED"
        const val STATUS_CREATED = "CREATED"
        const val STATUS_FINISHED = "FINISHED"
        const val STATUS_PROCESSING = "PROCESSING"

        /**
         * Values to compare type against.
         */
        const val TYPE_LOCAL = "LOCAL"
        const val TYPE_ON_CHAIN = "ON_CHAIN"
    }

    /**
     * Passes time to formatSeconds, so time is treated as seconds; the pattern yields a four-digit
     * year, a dash and a two-digit month.
     */
    fun getMonthDisplay(): String {
        return TimeUtils.formatSeconds(time, "yyyy-MM")
    }
}
