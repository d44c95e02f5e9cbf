/*
 * Gson maps a finished copy-trading follow from snake_case keys, with both timestamps as Longs.
 * The companion constants give four string values that finishedType can be checked against.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * finishedType is a plain String rather than an enum, so a value outside the four constants still
 * parses without error.
 */
data class CopyTradingHistoryFollow(
    val id: Long,
    @SerializedName("trader_id")
    val traderId: String,
    @SerializedName("trader_nickname")
    val traderNickname: String,
    @SerializedName("trader_account_name")
    val traderAccountName: String,
    @SerializedName("trader_avatar")
    val traderAvatar: String,
    @SerializedName("fund_amount")
    val fundAmount: String,
    val asset: String,
    @SerializedName("profit_amount")
    val profitAmount: String,
    @SerializedName("finished_at")
    val finishedAt: Long,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("finished_type")
    val finishedType: String,
) {
    /**
     * Each constant's value equals its own name, and String equality against it is case-sensitive.
     */
    companion object {
        const val FINISHED_TYPE_END_BY_TRADER = "END_BY_TRADER"
        const val FINISHED_TYPE_END_BY_FOLLOWER = "END_BY_FOLLOWER"
        const val FINISHED_TYPE_STOP_LOSS_TRIGGER = "STOP_LOSS_TRIGGER"
        const val FINISHED_TYPE_TAKE_PROFIT_TRIGGER = "TAKE_PROFIT_TRIGGER"
    }
}
