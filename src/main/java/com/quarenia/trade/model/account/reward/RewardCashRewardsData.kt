/*
 * Wraps a list of reward items under one field, named data in JSON.
 */
package com.quarenia.trade.model.account.reward

data class RewardCashRewardsData(
    val data: List<RewardCenterRewardItem>
)
