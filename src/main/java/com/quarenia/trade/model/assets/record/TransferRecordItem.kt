/*
 * Holds one record of an asset amount moved from a source account type to a target account type,
 * with the snake_case JSON keys mapped for Gson.
 */
package com.quarenia.trade.model.assets.record

import com.google.gson.annotations.SerializedName

data class TransferRecordItem(
    val time: Long,
    val asset: String,
    val amount: String,
    @SerializedName("source_account_type")
    val sourceAccountType: String,
    @SerializedName("target_account_type")
    val targetAccountType: String
)
