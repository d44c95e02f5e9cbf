package com.quarenia.trade.modules.invest.amm.topic

import androidx.compose.ui.text.input.TextFieldValue

/**
 * Whether the search input is expanded, and what's typed in it.
 */
sealed interface SearchState {
    data object Inactive : SearchState
    /**
     * The defaults give an empty field that does not request focus by itself.
     */
    data class Active(
        val text: TextFieldValue = TextFieldValue(""),
        val autoFocus: Boolean = false,
    ) : SearchState
}
