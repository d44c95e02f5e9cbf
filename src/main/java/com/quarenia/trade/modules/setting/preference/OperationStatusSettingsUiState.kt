/*
 * Holds the five notification switch values, each off by default, and derives an all-on flag from
 * them.
 */
package com.quarenia.trade.modules.setting.preference

data class OperationStatusSettingsUiState(
    val spotMarginPredictionNewAsset: Boolean = false,
    val perpetualNewAsset: Boolean = false,
    val productNew: Boolean = false,
    val welfareActivity: Boolean = false,
    val rewardCenter: Boolean = false,
) {
    /**
     * Computed on every read and never stored, so it cannot fall out of step with the five fields.
     */
    val isAllNew: Boolean
        get() = spotMarginPredictionNewAsset &&
            perpetualNewAsset &&
            productNew &&
            welfareActivity &&
            rewardCenter
}
