/*
 * Holds one price text field and its error Pair as Compose state. updateInput replaces the text
 * and clears the error, so newly set text is shown unflagged until a caller validates it again.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class StrategyPriceInputState {
    private val inputFieldState = mutableStateOf(TextFieldValue(""))

    private val errorStateState = mutableStateOf(Pair(false, ""))

    var inputField: TextFieldValue
        get() = inputFieldState.value
        set(value) {
            inputFieldState.value = value
        }

    var errorState: Pair<Boolean, String>
        get() = errorStateState.value
        set(value) {
            errorStateState.value = value
        }

    fun updateInput(input: String) {
        // Built from the text alone, the new TextFieldValue has the default selection, so the
        // cursor goes to the start of the text.
        inputField = TextFieldValue(input)
        errorState = Pair(false, "")
    }
}
