/*
 * Compose-observable strings showing the balance and the related preview values. updateIncEqInfo
 * writes all three together.
 */
package com.quarenia.trade.modules.invest.flexible.subscription

import androidx.compose.runtime.mutableStateOf

class SubscriptionPreviewState {

    private val balanceState = mutableStateOf("")
    private val incEqAmountState = mutableStateOf("")
    private val equivalentState = mutableStateOf("")

    var balance: String
        get() = balanceState.value
        set(value) { balanceState.value = value }

    /**
     * Empty when incEqStatus is not "USING", and "0" when the converted limit is below the
     * balance.
     */
    var incEqAmount: String
        get() = incEqAmountState.value
        set(value) { incEqAmountState.value = value }

    /**
     * Empty when the invested asset is the principal asset.
     */
    var equivalent: String
        get() = equivalentState.value
        set(value) { equivalentState.value = value }
}
