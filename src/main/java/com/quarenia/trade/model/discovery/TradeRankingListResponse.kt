/*
 * Gson maps a paged ranking response onto these classes: a list of TradeBoard entries with page
 * counters, plus an optional nested page of online activities that uses the same paging fields.
 */
package com.quarenia.trade.model.discovery

import com.google.gson.annotations.SerializedName

data class TradeRankingListResponse(
    @SerializedName("has_next")
    val hasNext: Boolean,
    @SerializedName("curr_page")
    val currPage: Int,
    val count: Int,
    val data: List<TradeBoard>,
    @SerializedName("online_activities")
    val onlineActivities: TradeRankingPageData?,
    val total: Int,
    @SerializedName("total_page")
    val totalPage: Int
) {
    /**
     * Repeats the outer paging fields except online_activities, so pages nest only one level deep.
     */
    data class TradeRankingPageData(
        @SerializedName("has_next")
        val hasNext: Boolean,
        @SerializedName("curr_page")
        val currPage: Int,
        val count: Int,
        val data: List<TradeBoard>,
        val total: Int,
        @SerializedName("total_page")
        val totalPage: Int
    )
}
