/*
 * Holds the detail of a perpetual trial reward as Gson reads it from JSON. The top-level record
 * nests an optional extra block of trading limits, and that block nests one position summary.
 * Timestamps are Long values, while monetary and rate values are kept as strings.
 */
package com.quarenia.trade.model.account.reward

import com.google.gson.annotations.SerializedName

data class PerpetualTrialSimpleDetail(
    @SerializedName("reward_id")
    val rewardId: Long,
    @SerializedName("value_type")
    val valueType: String,
    val value: String,
    val status: String,
    @SerializedName("created_at")
    val createdAt: Long,
    @SerializedName("expired_at")
    val expiredAt: Long,
    @SerializedName("finished_at")
    val finishedAt: Long,
    @SerializedName("reward_type")
    val rewardType: String,
    val extra: PerpetualTrialSimpleDetailExtra?
) {
    /**
     * Trading limits for the trial, which exist only when the JSON supplies extra, because the
     * outer field is nullable.
     */
    data class PerpetualTrialSimpleDetailExtra(
        @SerializedName("allowed_markets")
        val allowedMarkets: List<String>,
        @SerializedName("max_leverage")
        val maxLeverage: Int,
        @SerializedName("max_open_position_count")
        val maxOpenPositionCount: Int,
        @SerializedName("current_open_position_count")
        val currentOpenPositionCount: Int,
        @SerializedName("position_hours")
        val positionHours: Int,
        @SerializedName("max_profit_rate")
        val maxProfitRate: String,
        val position: PerpetualTrialSimpleDetailPosition
    )

    /**
     * Status is the only nullable field in this class, so it is the one declared to allow a
     * missing or null status key.
     */
    data class PerpetualTrialSimpleDetailPosition(
        @SerializedName("has_position")
        val hasPosition: Boolean,
        @SerializedName("profit_real")
        val profitReal: String,
        @SerializedName("profit_rate")
        val profitRate: String,
        val market: String,
        @SerializedName("open_price")
        val openPrice: String,
        val amount: String,
        val status: String?,
        @SerializedName("expired_at")
        val expiredAt: Long,
        @SerializedName("max_amount")
        val maxAmount: String,
        val leverage: String,
        val side: String
    ) {
        /**
         * True only for the exact lowercase string "long"; "short", "LONG" or any other value
         * returns false.
         */
        fun isSideBuy() = side == "long"
    }
}
