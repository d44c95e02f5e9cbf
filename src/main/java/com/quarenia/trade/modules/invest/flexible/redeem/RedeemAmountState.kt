/*
 * Compose state for the redeem input and its limit, both strings that start out empty.
 */
package com.quarenia.trade.modules.invest.flexible.redeem

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class RedeemAmountState {

    var inputAmount by mutableStateOf("")

    var limitAmount by mutableStateOf("")
}
