/*
 * Gson-mapped partner entry: a name plus lists of assets, fiats, payments and quote methods.
 */
package com.quarenia.trade.model.quickbuy.trading

import com.google.gson.annotations.SerializedName

data class PartnerInfo(
    @SerializedName("name") val name: String,
    @SerializedName("assets") val assets: List<String>? = emptyList(),
    @SerializedName("fiats") val fiats: List<String>? = emptyList(),
    @SerializedName("payments") val payments: List<PaymentInfo>? = emptyList(),
    @SerializedName("quote_methods") val quoteMethods: List<String>? = emptyList(),
)
