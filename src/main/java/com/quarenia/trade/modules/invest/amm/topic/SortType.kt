package com.quarenia.trade.modules.invest.amm.topic

/**
 * Sort order of the markets list; [None] keeps the natural order.
 */
sealed interface SortType {
    data object None : SortType
    /**
     * The Desc and Asc pairs cover both directions for APY and for asset.
     */
    data object ApyDesc : SortType
    data object ApyAsc : SortType
    data object AssetDesc : SortType
    data object AssetAsc : SortType
}
