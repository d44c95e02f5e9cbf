/*
 * Pairs an asset with its max_usd limit, both kept as strings.
 */
package com.quarenia.trade.model.payment.bean

import com.google.gson.annotations.SerializedName

data class PaymentPayQuotePayableAssetData(
    val asset: String,
    @SerializedName("max_usd")
    val maxUsd: String
)
