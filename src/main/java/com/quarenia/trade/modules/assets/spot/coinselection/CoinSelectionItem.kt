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
)
