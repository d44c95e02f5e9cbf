/*
 * Keeps a typed input and an amount as Compose state, so composables reading either recompose on
 * change.
 */
package com.quarenia.trade.modules.invest.dual.topic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class DualInvestInputState {

    var input by mutableStateOf("")

    var amount by mutableStateOf("0")

}
