/*
 * Gson body carrying a loan order id and the renew flag to set.
 */
package com.quarenia.trade.model.pledge

import com.google.gson.annotations.SerializedName

data class PledgeRenewBody(
    @SerializedName(value = "loan_order_id")
    val loanOrderId: Long,
    @SerializedName(value = "is_renew")
    val isRenew: Boolean,
)
