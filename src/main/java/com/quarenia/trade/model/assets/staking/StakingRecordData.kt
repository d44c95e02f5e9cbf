/*
 * One staking history entry parsed from JSON; the amount stays a string, and created_at maps to
 * the Long createdAt.
 */
package com.quarenia.trade.model.assets.staking

import com.google.gson.annotations.SerializedName

data class StakingRecordData(
    @SerializedName("created_at")
    val createdAt: Long,
    val type: String,
    val asset: String,
    val amount: String,
    val status: String
)
