/*
 * Gson model of one copy-trading transfer entry: the JSON key created_at fills transferTime, and
 * type is a raw string meant to be matched against the companion constants.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingTransferHistory(
    @SerializedName("created_at")
    val transferTime: Long,
    val asset: String,
    val amount: String,
    val type: String,
) {
    companion object {
        const val TRANSFER_TYPE_IN = "IN"
        const val TRANSFER_TYPE_OUT = "OUT"
        const val TRANSFER_TYPE_COUPON_RECYCLE = "COUPON_RECYCLE"
        const val TRANSFER_TYPE_COUPON_USE = "COUPON_USE"
    }
}
