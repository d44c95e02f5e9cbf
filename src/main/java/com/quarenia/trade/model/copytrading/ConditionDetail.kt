/*
 * Pairs a condition's name with a boolean saying whether it is met.
 */
package com.quarenia.trade.model.copytrading

data class ConditionDetail(
    val name: String,
    val value: Boolean
)
