package com.quarenia.trade.modules.invest.fixed.topic

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Holds the amount and rate fields as strings, each starting at "0".
 */
class TopicInputState {
    var title by mutableStateOf("")
    var maxAmount by mutableStateOf("0")
    var amount by mutableStateOf("0")
    var rate by mutableStateOf("0")
}
