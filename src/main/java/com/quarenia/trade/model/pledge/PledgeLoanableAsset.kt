/*
 * Gson-mapped terms for one borrowable asset: daily rate, the initial, warning and minimum
 * liquidation LTV thresholds, and minimum loan amount, all kept as strings.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeLoanableAsset(
    val asset: String,
    @SerializedName("full_name")
    val fullName: String,
    @SerializedName("day_rate")
    val dayRate: String,
    @SerializedName("initial_ltv")
    val initialLtv: String,
    @SerializedName("warning_ltv")
    val warningLtv: String,
    @SerializedName("min_liquidation_ltv")
    val minLiquidationLtv: String,
    @SerializedName("min_loan_amount")
    val minLoanAmount: String
)
