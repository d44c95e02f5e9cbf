/*
 * Gson request body carrying a channel name, fiat name and remark, sent under snake_case keys.
 */
package com.quarenia.trade.model.p2p.mine.paychannel

import com.google.gson.annotations.SerializedName

data class FeedbackPayChannelBody(
    @SerializedName("channel_name")
    val channelName: String,
    @SerializedName("fiat_name")
    val fiatName: String,
    val remark: String
)
