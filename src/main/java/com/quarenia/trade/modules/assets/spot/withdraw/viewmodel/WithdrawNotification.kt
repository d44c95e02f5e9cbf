/*
 * A withdrawal notice's title and content, with an optional link url.
 */
package com.quarenia.trade.modules.assets.spot.withdraw.viewmodel

data class WithdrawNotification(
    val title: String,
    val content: String,
    val url: String?
)
