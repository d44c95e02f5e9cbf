/*
 * Wraps a total count together with the FollowUserInfo entries read from "items".
 */
package com.quarenia.trade.model.account.relations

import com.google.gson.annotations.SerializedName

data class FollowUserList(

    @SerializedName("total")
    val total: Int,

    @SerializedName("items")
    val items: List<FollowUserInfo>,
)
