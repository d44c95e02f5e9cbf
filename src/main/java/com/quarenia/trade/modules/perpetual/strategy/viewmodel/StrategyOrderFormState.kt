package com.quarenia.trade.modules.perpetual.strategy.viewmodel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class StrategyOrderFormState {
    /**
     * This plain string is separate from the price TextFieldValue, and the setters do not sync
     * them. Only reset clears both.
     */
    private val mutablePriceInput = mutableStateOf("")
    val priceInput
        get() = mutablePriceInput.value

    private val mutableAmountInput = mutableStateOf("")
    fun setAmountInput(value: String) {
        mutableAmountInput.value = value
    }

    private val mutablePricePrecision = mutableStateOf(8)
    var pricePrecision: Int
        get() = mutablePricePrecision.value
        set(value) {
            mutablePricePrecision.value = value
        }

    private val mutableAmountPrecision = mutableStateOf(8)
    fun setAmountPrecision(value: Int) {
        mutableAmountPrecision.value = value
    }

    /**
     * Bounds are kept as decimal strings and start at "0" until set.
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
     * The first value is whether an error is shown; the second is its message, empty when there is
     * none.
     */
    private val mutablePriceError = mutableStateOf(Pair(false, ""))

    fun setPriceError(error: Pair<Boolean, String>) {
        mutablePriceError.value = error
    }

    fun getPriceError(): Pair<Boolean, String> = mutablePriceError.value

    private val mutableAmountError = mutableStateOf(Pair(false, ""))

    fun setAmountError(error: Pair<Boolean, String>) {
        mutableAmountError.value = error
    }

    fun getAmountError(): Pair<Boolean, String> = mutableAmountError.value

    private val mutablePriceField = mutableStateOf(TextFieldValue(""))

    fun getPriceField(): TextFieldValue {
        return mutablePriceField.value
    }

    fun setPriceField(value: TextFieldValue) {
        mutablePriceField.value = value
    }

    fun setAmountField(value: TextFieldValue) {
        mutableAmountField.value = value
    }

    private val mutableAmountField = mutableStateOf(TextFieldValue(""))

    fun getAmountField(): TextFieldValue {
        return mutableAmountField.value
    }

    fun setPriceInput(value: String) {
        mutablePriceInput.value = value
    }

    /**
     * Returns every field to an empty or zero state, with no errors.
     */
    fun reset() {
        setPriceInput("")
        setAmountInput("")
        pricePrecision = 8
        setAmountPrecision(9)
        minPrice = "0"
        maxPrice = "0"
        setPriceField(TextFieldValue(""))
        setAmountField(TextFieldValue(""))
        setPriceError(Pair(false, ""))
        setAmountError(Pair(false, ""))
    }
}
