package com.quarenia.trade.modules.search

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Each field is separate Compose state, so writing one recomposes only its readers.
 */
class SearchInputState {
    var isSelected by mutableStateOf(false)
    var query by mutableStateOf("")
    var isExpanded by mutableStateOf(false)
    var isEditing by mutableStateOf(false)
    var isFocused by mutableStateOf(false)
    var isClearVisible by mutableStateOf(false)
    var textFieldValue by mutableStateOf(TextFieldValue(""))
    var showInvestment by mutableStateOf(true)
    var showContent by mutableStateOf(true)

    /** True while a search round started by handleSearchQuery is running. */
    var isSearching by mutableStateOf(false)

    /** Set by handleSearchQuery once the local searches of its round have finished. */
    var isLocalSearchDone by mutableStateOf(false)

    /** The query the current results belong to (SearchViewModel sets it per round). */
    val searchKey: String
        get() = query

    /**
     * A round is loaded once its investment (isEditing), content (isSelected) and remote on-chain
     * (isClearVisible) searches have ended; SearchViewModel sets those flags as each one ends.
     */
    val isLoaded: Boolean
        get() = isEditing && isSelected && isClearVisible

    val isLoading: Boolean
        get() = query.isNotEmpty() && !isLoaded
}
