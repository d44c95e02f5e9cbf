/*
 * Holds the detail of one conversion as Gson maps it: the market, the side, the exchanged amounts
 * of both assets, and the fee asset and fee amount, with all amounts as strings.
 */
package com.quarenia.trade.model.convert

import com.google.gson.annotations.SerializedName

/**
 * 兑换记录详情
 */
data class ConvertOrderRecordDetail(
    val time: Long,
    val market: String,
    val side: String,
    @SerializedName("source_asset") val sourceAsset: String,
    @SerializedName("source_asset_exchanged_amount") val sourceAssetExchangedAmount: String,
    @SerializedName("target_asset") val targetAsset: String,
    @SerializedName("target_asset_exchanged_amount") val targetAssetExchangedAmount: String,
    @SerializedName("fee_asset") val feeAsset: String,
    @SerializedName("fee_amount") val feeAmount: String
) {
    companion object {
        const val SIDE_BUY = "BUY"
        const val SIDE_SELL = "SELL"
    }

    /**
     * True only when side equals "BUY" exactly; "SELL", lowercase "buy" or any other value gives
     * false.
     */
    val isSideBuy get() = side == SIDE_BUY
}
