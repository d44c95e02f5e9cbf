/*
 * Gson-mapped record of one interest entry charged against a pledge position, linked by
 * positionId; the rate and amounts are kept as strings.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeInterestRecord(
    val id: Long,
    @SerializedName("position_id")
    val positionId: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("day_rate")
    val dayRate: String,
    @SerializedName("loan_asset")
    val loanAsset: String,
    @SerializedName("loan_amount")
    val loanAmount: String,
    @SerializedName("interest_amount")
    val interestAmount: String
)
