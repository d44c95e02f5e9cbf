/*
 * Wraps the list of StakingIntroductionAsset entries under the key assets.
 */
package com.quarenia.trade.model.assets.staking

data class StakingIntroduction(val assets: List<StakingIntroductionAsset>)
