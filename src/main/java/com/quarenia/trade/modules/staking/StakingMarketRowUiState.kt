/*
 * Holds one staking market row's display strings plus its source asset; the balance text may be
 * null.
 */
package com.quarenia.trade.modules.staking

import com.quarenia.trade.model.assets.staking.StakingIntroductionAsset

data class StakingMarketRowUiState(
    val asset: String,
    val displayName: String,
    val incomeRate: String,
    val mySpotBalanceDisplay: String?,
    val source: StakingIntroductionAsset,
)
