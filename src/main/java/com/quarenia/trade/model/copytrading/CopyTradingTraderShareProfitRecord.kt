package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

/**
 * Describes one profit-share record tied to a follower, mapped by Gson from snake_case keys, with
 * amount and rate as strings and createdAt as a Long.
 */
data class CopyTradingTraderShareProfitRecord(
    @SerializedName("created_at")
    val createdAt: Long,
    val asset: String,
    val amount: String,
    @SerializedName("follower_name")
    val followerName: String,
    @SerializedName("follower_account")
    val followerAccount: String,
    @SerializedName("profit_share_rate")
    val profitShareRate: String,
    @SerializedName("profit_share_type")
    val profitShareType: String,
) {
    /**
     * Holds the five string values that profitShareType is declared against: take-profit,
     * stop-loss, periodic settlement, end by trader and end by follower.
     */
    companion object {
        const val PROFIT_SHARE_TYPE_TAKE_PROFIT_TRIGGER = "TAKE_PROFIT_TRIGGER"
        const val PROFIT_SHARE_TYPE_STOP_LOSS_TRIGGER = "STOP_LOSS_TRIGGER"
        const val PROFIT_SHARE_TYPE_PERIODIC_SETTLEMENT = "PERIODIC_SETTLEMENT"
        const val PROFIT_SHARE_TYPE_END_BY_TRADER = "END_BY_TRADER"
        const val PROFIT_SHARE_TYPE_END_BY_FOLLOWER = "END_BY_FOLLOWER"
    }
}
