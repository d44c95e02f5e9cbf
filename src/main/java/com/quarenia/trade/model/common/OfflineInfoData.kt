/*
 * Carries a single text content value with no other behavior.
 */
package com.quarenia.trade.model.common

data class OfflineInfoData(
    val content: String
)
