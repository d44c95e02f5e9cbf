/*
 * Models one reward-center entry that Gson fills from snake_case JSON keys, with a nested extra
 * object holding the type-specific details. The string constants are the status and type codes the
 * record is compared against. scopeApplication turns the reward type plus one extra field into a
 * localized scope label. The two predicates combine the top-level status with flags on the nested
 * trial position or application to decide what the record can show.
 */
package com.quarenia.trade.model.account.reward

import com.quarenia.trade.model.perpetualtrial.PerpetualTrailApplication
import com.quarenia.trade.play.R
import com.quarenia.uicommon.utils.string
import com.google.gson.annotations.SerializedName

/**
 * Each property maps to the JSON key in its SerializedName, so renaming a Kotlin property is fine
 * but changing an annotation changes which key is read.
 */
data class RewardCenterRewardItem(
    @SerializedName("reward_id") val rewardId: Long,
    @SerializedName("value_type") val valueType: String,
    @SerializedName("value") val value: String,
    @SerializedName("created_at") val createdAt: Long,
    @SerializedName("expired_at") val expiredAt: Long,
    @SerializedName("reward_type") val rewardType: String,
    @SerializedName("status") val status: String,
    @SerializedName("source") val source: String,
    @SerializedName("source_desc") val sourceDesc: String,
    @SerializedName("extra") val extra: RewardDataExtra,
    @SerializedName("reward_desc") val rewardDesc: String
) {

    /**
     * Status codes are matched by exact, case-sensitive string equality against status.
     */
    companion object {
        const val REWARD_STATUS_PENDING = "PENDING"
        const val REWARD_STATUS_RECEIVED = "RECEIVED"
        const val REWARD_STATUS_USING = "USING"
        const val REWARD_STATUS_FINISHED = "FINISHED"
        const val REWARD_STATUS_EXPIRED = "EXPIRED"
        const val REWARD_STATUS_INVALID = "INVALID"


        /**
         * Type codes select the branch in scopeApplication; AIRDROP has no branch there and gets
         * an empty label.
         */
        const val REWARD_TYPE_PERPETUAL_TRIAL = "PERPETUAL_TRIAL"
        const val REWARD_TYPE_AIRDROP = "AIRDROP"
        const val REWARD_TYPE_CASHBACK = "CASHBACK"
        const val REWARD_TYPE_INVEST_INCREASE = "INVEST_INCREASE"
    }


    /**
     * A getter, so the label is rebuilt on every read. For example, CASHBACK with cashbackScope
     * "SPOT" gives the exchange_transaction text, and any other scope, including an unexpected
     * one, falls back to the all-scope text. AIRDROP and unknown types return an empty string.
     */
    val scopeApplication: String
        get() {
            return when (rewardType) {
                REWARD_TYPE_CASHBACK -> {
                    when (extra.cashbackScope) {
                        "SPOT" -> R.string.exchange_transaction.string
                        "PERPETUAL" -> R.string.perpetual_transaction.string
                        else -> R.string.scope_application_all.string
                    }
                }

                REWARD_TYPE_PERPETUAL_TRIAL -> {
                    // Only the exact value "INVERSE" picks the inverse label; an empty or unknown
                    // market type shows the forward-contract label.
                    if (extra.perpetualMarketType == "INVERSE") {
                        R.string.perpetual_type_inverse_contract.string
                    } else {
                        R.string.perpetual_type_forward_contract.string
                    }
                }

                REWARD_TYPE_INVEST_INCREASE -> {
                    R.string.flexible_investment.string
                }

                else -> ""
            }
        }

    /**
     * True only while the reward is USING and the trial position both exists and is "OPEN". A null
     * position status compares unequal to "OPEN", so it yields false.
     */
    fun hasPositionProfitRate(): Boolean {
        return status == REWARD_STATUS_USING && extra.position.hasPosition && extra.position.status == "OPEN"

    }

    /**
     * True only for a FINISHED reward whose application reports enabled; every other status
     * returns false whatever the flag says.
     */
    fun hasWithdrawApplication(): Boolean {
        return status == REWARD_STATUS_FINISHED && extra.application.enabled
    }

    /**
     * Cashback, investment and perpetual-trial fields share this one object. Within this file,
     * scopeApplication reads cashbackScope and perpetualMarketType, and the predicates read
     * position and application.
     */
    data class RewardDataExtra(
        @SerializedName("remain_asset") val remainAsset: String,
        @SerializedName("remain_amount") val remainAmount: String,
        @SerializedName("cashback_asset") val cashbackAsset: String,
        @SerializedName("cashback_scope") val cashbackScope: String,
        @SerializedName("cost_asset") val costAsset: String,
        @SerializedName("cost_amount") val costAmount: String,
        @SerializedName("cashback_ratio") val cashbackRatio: String,
        val progress: RewardCenterTaskItem.Progress? = null,
        @SerializedName("active_at") val activeAt: Long?,
        val assets: List<String>,
        @SerializedName("increase_rate") val increaseRate: String,
        @SerializedName("principal_asset") val principalAsset: String,
        @SerializedName("principal_amount_limit") val principalAmountLimit: String,
        @SerializedName("usable_days") val usableDays: Int,
        @SerializedName("investment_asset") val investmentAsset: String?,
        @SerializedName("finished_at") val finishedAt: Long,
        @SerializedName("business_type") val businessType: String,

        @SerializedName("allowed_markets") val allowedMarkets: List<String>,
        @SerializedName("max_leverage") val maxLeverage: Int,
        @SerializedName("max_open_position_count") val maxOpenPositionCount: Int,
        @SerializedName("current_open_position_count") val currentOpenPositionCount: Int,
        @SerializedName("current_balance") val currentBalance: String,
        @SerializedName("perpetual_market_type") val perpetualMarketType: String,
        @SerializedName("position_type") val positionType: String,
        @SerializedName("put_order_type") val putOrderType: String,
        @SerializedName("take_profit_str") val takeProfitStr: String,
        @SerializedName("position_hours") val positionHours: Int,
        @SerializedName("max_profit_rate") val maxProfitRate: String, //最大可盈利百分比

        @SerializedName("is_usable") val isUsable: Boolean,
        val position: PerpetualTrialPosition,
        val application: PerpetualTrailApplication
    )

    /**
     * Snapshot of the trial position. hasPositionProfitRate reads hasPosition and the nullable
     * status from it; the other fields are plain strings and timestamps as sent.
     */
    data class PerpetualTrialPosition(
        @SerializedName("has_position") val hasPosition: Boolean,
        @SerializedName("profit_real") val profitReal: String, //当前试用仓位已实现的盈利
        @SerializedName("profit_rate") val profitRate: String, //当前试用仓位已实现的盈利百分比
        @SerializedName("market") val market: String,
        @SerializedName("open_price") val openPrice: String,
        @SerializedName("amount") val amount: String,
        @SerializedName("status") val status: String?,
        @SerializedName("expired_at") val expiredAt: Long
    )

    /**
     * Holds the enabled flag, amount, asset, withdrawable day count, expiry and status of a trial
     * withdraw application.
     */
    data class PerpetualTrialApplication(
        val enabled: Boolean,
        val amount: String,
        val asset: String,
        @SerializedName("withdrawable_days") val withdrawableDays: Int,
        @SerializedName("expired_at") val expiredAt: Long,
        val status: String
    )
}
