/*
 * Gson-mapped remaining cashback: the asset and the amount, both kept as strings from snake_case
 * JSON keys.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class RemainCashbackTotal(
    @SerializedName("remain_asset")
    val remainAsset: String,

    @SerializedName("remain_amount")
    val remainAmount: String,
)
