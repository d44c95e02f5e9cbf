/*
 * Request body that sends a string amount and an asset for staking.
 */
package com.quarenia.trade.model.assets.staking

data class StakingBody(val amount: String, val asset: String)
