package com.quarenia.trade.modules.invest.flexible.topic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The product list of the flexible invest topic as Compose state: the rows shown, the sort
 * (0 pinned order, 1/2 asset A-Z/Z-A, 3/4 rate ascending/descending), the search keyword and mode,
 * and whether only assets held in spot are listed.
 */
class InvestProductListState {
    var products by mutableStateOf<List<InvestProduct>>(emptyList())
    var sortType by mutableIntStateOf(0)
    var keyword by mutableStateOf("")
    var isSearchMode by mutableStateOf(false)
    var matchSpotAssets by mutableStateOf(false)
}

/**
 * The header totals of the flexible invest topic, in the user's currency unit: the assets held,
 * yesterday's income and the income so far.
 */
class InvestAssetTotals {
    var totalAmount by mutableStateOf("0")
    var income by mutableStateOf("0")
    var totalIncome by mutableStateOf("0")
    var unit by mutableStateOf("")
}
