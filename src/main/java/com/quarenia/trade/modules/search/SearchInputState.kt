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
}
