package com.quarenia.trade.modules.invest.fixed.subscription

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Every field is Compose state. amountInput is a TextFieldValue, so it keeps the cursor and
 * selection along with the text.
 */
class FixedInvestFormState {
    var amountInput by mutableStateOf(TextFieldValue(""))
    var minValue by mutableStateOf("")
    var assetName by mutableStateOf("")
    var errorMessage by mutableStateOf("")

    /** The estimated income of the typed amount (the view model keeps it in assetName). */
    val expectedRevenue: String
        get() = assetName

    /** The spot balance that can be subscribed (the view model keeps it in minValue). */
    val availableBalance: String
        get() = minValue
}
