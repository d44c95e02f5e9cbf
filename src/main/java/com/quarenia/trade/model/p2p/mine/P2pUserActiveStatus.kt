/*
 * Gson model pairing a single im_user_id string with its is_active boolean flag.
 */
package com.quarenia.trade.model.p2p.mine

import com.google.gson.annotations.SerializedName

data class P2pUserActiveStatus(
    @SerializedName("im_user_id")
    val imUserId: String,

    @SerializedName("is_active")
    val isActive: Boolean
)
