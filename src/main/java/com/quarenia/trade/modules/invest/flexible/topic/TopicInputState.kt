/*
 * Holds four strings in Compose snapshot state, so composables that read them through the getters
 * recompose when a setter changes them. Total and rate start as "0", input starts empty.
 */
package com.quarenia.trade.modules.invest.flexible.topic

class TopicInputState {

    private val totalValue = androidx.compose.runtime.mutableStateOf("")

    private val inputValue = androidx.compose.runtime.mutableStateOf("0")

    private val amountValue = androidx.compose.runtime.mutableStateOf("0")

    private val rateValue = androidx.compose.runtime.mutableStateOf("0")

    /**
     * Each getter and its matching setter share one backing field, though not always the field of
     * the same name. Total uses rateValue, input uses totalValue, rate uses inputValue and amount
     * uses amountValue, so a set followed by a get returns the value just written.
     */
    fun getTotalValue() = rateValue.value

    fun getInputValue() = totalValue.value

    fun getAmountValue() = amountValue.value

    fun getRateValue() = inputValue.value

    fun setTotalValue(value: String) {
        rateValue.value = value
    }

    fun setInputValue(value: String) {
        totalValue.value = value
    }

    fun setAmountValue(value: String) {
        amountValue.value = value
    }

    fun setRateValue(value: String) {
        inputValue.value = value
    }
}
