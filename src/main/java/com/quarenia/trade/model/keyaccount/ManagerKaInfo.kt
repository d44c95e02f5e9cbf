/*
 * Gson-mapped profile of a key account user: identity and contact fields, IM user and group ids,
 * optional VIP level, and tags defaulting to empty.
 */
package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

data class ManagerKaInfo(
    @SerializedName("user_id") val userId: String,
    val email: String,
    val account: String,
    val nickname: String,
    @SerializedName("avatar_url") val avatarUrl: String,
    @SerializedName("im_user_id") val imUserId: String,
    @SerializedName("im_group_id") val imGroupId: String,
    @SerializedName("vip_level") val vipLevel: Int?,
    @SerializedName("tags") val tags: List<String> = emptyList()
)
