/*
 * Holds the Compose-observable state of the amount field and its results. Each property reads and
 * writes its own mutableStateOf, so composables that read it recompose when it changes. The UI
 * writes input, and the view model's snapshotFlow reacts to that by writing interest, error and
 * ladder values back.
 */
package com.quarenia.trade.modules.invest.flexible.subscription

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

class SubscriptionInputState {

    private val inputState = mutableStateOf(TextFieldValue(""))
    private val assetCodeState = mutableStateOf("")
    private val dailyInterestState = mutableStateOf("")
    private val incEqInterestState = mutableStateOf("")
    private val minAmountState = mutableStateOf("")
    private val errorMessageState = mutableStateOf("")
    private val exceedsLadderLimitState = mutableStateOf(false)

    var input: TextFieldValue
        get() = inputState.value
        set(value) {inputState.value = value }

    /**
     * Holds an amount rather than an asset code; validateAmount compares input.text against it.
     */
    var assetCode: String
        get() = assetCodeState.value
        set(value) { assetCodeState.value = value }

    var minAmount: String
        get() = minAmountState.value
        set(value) { minAmountState.value = value }

    var errorMessage: String
        get() = errorMessageState.value
        set(value) { errorMessageState.value = value }

    var dailyInterest: String
        get() = dailyInterestState.value
        set(value) { dailyInterestState.value = value }

    var incEqInterest: String
        get() = incEqInterestState.value
        set(value) { incEqInterestState.value = value }

    var exceedsLadderLimit: Boolean
        get() = exceedsLadderLimitState.value
        set(value) { exceedsLadderLimitState.value = value }

    /** The amount field changed. */
    fun onAmountChanged(value: TextFieldValue) {
        // This write is the only step needed to trigger recalculation, because the view model
        // observes input.
        input = value
    }

    /** The spot balance available to subscribe (assetCode holds it). */
    val available: String
        get() = assetCode

    /**
     * Stays false until the view model evaluates a ladder rule.
     */
    val isOverLadderLimit: Boolean
        get() = exceedsLadderLimit
}
