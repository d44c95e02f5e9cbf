/*
 * Mutable filter state for the history list, holding the selectable asset and business options,
 * the current picks, and an init flag.
 */
package com.quarenia.trade.modules.assets.assethistory.data

import com.quarenia.trade.model.common.SelectorItem

data class FilterData(
    var hasInit: Boolean = false,
    val assetList: MutableList<SelectorItem> = ArrayList(),
    val businessList: MutableList<SelectorItem> = ArrayList(),
    var asset: String? = null,
    var business: String? = null,
)
