package com.quarenia.trade.model.convert

/**
 * 兑换单标识
 */
data class ConvertId(
    val id: Long
)
