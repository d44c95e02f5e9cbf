/*
 * Gson-mapped body sending show_vip as a Boolean, unlike the Int in CommentUserInfo.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentUserInfoBody(
    @SerializedName("show_vip") val showVip: Boolean
)
