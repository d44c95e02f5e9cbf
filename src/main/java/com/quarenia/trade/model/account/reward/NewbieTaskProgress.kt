/*
 * Holds task progress as unparsed total, current and unit strings.
 */
package com.quarenia.trade.model.account.reward

data class NewbieTaskProgress(
    val total: String,
    val current: String,
    val unit: String,
)
