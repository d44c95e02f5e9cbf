/*
 * Describes one followed user read by Gson; unlike BlockUserInfo it adds an account name and has
 * no block reason.
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

data class FollowUserInfo(

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("account_name")
    val accountName: String,

    @SerializedName("im_user_id")
    val imUserId: String,

    @SerializedName("deal_count")
    val dealCount: Long,

    @SerializedName("created_at")
    val createdAt: Long
)
