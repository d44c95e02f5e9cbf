/*
 * Gson-mapped record of a finished pledge position; amounts and rates arrive as strings,
 * finishedAt as a Long but createdAt as a String.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgePositionHistoryRecord(
    @SerializedName("position_id")
    val positionId: Long,
    val asset: String,
    @SerializedName("total_repay_interest_amount")
    val totalRepayInterestAmount: String,
    @SerializedName("last_day_rate")
    val lastDayRate: String,
    @SerializedName("finished_at")
    val finishedAt: Long,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("max_debt_amount")
    val maxDebtAmount: String
)
