/*
 * Holds one trader entry from a copy-trading list, mapped by Gson from snake_case JSON keys, with
 * money amounts and rates kept as strings rather than numbers. Changing the favorite flag builds a
 * new instance instead of mutating this one, since every property is a val. The companion object
 * holds two status string values.
 */
package com.quarenia.trade.model.copytrading

import com.google.gson.annotations.SerializedName

data class CopyTradingTraderListItem(
    @SerializedName("trader_id")
    val traderId: String,
    val nickname: String,
    @SerializedName("account_name")
    val accountName: String,
    val status: String,
    val avatar: String,
    @SerializedName("cur_follower_num")
    val curFollowerNum: Int,
    @SerializedName("max_follower_num")
    val maxFollowerNum: Int,
    @SerializedName("profit_share_rate")
    val profitShareRate: String,
    @SerializedName("is_favorite")
    val isFavorite: Boolean,
    @SerializedName("is_follow")
    val isFollow: Boolean,
    @SerializedName("profit_rate")
    val profitRate: String,
    @SerializedName("total_profit_amount")
    val totalProfitAmount: String,
    val aum: String,
    val mdd: String,
    @SerializedName("trade_days")
    val tradeDays: Int,
    @SerializedName("profit_rate_series")
    val profitRateSeries: List<List<String>>,
) {
    /**
     * Returns a new instance equal to this one except for isFavorite, the same result as
     * copy(isFavorite = isFavorite). The profitRateSeries reference is passed along unchanged, so
     * both instances share one list. For example, calling it with true on an item whose isFavorite
     * is false returns an item with true and leaves the original false.
     */
    fun resetFavorite(isFavorite: Boolean): CopyTradingTraderListItem {
        return CopyTradingTraderListItem(
            traderId = traderId,
            nickname = nickname,
            accountName = accountName,
            status = status,
            avatar = avatar,
            curFollowerNum = curFollowerNum,
            maxFollowerNum = maxFollowerNum,
            profitShareRate = profitShareRate,
            isFavorite = isFavorite,
            isFollow = isFollow,
            profitRate = profitRate,
            totalProfitAmount = totalProfitAmount,
            aum = aum,
            mdd = mdd,
            tradeDays = tradeDays,
            profitRateSeries = profitRateSeries,
        )
    }

    companion object {
        const val STATUS_ACTIVE = "ACTIVE"
        const val STATUS_INACTIVE = "INACTIVE"
    }
}
