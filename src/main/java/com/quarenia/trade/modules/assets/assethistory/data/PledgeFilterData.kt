/*
 * Mutable pledge filter state, where asset and business default to "all" and loanAsset to empty.
 */
package com.quarenia.trade.modules.assets.assethistory.data

data class PledgeFilterData(
    var hasInit: Boolean = false,
    var loanAsset: String = "",
    var asset: String = "all",
    var business: String = "all",
) {
    companion object
}
