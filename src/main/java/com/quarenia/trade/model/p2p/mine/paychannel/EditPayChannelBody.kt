/*
 * Gson request body for editing a saved payment channel, identified by user_channel_id, sent with
 * its form entries.
 */
package com.quarenia.trade.model.p2p.mine.paychannel

import com.google.gson.annotations.SerializedName

data class EditPayChannelBody(
    @SerializedName("user_channel_id")
    val userChannelId: String,
    val form: List<FormItem>,
    val remark: String,
    val alias: String
) {

    /**
     * fileUrl is a var that defaults to null, so it can be filled in after the item is built.
     */
    data class FormItem(
        val key: String,
        val value: String?,
        @SerializedName("file_url")
        var fileUrl: String? = null
    )
}
