package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

/**
 * P2P 用户关注和拉黑关系
 */
data class P2pUserRelationStatus(
    @SerializedName("is_follow")
    var isFollow: Boolean,
    @SerializedName("is_block")
    var isBlock: Boolean,
)
