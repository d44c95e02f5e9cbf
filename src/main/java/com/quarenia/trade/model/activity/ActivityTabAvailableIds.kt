/*
 * Maps a JSON object of Long id lists for deposit bonus, trade rank, mining and airdrop entries,
 * plus reward-center counts. Every top-level field is nullable, so any of them can be null.
 */
package com.quarenia.trade.model.activity

import com.google.gson.annotations.SerializedName

data class ActivityTabAvailableIds(
    @SerializedName("reward_center")
    val rewardCenter: RewardCenterCount?,
    @SerializedName("deposit_bonus_ids")
    val depositBonusIds: List<Long>?,
    @SerializedName("trade_rank_ids")
    val tradeRankIds: List<Long>?,
    @SerializedName("mining_ids")
    val miningIds: List<Long>?,
    @SerializedName("airdrop_ids")
    val airdropIds: List<Long>?
) {
    /**
     * Groups three non-nullable Int counts read from the reward_center object.
     */
    data class RewardCenterCount(
        @SerializedName("claimable_count")
        val claimableCount: Int,
        @SerializedName("available_task_count")
        val availableTaskCount: Int,
        @SerializedName("total_count")
        val totalCount: Int
    )
}
