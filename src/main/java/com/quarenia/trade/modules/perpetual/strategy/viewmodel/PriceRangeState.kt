/*
 * Holds the two text inputs for a price range's lower and upper bounds, plus one error pair for
 * each, as Compose observable state. setValues replaces both inputs at once and clears both
 * errors.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * 价格区间输入状态（上下限输入及其错误）。
 */
class PriceRangeState {
    /**
     * Each public property reads and writes a private MutableState, so composables that read it
     * recompose when it is assigned.
     */
    private val _lowerInput = mutableStateOf(TextFieldValue(""))
    var lowerInput: TextFieldValue
        get() = _lowerInput.value; set(v) {
            _lowerInput.value = v
        }
    private val _upperInput = mutableStateOf(TextFieldValue(""))
    var upperInput: TextFieldValue
        get() = _upperInput.value; set(v) {
            _upperInput.value = v
        }
    private val _lowerError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    var lowerError: Pair<Boolean, String>
        get() = _lowerError.value; set(v) {
            _lowerError.value = v
        }
    private val _upperError = mutableStateOf<Pair<Boolean, String>>(Pair(false, ""))
    var upperError: Pair<Boolean, String>
        get() = _upperError.value; set(v) {
            _upperError.value = v
        }

    /**
     * Wrapping each string in a new TextFieldValue puts the cursor and selection back to their
     * defaults. The errors are reset to (false, "") so stale messages do not outlive the new
     * values.
     */
    fun setValues(lower: String, upper: String) {
        lowerInput = TextFieldValue(lower)
        upperInput = TextFieldValue(upper)
        lowerError = Pair(false, "")
        upperError = Pair(false, "")
    }
}
