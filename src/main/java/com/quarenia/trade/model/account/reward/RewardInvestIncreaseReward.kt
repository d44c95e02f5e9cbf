/*
 * Holds the list of reward center items under a single data field.
 */
package com.quarenia.trade.model.account.reward

data class RewardInvestIncreaseReward(
    val data: List<RewardCenterRewardItem>
)
