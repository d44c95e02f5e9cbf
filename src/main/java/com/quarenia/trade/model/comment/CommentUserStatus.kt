/*
 * Holds a user's status plus ban end time and reason, keyed in snake_case JSON.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentUserStatus(
    val status: String,
    @SerializedName("banned_until")
    val bannedUntil: Long,
    @SerializedName("banned_reason")
    val bannedReason: String)
