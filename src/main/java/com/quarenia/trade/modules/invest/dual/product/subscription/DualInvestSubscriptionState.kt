package com.quarenia.trade.modules.invest.dual.product.subscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Each field is Compose snapshot state, so assigning it recomposes whatever reads it.
 */
class DualInvestSubscriptionState {
    var amount by mutableStateOf(TextFieldValue(""))
    var baseAsset by mutableStateOf("")
    var quoteAsset by mutableStateOf("")
    var hint by mutableStateOf("")
    var price by mutableStateOf("")
    /** The product's annualized yield, as the quote gives it. */
    var annualizedYield by mutableStateOf("")
    /** The amount field's error; empty for none. */
    var errorMessage by mutableStateOf("")
    /** The balance available for the investment asset. */
    var balance by mutableStateOf("")
    /** The smallest amount that can be invested. */
    var minAmount by mutableStateOf("")
}
