/*
 * Holds the Compose state of a dual investment asset list with search: loading flag, query text,
 * visibility, selected index, asset rows and the chosen asset codes. Writing any property
 * recomposes the composables that read it.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

class DualInvestTopicState {

    var loading by mutableStateOf(false)

    var query by mutableStateOf(TextFieldValue())

    var visible by mutableStateOf(true)

    var selectedIndex by mutableIntStateOf(0)

    var assets by mutableStateOf(emptyList<DualInvestAssetItem>())

    var selectedAssets by mutableStateOf(emptySet<String>())

    /** Leaves search mode: the query is cleared and the full, unfiltered list shows again. */
    fun dismissSearchMode() {
        // Only search-related fields are reset; selectedIndex, assets and selectedAssets keep
        // their values.
        query = TextFieldValue("")
        loading = false
        visible = true
    }

    companion object

}
