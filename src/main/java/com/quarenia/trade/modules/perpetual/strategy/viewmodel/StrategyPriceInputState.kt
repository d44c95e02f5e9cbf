package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class StrategyPriceInputState {
    private val inputField = mutableStateOf(TextFieldValue(""))

    private val errorState = mutableStateOf(Pair(false, ""))

    fun getInputField(): TextFieldValue {
        return inputField.value
    }

    fun setInputField(value: TextFieldValue) {
        inputField.value = value
    }

    fun getErrorState(): Pair<Boolean, String> = errorState.value

    fun setErrorState(value: Pair<Boolean, String>) {
        errorState.value = value
    }

    /**
     * A new TextFieldValue(input) gets the default selection, so the cursor goes to the start. The
     * error is cleared as well, so an old message never stays on newly set text.
     */
    fun updateInput(input: String) {
        setInputField(TextFieldValue(input))
        setErrorState(Pair(false, ""))
    }
}
