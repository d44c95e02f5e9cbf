package com.quarenia.trade.modules.assets.spot.coinselection

import com.quarenia.trade.model.assetmaintain.AssetMaintenance

/**
 * Only asset and name are required; logo and maintenance are optional.
 */
data class CoinSelectionItem(
    val asset: String,
    val name: String,
    val thumbnailLogo: String = "",
    val maintenance: AssetMaintenance.AssetMaintenanceUIItem? = null
) {
    /** The coin's code, under the name the list code reads. */
    val symbol: String
        get() = asset

    /** The coin's logo address. */
    val iconUrl: String
        get() = thumbnailLogo

    /**
     * The index group a coin sorts in: 0 for codes starting with a letter, 1 for a digit, 2 for
     * anything else, so A-Z come before 1INCH and symbols.
     */
    fun getSortGroupForCoin(): Int {
        val first = asset.firstOrNull() ?: return 2
        return when {
            first.isLetter() -> 0
            first.isDigit() -> 1
            else -> 2
        }
    }
}
