/*
 * Maps a fiat order record from Gson JSON and turns its raw status string into display text and
 * color resource ids. Text falls back to refunded for any unmatched status, while colors single
 * out only pending.
 */
package com.quarenia.trade.model.fiatcurrency

import android.content.Context
import com.quarenia.trade.play.R
import com.google.gson.annotations.SerializedName
import java.util.Locale

private const val STATUS_APPROVED = "approved"
private const val STATUS_DECLINED = "declined"
private const val STATUS_PENDING = "pending"
private const val STATUS_REFUNDED = "refunded"

/**
 * Gson fills fields by their serialized names; properties without an annotation, such as status
 * and price, map to JSON keys of the same name.
 */
data class FiatCurrencyRecord(@SerializedName("order_type")
                              var type: String,
                              @SerializedName("created_at")
                              var createAt: String,
                              var status: String,
                              @SerializedName("fiat_currency")
                              var fiat: String,
                              @SerializedName("fiat_total_amount")
                              var fiatTotalAmount: String,
                              var asset: String,
                              @SerializedName("coin_amount")
                              var assetAmount: String,
                              var price: String,
                              @SerializedName("third_party")
                              var partnerName: String) {
    /**
     * Locale.ROOT keeps the result the same whatever the device locale, so Turkish rules do not
     * turn "i" into a dotted capital.
     */
    val uppercaseType: String
        get() = type.uppercase(Locale.ROOT)

    fun getStatusDisplay(context: Context): String {
        // A status other than the three named values, including "refunded" or an unknown one,
        // shows the refunded text.
        val res = when (status) {
            STATUS_PENDING -> R.string.fiat_currency_status_pending
            STATUS_DECLINED -> R.string.fiat_currency_status_declined
            STATUS_APPROVED -> R.string.fiat_currency_status_approved
            else -> R.string.fiat_currency_status_refunded
        }
        return context.getString(res)
    }

    val statusTextColor: Int
        get() = when (status) {
            // Only pending is highlighted; every other status shares the secondary text color and
            // block background.
            STATUS_PENDING -> R.color.color_warn
            else -> R.color.color_text_secondary
        }

    val statusBackgroundColor: Int
        get() = when (status) {
            STATUS_PENDING -> R.color.color_warn_alpha8
            else -> R.color.color_block
        }
}
