/*
 * Holds the topic screen's header and product list as Compose snapshot state: expansion flag,
 * label, sort index and the products shown, so any write recomposes readers.
 */
package com.quarenia.trade.modules.invest.fixed.topic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class TopicUiState {
    var isExpanded by mutableStateOf(false)
    var label by mutableStateOf("")
    /**
     * sortType reads and writes this same field.
     */
    var index by mutableIntStateOf(4)
    var items by mutableStateOf(listOf<FixedInvestProduct>())

    /** The sort the header shows; the same value as index. */
    var sortType: Int
        get() = index
        set(value) {
            index = value
        }

    companion object
}
