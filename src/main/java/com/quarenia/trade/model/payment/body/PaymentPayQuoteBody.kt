/*
 * Gson quote-request body from a pay asset to a receive asset, where both amounts are nullable.
 */
package com.quarenia.trade.model.payment.body

import com.google.gson.annotations.SerializedName

data class PaymentPayQuoteBody(
    @SerializedName("pay_asset") val payAsset: String,
    @SerializedName("receive_asset") val receiveAsset: String,
    @SerializedName("receive_amount") val receiveAmount: String?,
    @SerializedName("pay_amount") val payAmount: String?
)
