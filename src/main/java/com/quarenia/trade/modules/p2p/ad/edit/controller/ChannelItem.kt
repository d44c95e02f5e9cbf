package com.quarenia.trade.modules.p2p.ad.edit.controller

/**
 * Model for a receivable payment channel.
 */
data class ChannelItem(
    val id: String,
    val channelName: String,
    val form: String,
    val color: String?,
    val alias: String?
)
