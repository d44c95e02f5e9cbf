/*
 * Gson request body for adding a payment channel, reusing the edit body's form item type for its
 * entries.
 */
package com.quarenia.trade.model.p2p.mine.paychannel

import com.google.gson.annotations.SerializedName

data class AddPayChannelBody(
    @SerializedName("channel_id")
    val channelId: String,
    val form: List<EditPayChannelBody.FormItem>,
    val remark: String,
    val alias: String
)
