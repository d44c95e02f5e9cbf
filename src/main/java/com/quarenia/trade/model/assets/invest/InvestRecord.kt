/*
 * Holds one investment history entry parsed by Gson, plus string constants for the codes its type,
 * business and status fields carry.
 */
package com.quarenia.trade.model.assets.invest

import com.google.gson.annotations.SerializedName

/**
 * Amount stays a String, so any numeric handling happens wherever it is read; timeDisplay, month
 * and monthDisplay default to null and are mutable, so they can be set after parsing.
 */
data class InvestRecord(
    @SerializedName("created_at") val createdAt: Long,
    val asset: String,
    val amount: String,
    val type: String,
    val status: String,
    val business: String,
    @SerializedName("time_display") var timeDisplay: String? = null,
    var month: String? = null,
    @SerializedName("month_display") var monthDisplay: String? = null,
) {

    companion object {

        /**
         * 类型
         */
        const val TYPE_IN = "IN"
        /**
         * Compared against the type field as plain strings.
         */
        const val TYPE_OUT = "OUT"
        const val TYPE_STAKE = "STAKE"
        const val TYPE_UNSTAKE = "UNSTAKE"
        const val TYPE_INTEREST = "INTEREST"
        const val TYPE_SUBSCRIBE = "SUBSCRIBE"
        const val TYPE_MATURITY_REDEEM = "MATURITY_REDEEM"
        const val TYPE_EARLY_REDEEM = "EARLY_REDEEM"
        const val TYPE_INC_EQUITY = "INC_EQUITY"

        /**
         * 业务类型
         */
        const val BUSINESS_ALL = "ALL"
        const val BUSINESS_INVESTMENT = "INVESTMENT"
        const val BUSINESS_FIXED_INVESTMENT = "FIXED_INVESTMENT"
        const val BUSINESS_STAKING = "STAKING"
        const val BUSINESS_ALL_INTEREST = "ALL_INTEREST"

        /**
         * 状态
         */
        const val STATUS_PROCESSING = "PROCESSING"
        /**
         * Compared against the status field.
         */
        const val STATUS_FINISHED = "FINISHED"
    }

}
