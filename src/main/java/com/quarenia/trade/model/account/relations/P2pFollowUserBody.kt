/*
 * Request body carrying a single "is_follow" flag to follow or unfollow.
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

data class P2pFollowUserBody(
    @SerializedName("is_follow")
    val isFollow: Boolean
)
