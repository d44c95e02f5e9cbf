/*
 * Describes a coin tag parsed by Gson, with its rank, visibility, the assets it covers and
 * switches for margin and AMM trading.
 */
package com.quarenia.trade.model.coin

import com.google.gson.annotations.SerializedName

data class CoinTagInfo(
    @SerializedName("id")
    val id: Long,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("is_show")
    val isShow: Boolean,
    @SerializedName("is_margin")
    val isMargin: Boolean,
    /**
     * AMM交易开关
     */
    @SerializedName("is_amm")
    val isAmm: Boolean,
    @SerializedName("assets")
    val assets: List<String>,
    @SerializedName("name")
    val name: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("description")
    val description: String
) {
    /**
     * True when either switch is on, for example isMargin false and isAmm true gives true; it is
     * worked out on each read, not stored.
     */
    val isMarginOrAMM: Boolean
        get() {
            return isMargin || isAmm
        }
}
