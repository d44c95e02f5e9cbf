/*
 * Holds the Compose state of a strategy order form's price and amount inputs: raw strings,
 * TextFieldValues, decimal precisions, a min and max price, and an error Pair per field. Each
 * public property reads and writes a private mutableStateOf, so composables that read a property
 * recompose when it changes. reset puts every property back to its initial value.
 */
package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class StrategyOrderFormState {
    private val mutablePriceInput = mutableStateOf("")
    var priceInput: String
        get() = mutablePriceInput.value
        set(value) {
            mutablePriceInput.value = value
        }

    private val mutableAmountInput = mutableStateOf("")
    var amountInput: String
        get() = mutableAmountInput.value
        set(value) {
            mutableAmountInput.value = value
        }

    /**
     * Both precisions default to 8 until a caller sets the symbol's real values.
     */
    private val mutablePricePrecision = mutableStateOf(8)
    var pricePrecision: Int
        get() = mutablePricePrecision.value
        set(value) {
            mutablePricePrecision.value = value
        }

    private val mutableAmountPrecision = mutableStateOf(8)
    var amountPrecision: Int
        get() = mutableAmountPrecision.value
        set(value) {
            mutableAmountPrecision.value = value
        }

    /**
     * The price bounds are kept as decimal strings, defaulting to "0".
     */
    private val mutableMinPrice = mutableStateOf("0")
    var minPrice: String
        get() = mutableMinPrice.value
        set(value) {
            mutableMinPrice.value = value
        }

    private val mutableMaxPrice = mutableStateOf("0")
    var maxPrice: String
        get() = mutableMaxPrice.value
        set(value) {
            mutableMaxPrice.value = value
        }

    /**
     * The first element says whether an error is shown and the second holds its message. The value
     * false with an empty message means no error.
     */
    private val mutablePriceError = mutableStateOf(Pair(false, ""))
    var priceError: Pair<Boolean, String>
        get() = mutablePriceError.value
        set(value) {
            mutablePriceError.value = value
        }

    private val mutableAmountError = mutableStateOf(Pair(false, ""))
    var amountError: Pair<Boolean, String>
        get() = mutableAmountError.value
        set(value) {
            mutableAmountError.value = value
        }

    /**
     * The TextFieldValue copies are separate from priceInput and amountInput, and nothing here
     * keeps them in step, so callers must update both.
     */
    private val mutablePriceField = mutableStateOf(TextFieldValue(""))
    var priceField: TextFieldValue
        get() = mutablePriceField.value
        set(value) {
            mutablePriceField.value = value
        }

    private val mutableAmountField = mutableStateOf(TextFieldValue(""))
    var amountField: TextFieldValue
        get() = mutableAmountField.value
        set(value) {
            mutableAmountField.value = value
        }

    /**
     * These values must match the initializers above. A changed default has to be changed in both
     * places, or a reset form will differ from a new one.
     */
    fun reset() {
        priceInput = ""
        amountInput = ""
        pricePrecision = 8
        amountPrecision = 8
        minPrice = "0"
        maxPrice = "0"
        priceField = TextFieldValue("")
        amountField = TextFieldValue("")
        priceError = Pair(false, "")
        amountError = Pair(false, "")
    }
}
