/*
 * Holds one conversion order as Gson maps it from snake_case JSON: time, id, both assets, the
 * requested source amount, the amounts actually exchanged, and a status string.
 */
package com.quarenia.trade.model.convert

import com.google.gson.annotations.SerializedName

data class ConvertOrderRecord(
    val time: Long,
    val id: Long,
    @SerializedName("source_asset") val sourceAsset: String,
    @SerializedName("source_asset_amount") val sourceAssetAmount: String,
    @SerializedName("source_asset_exchanged_amount") val sourceAssetExchangedAmount: String,
    @SerializedName("target_asset") val targetAsset: String,
    @SerializedName("target_asset_exchanged_amount") val targetAssetExchangedAmount: String,
    val status: String
) {
    /**
     * These are the known status values, but status is a plain String, so any other value is still
     * accepted.
     */
    companion object {
        const val STATUS_FAILED = "FAILED"
        const val STATUS_PROCESSING = "PROCESSING"
        const val STATUS_FINISHED = "FINISHED"
    }
}
