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
}
