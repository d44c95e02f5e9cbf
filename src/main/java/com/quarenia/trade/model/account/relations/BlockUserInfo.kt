/*
 * Describes one blocked user read by Gson from snake_case keys, with deal count and creation time
 * held as Long.
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

/**
 * Nests a whole BlockUserReason object under "block_reason" rather than a plain string.
 */
data class BlockUserInfo(

    @SerializedName("avatar")
    val avatar: String,

    @SerializedName("nickname")
    val nickname: String,

    @SerializedName("im_user_id")
    val imUserId: String,

    @SerializedName("deal_count")
    val dealCount: Long,

    @SerializedName("created_at")
    val createdAt: Long,

    @SerializedName("block_reason")
    val blockReason: BlockUserReason,
)
