/*
 * Models one message as Gson reads it from snake_case JSON, including separate links for web,
 * Android and iOS.
 */
package com.quarenia.trade.model.account.message

import com.google.gson.annotations.SerializedName

/**
 * messageId and createTime fall back to 0 when built in Kotlin without them.
 */
data class MessageBean(
    @SerializedName("message_id") val messageId: Long = 0,
    @SerializedName("create_time") val createTime: Long = 0,
    val title: String,
    var content: String,
    var channel: String,
    var status: String,
    var url: String,
    @SerializedName("message_type")
    var messageType: String,
    @SerializedName("web_link")
    var webLink: String,
    @SerializedName("android_link")
    var androidLink: String,
    @SerializedName("ios_link")
    var iosLink: String,
)
