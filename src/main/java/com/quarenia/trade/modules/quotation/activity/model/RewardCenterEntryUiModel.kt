/*
 * Data class holding the single display string for the reward center entry.
 */
package com.quarenia.trade.modules.quotation.activity.model

data class RewardCenterEntryUiModel(
    val displayText: String,
)
