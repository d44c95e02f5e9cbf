package com.quarenia.trade.model.im

import com.google.gson.annotations.SerializedName

/**
 * Both seq ends are inclusive, so begin 5, end 9 gives num 5.
 */
data class ImSeqRange(
    @SerializedName("convo_id")
    val convoId: String,
    // 开始seq，包含本身
    val begin: Long,
    // 结束seq，包含本身
    val end: Long,
    val num: Int = (end - begin + 1).toInt()
)
