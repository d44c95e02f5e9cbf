/*
 * Holds one direct fiat order's details, read by Gson from the snake_case JSON keys named in each
 * annotation. Helper methods classify the order by its order type and third-party provider and
 * read query parameters from its payment URL. Amounts and price are kept as the strings received.
 */
package com.quarenia.trade.model.quickbuy.order

import android.net.Uri
import com.google.gson.annotations.SerializedName

data class DirectFiatOrderDetail(
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("finished_at")
    val finishedAt: Long?,
    @SerializedName("canceled_at")
    val canceledAt: Long?,
    @SerializedName("payment_url")
    val paymentUrl: String?,
    @SerializedName("payment_id")
    val paymentId: String? = null,
    @SerializedName("payment_account")
    val paymentAccount: String?,
    @SerializedName("payment_method")
    val paymentMethod: String?,
    @SerializedName("expired_at")
    val expiredAt: Long?,
    @SerializedName("asset")
    val asset: String?,
    @SerializedName("coin_amount")
    val coinAmount: String?,
    @SerializedName("fiat_currency")
    val fiatCurrency: String?,
    @SerializedName("fiat_total_amount")
    val fiatTotalAmount: String?,
    @SerializedName("third_party")
    val thirdParty: String?,
    @SerializedName("status")
    val status: String,
    @SerializedName("order_type")
    val orderType: String,
    @SerializedName("price")
    val price: String?,
    @SerializedName("biz_id")
    val bizId: Long? = null,
    @SerializedName("tx_id")
    val txId: String?,
    @SerializedName("reason")
    val reason: String?
) {
    /**
     * Only orderType is upper-cased before the comparison, so any casing of the received type
     * matches OrderType.BUY.value exactly as that constant is written.
     */
    fun isBuyOrder() = orderType.uppercase() == OrderType.BUY.value

    /**
     * Case-insensitive substring match, so any thirdParty containing "valnetia" counts. A null
     * thirdParty gives false.
     */
    fun isValnetiaOrder() = thirdParty?.contains("valnetia", true) == true

    /**
     * Uses the same case-insensitive substring rule as isValnetiaOrder, with "swapix" as the
     * needle.
     */
    fun isSwapixOrder() = thirdParty?.contains("swapix", true) == true

    /**
     * Parses paymentUrl with Android's Uri and returns the decoded oneTimeToken parameter. A null
     * URL or a missing parameter gives an empty string, never null.
     */
    fun getOneTimeToken() = paymentUrl?.let { Uri.parse(it) }?.getQueryParameter("oneTimeToken").orEmpty()

    /**
     * Works the same way as getOneTimeToken, but reads the requestId parameter.
     */
    fun getRequestId() = paymentUrl?.let { Uri.parse(it) }?.getQueryParameter("requestId").orEmpty()
}
