package com.quarenia.trade.modules.assets.spot.deposit.controller

/**
 * Text of one deposit notice. url may be null, clickable defaults to true and isRead to false.
 */
data class DepositNotification(
    val title: String,
    val content: String,
    val url: String?,
    val clickable: Boolean = true,
    val bannerTitle: String? = null,
    val isRead: Boolean = false,
)
