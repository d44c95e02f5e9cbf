package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

/**
 * Member of a KA IM group.
 */
data class KaImGroupMember(
    @SerializedName("user_id") val userId: String,
    @SerializedName("im_user_id") val imUserId: String,
    val account: String,
    val nickname: String,
    @SerializedName("avatar_url") val avatarUrl: String,
)
