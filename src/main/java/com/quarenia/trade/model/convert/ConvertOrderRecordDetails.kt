/*
 * Holds one convert order record for Gson, mapping the snake_case JSON keys for source and target
 * assets onto camelCase properties, along with per-entry details.
 */
package com.quarenia.trade.model.convert

import com.google.gson.annotations.SerializedName

/**
 * All amounts are typed as strings, so this class does no numeric parsing or checks.
 */
data class ConvertOrderRecordDetails(
    val time: Long,
    val id: Long,
    @SerializedName("source_asset")
    val sourceAsset: String,
    @SerializedName("source_asset_amount")
    val sourceAssetAmount: String,
    @SerializedName("source_asset_exchanged_amount")
    val sourceAssetExchangedAmount: String,
    @SerializedName("target_asset")
    val targetAsset: String,
    @SerializedName("target_asset_exchanged_amount")
    val targetAssetExchangedAmount: String,
    val status: String,
    val result: String,
    val details: List<ConvertOrderRecordDetail>
)
