/*
 * Gson body carrying a list of im user id strings under im_user_ids.
 */
package com.quarenia.trade.model.p2p.mine

import com.google.gson.annotations.SerializedName

data class P2pUserActiveBody(
    @SerializedName("im_user_ids")
    val imUserIds: List<String>
)
