/*
 * Comment payload with language, business, business_code, content text and an at_users list of
 * CommentUser.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentBody(val lang: String, val business: String, @SerializedName("business_code") val businessCode: String, val content: String, @SerializedName("at_users") val atUsers: List<CommentUser>)
