/*
 * Carries one trade board entry parsed by Gson; both gift amounts stay strings, and the user's
 * amount may be null.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

data class TradeBoardRecord(
    val id: Long,
    val title: String,
    @SerializedName("gift_asset") val giftAsset: String,
    @SerializedName("gift_amount") val giftAmount: String,
    @SerializedName("user_gift_amount") val userGiftAmount: String?, // nullable
)
