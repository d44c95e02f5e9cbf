/*
 * Models a list of peer-to-peer advertisements as read from JSON by Gson. The outer object holds a
 * total and the items, and each item nests its merchant's statistics and the user's trading
 * preferences. Snake_case keys map through @SerializedName, and unannotated fields match their
 * Kotlin names.
 */
package com.quarenia.trade.model.p2p.home

import com.quarenia.trade.model.p2p.ad.AdvertisementVerifyItem
import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so callers must handle a response with no total or no items list.
 */
data class P2pAdvertise(
    val total: String?,
    val items: List<P2pAdvertiseItem>?,
) {
    /**
     * Amounts, prices and limits are strings, so any arithmetic needs parsing first. Price, both
     * limits and stock quantity are var, so they can be changed after the object is built.
     */
    data class P2pAdvertiseItem(
        @SerializedName("adv_number")
        val advNumber: String,
        @SerializedName("adv_type")
        val advType: String,
        val base: String,
        val id: String,
        @SerializedName("max_limit")
        var maxLimit: String?,
        val merchant: Merchant,
        @SerializedName("min_limit")
        var minLimit: String?,
        @SerializedName("pay_channel_ids")
        val payChannelIds: List<String>,
        var price: String,
        val quote: String,
        @SerializedName("stocks_quantity")
        var stocksQuantity: String,
        @SerializedName("user_preferences")
        val userPreferences: UserPreferences,
        @SerializedName("order_mode")
        val orderMode: String? = null,
        @SerializedName("verify_items")
        val verifyItems: List<AdvertisementVerifyItem>? = null,
    ) {
        /**
         * Rates, times and deal counts also arrive as strings, not numbers.
         */
        data class Merchant(
            @SerializedName("acceptance_rate")
            val acceptanceRate: String,
            @SerializedName("avg_payment_time")
            val avgPaymentTime: String,
            @SerializedName("avg_release_time")
            val avgReleaseTime: String,
            @SerializedName("completion_rate")
            val completionRate: String,
            @SerializedName("deal_count")
            val dealCount: String,
            val id: String,
            val nickname: String,
            @SerializedName("name_word")
            val nameWord: String,
            @SerializedName("account_name")
            val accountName: String,
            val avatar: String,
        )

        /**
         * Every field is nullable, so an absent flag reads as null rather than false.
         */
        data class UserPreferences(
            @SerializedName("is_traded")
            val isTraded: Boolean?,
            @SerializedName("is_allowed")
            val isAllowed: Boolean?,
            @SerializedName("limiter_msgs")
            val limiterMsgs: List<String>?,
        )
    }
}
