package com.quarenia.trade.modules.assets.spot.deposit.controller

/**
 * Text of one deposit notice. url may be null, and clickable defaults to true.
 */
data class DepositNotification(
    val title: String,
    val content: String,
    val url: String?,
    val clickable: Boolean = true,
    val bannerTitle: String? = null,
)
