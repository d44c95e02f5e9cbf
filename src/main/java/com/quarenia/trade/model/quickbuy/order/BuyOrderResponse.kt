/*
 * Gson model of a created buy order; the one-time token and the request id are read from the
 * payment URL's query.
 */
package com.quarenia.trade.model.quickbuy.order

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class BuyOrderResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("partner")
    val partner: String?,
    @SerializedName("payment_url")
    val paymentUrl: String?,
    @SerializedName("timeout")
    val timeout: String?
) {
    /**
     * Empty string when paymentUrl is null or lacks the parameter; the URL is parsed again on
     * every read.
     */
    val oneTimeToken: String
        get() {
            return paymentUrl?.let { Uri.parse(it) }?.getQueryParameter("oneTimeToken") ?: ""
        }

    val requestId: String
        get() {
            return paymentUrl?.let { Uri.parse(it) }?.getQueryParameter("requestId") ?: ""
        }
}
