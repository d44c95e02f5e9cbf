/*
 * Describes one executed order of an auto-invest plan, filled by Gson from snake_case JSON keys.
 * Unlike the plan detail, it cannot be written to a Parcel.
 */
package com.quarenia.trade.model.strategy.autoinvest

import com.google.gson.annotations.SerializedName

/**
 * Traded amounts, fee and average price arrive as strings and stay unparsed here.
 */
data class AutoInvestPlanOrder(
        @SerializedName("effected_at") val effectedAt: Long,
        @SerializedName("target_asset_avg_price") val targetAssetAvgPrice: String,
        @SerializedName("source_asset") val sourceAsset: String,
        @SerializedName("target_asset") val targetAsset: String,
        @SerializedName("source_asset_traded_amount") val sourceAssetTradedAmount: String,
        @SerializedName("target_asset_traded_amount") val targetAssetTradedAmount: String,
        @SerializedName("fee_asset") val feeAsset: String,
        @SerializedName("fee_amount") val feeAmount: String
)
