/*
 * Holds the four market quotation notification flags, all off by default.
 */
package com.quarenia.trade.modules.setting.preference

data class MarketQuotationSettingsUiState(
    val assetLevelBreak: Boolean = false,
    val newAssetRise: Boolean = false,
    val favoriteAsset: Boolean = false,
    val holdingAsset: Boolean = false,
) {
    /**
     * Derived on each read, never stored.
     */
    val isAllEnabled: Boolean
        get() = assetLevelBreak && newAssetRise && favoriteAsset && holdingAsset
}
