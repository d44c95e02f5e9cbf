/*
 * Gson-serialized body giving the source asset, the target asset and the source amount, with the
 * amount kept as a string.
 */
package com.quarenia.trade.model.convert

import com.google.gson.annotations.SerializedName

data class ConvertBody(
    @SerializedName("source_asset") val sourceAsset: String,
    @SerializedName("target_asset") val targetAsset: String,
    @SerializedName("source_asset_amount") val sourceAssetAmount: String
)
