/*
 * Describes the JSON quotation statistics for one coin tag, which Gson fills by the serialized
 * names. It nests TopGainAssetInfo for top_gain_asset_info, and TradingAreaMarketInfo for the
 * direct perpetual entry and for the spot and perpetual area lists.
 */
package com.quarenia.trade.model.coin

import com.google.gson.annotations.SerializedName

/**
 * USD totals and the average change rate are kept as strings, so callers must parse them. The
 * property assetAccount is read from the asset_count key. The nullable properties accept JSON null
 * values.
 */
data class CoinTagQuotationData(
    @SerializedName("id")
    val id: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("total_circulation_usd")
    val totalCirculationUsd: String,
    @SerializedName("total_volume_usd")
    val totalVolumeUsd: String,
    @SerializedName("change_rate_avg")
    val changeRateAvg: String,
    @SerializedName("top_gain_asset_info")
    val topGainAssetInfo: TopGainAssetInfo?,
    @SerializedName("price_up_count")
    val priceUpCount: Int,
    @SerializedName("price_down_count")
    val priceDownCount: Int,
    @SerializedName("asset_count")
    val assetAccount: Int?,
    @SerializedName("direct_perpetual_markets_info")
    val directPerpetualMarketInfo: TradingAreaMarketInfo?,
    @SerializedName("spot_trading_area_info")
    val spotTradingAreaInfo: List<TradingAreaMarketInfo>?,
    @SerializedName("perpetual_trading_area_info")
    val perpetualTradingAreaInfo: List<TradingAreaMarketInfo>?,
)
