package com.quarenia.trade.model.quickbuy.order

import android.net.Uri

import com.google.gson.annotations.SerializedName

data class SellOrderResponse(

    @SerializedName("id")
    val id: String?,
    @SerializedName("payment_url")
    val paymentUrl: String?,
) {

    /**
     * Returns the "oneTimeToken" query parameter of [paymentUrl], or an empty string.
     */
    fun getOneTimeToken(): String {
        paymentUrl?.let {
            val uri = Uri.parse(it)
            uri?.let {
                // A missing parameter gives an empty string instead of null. An opaque URI, one
                // with no "//" after the scheme, makes getQueryParameter throw.
                return uri.getQueryParameter("oneTimeToken") ?: ""
            }
        }
        return ""
    }

    /**
     * Returns the "requestId" query parameter of [paymentUrl], or an empty string.
     */
    fun getRequestId() : String {
        paymentUrl?.let {
            val uri = Uri.parse(it)
            uri?.let {
                // Same rules as getOneTimeToken, for the requestId parameter.
                return uri.getQueryParameter("requestId") ?: ""
            }
        }
        return ""
    }
}
