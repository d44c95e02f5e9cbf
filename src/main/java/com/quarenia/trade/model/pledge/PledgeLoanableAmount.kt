/*
 * Gson-mapped loan limits for one asset: overall maximum, remaining borrowable amount and minimum
 * loan, all as strings.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeLoanableAmount(
    @SerializedName("max_loanable_amount")
    val maxLoanableAmount: String,
    @SerializedName("rest_loanable_amount")
    val restLoanableAmount: String,
    @SerializedName("min_loan_amount")
    val minLoanAmount: String
)
