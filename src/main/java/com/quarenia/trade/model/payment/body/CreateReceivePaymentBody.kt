/*
 * Gson-mapped request body naming the asset to receive, with optional amount and remark defaulting
 * to null.
 */
package com.quarenia.trade.model.payment.body

import com.google.gson.annotations.SerializedName

data class CreateReceivePaymentBody(
    @SerializedName("asset") val asset: String,
    @SerializedName("amount") val amount: String? = null,
    @SerializedName("remark") val remark: String? = null
)
