package com.quarenia.trade.model.keyaccount

import com.quarenia.trade.model.im.ImMessage
import com.google.gson.annotations.SerializedName

/**
 * Top messages of a KA IM group: {im_group_id, top_msgs: [ImMessage]}.
 */
data class KaImGroupTopResponse(
    @SerializedName("im_group_id") val imGroupId: String,
    @SerializedName("top_msgs") val topMsgs: List<ImMessage>,
)
