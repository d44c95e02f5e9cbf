/*
 * Holds the search screen's observable state: keywords, an optional limited-time activity and a
 * ranked item list. Each property wraps a Compose state, so readers recompose when a new value is
 * assigned. A list must be replaced with a new one, not changed in place, for readers to see the
 * change.
 */
package com.quarenia.trade.modules.search

import androidx.compose.runtime.mutableStateOf
import com.quarenia.trade.model.search.LimitedTimeActivity

class SearchState {

    /**
     * One ranked row with price and rate text already formatted. Only its selection can change
     * after construction, and changing it does not require a new items list.
     */
    class SearchItem(
        val name: String,
        val rankNumber: Int,
        val priceText: String,
        val rateText: String,
        isSelected: Boolean
    ) {
        /**
         * Compose state backs isSelected, so toggling it recomposes readers in place. The
         * constructor argument only seeds the initial value.
         */
        private val selectedState = mutableStateOf(isSelected)

        var isSelected: Boolean
            get() = selectedState.value
            set(value) {
                selectedState.value = value
            }
    }

    private val keywordsState = mutableStateOf(emptyList<String>())
    var keywords: List<String>
        get() = keywordsState.value
        set(value) {
            keywordsState.value = value
        }

    private val limitedTimeActivityState = mutableStateOf<LimitedTimeActivity?>(null)
    var limitedTimeActivity: LimitedTimeActivity?
        get() = limitedTimeActivityState.value
        set(value) {
            limitedTimeActivityState.value = value
        }

    private val itemsState = mutableStateOf(emptyList<SearchItem>())
    var items: List<SearchItem>
        get() = itemsState.value
        set(value) {
            itemsState.value = value
        }
}
