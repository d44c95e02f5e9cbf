/*
 * Inclusive range of message sequence numbers for one conversation, mapped to JSON with Gson.
 */
package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

/**
 * num counts both ends, so begin 5 and end 9 give 5.
 */
data class ImSeqRange(
    @SerializedName("convo_id")
    val convoId: String,
    // 开始seq，包含本身
    @SerializedName("begin")
    val minSeq: Long,
    // 结束seq，包含本身
    @SerializedName("end")
    val maxSeq: Long,
    val num: Int = (maxSeq - minSeq + 1).toInt()
)
