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

    // The overview card's names for these fields: the currency unit (title), the amount invested
    // (maxAmount), the expected revenue (amount) and the income so far (rate).
    val unit: String
        get() = title
    val investAmount: String
        get() = maxAmount
    val expectedRevenue: String
        get() = amount
    val totalIncome: String
        get() = rate
}

/** The overview card's data, as the topic screen names it. */
typealias TopicItem = TopicInputState
