/*
 * Sequence range in one conversation; built without num, it counts both ends, so begin 5 and end 9
 * give 5.
 */
package com.quarenia.trade.model.p2p

import com.google.gson.annotations.SerializedName

data class P2pChatSeqRange(
    @SerializedName("convo_id")
    val convoId: String,
    val begin: Long,
    val end: Long,
    val num: Int = (end - begin + 1).toInt(), // 默认为 begin 到 end（含两端）的条数
)
