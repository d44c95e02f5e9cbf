/*
 * Gson model holding a has_change flag and a t_plus_n_days integer count.
 */
package com.quarenia.trade.model.p2p.mine

import com.google.gson.annotations.SerializedName

data class P2pTPlusNData(
    @SerializedName("has_change")
    val hasChange: Boolean,
    @SerializedName("t_plus_n_days")
    val tPlusNDays: Int
)
