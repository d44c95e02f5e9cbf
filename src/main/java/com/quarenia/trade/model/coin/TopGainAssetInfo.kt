/*
 * Holds the top_gain_asset_info object nested in CoinTagQuotationData, with an optional string
 * change rate and two counts.
 */
package com.quarenia.trade.model.coin

import com.google.gson.annotations.SerializedName

data class TopGainAssetInfo(
    @SerializedName("asset")
    val asset: String,
    @SerializedName("change_rate")
    val changeRate: String?,
    @SerializedName("price_up_count")
    val priceUpCount: Int,
    @SerializedName("price_down_count")
    val priceDownCount: Int,
)
