/*
 * Gson-mapped request body for querying P2P advertisements, with filters for asset pair,
 * advertisement type, amount, payment channels and user preferences, plus sorting and paging.
 */
package com.quarenia.trade.model.p2p.home

import com.google.gson.annotations.SerializedName

/**
 * Only advType is required; sortType is a var, so one instance can be reused with a new sort
 * direction, and orderMode defaults to null.
 */
data class P2pAdvertiseBody(
    val base: String?,
    @SerializedName("adv_type")
    val advType: String,
    val quote: String?,
    val amount: String?,
    @SerializedName("pay_channel_ids")
    val payChannelIds: List<String>?,
    @SerializedName("sort_by")
    val sortBy: String?,
    @SerializedName("sort_type")
    var sortType: String?,
    @SerializedName("user_preferences")
    val userPreferences: List<String>?,
    @SerializedName("order_mode")
    val orderMode: String? = null,
    val page: Int?,
    val limit: Int?
)
