/*
 * Describes a held coin: the list entry's display fields plus its balance and fiat amounts, both
 * kept as strings.
 */
package com.quarenia.trade.modules.assets.spot.coinselection

import com.quarenia.trade.model.assetmaintain.AssetMaintenance

data class HeldCoinItem(
    val asset: String,
    val name: String,
    val thumbnailLogo: String = "",
    val maintenance: AssetMaintenance.AssetMaintenanceUIItem? = null,
    val balanceAmount: String = "",
    val fiatAmount: String = ""
)
