/*
 * Gson-mapped body carrying the user_info_confirmed_for_comment Boolean under that JSON key.
 */
package com.quarenia.trade.model.comment

import com.google.gson.annotations.SerializedName

data class CommentUserInfoConfirmBody(
    @SerializedName("user_info_confirmed_for_comment") val userInfoConfirmedForComment: Boolean
)
