/*
 * Holds an advertisement detail that Gson builds from JSON, with @SerializedName mapping the
 * snake_case keys onto camelCase properties. The nested Extra carries rates, timings, counts and
 * profile strings, and UserPayChanelInfo pairs two channel ids.
 */
package com.quarenia.trade.model.p2p.order

import com.google.gson.annotations.SerializedName

/**
 * Limits, price, quantity and stocks all stay Strings, so any arithmetic needs explicit parsing
 * first; only orderMode is nullable, with a null default.
 */
data class P2pAdvertisingOrderDetail(

    @SerializedName("adv_type")
    val advType: String,

    val base: String,

    val extra: Extra,

    val id: String,

    @SerializedName("max_limit")
    val maxLimit: String,

    @SerializedName("min_limit")
    val minLimit: String,

    @SerializedName("pay_channel_ids")
    val payChannelIds: List<String>,

    @SerializedName("payment_timeliness")
    val paymentTimeliness: Int,

    val price: String,

    val quote: String,

    @SerializedName("stocks_quantity")
    val stocksQuantity: String,

    @SerializedName("transaction_notes")
    val transactionNotes: String,

    @SerializedName("user_pay_channel_info")
    val userPayChanelInfo: List<UserPayChanelInfo>,

    @SerializedName("order_mode")
    val orderMode: String? = null

) {

    /**
     * Rates are Float and average times Long; their units are not fixed here.
     */
    data class Extra(

        @SerializedName("acceptance_rate")
        val acceptanceRate: Float,

        @SerializedName("avg_payment_time")
        val avgPaymentTime: Long,

        @SerializedName("avg_release_time")
        val avgReleaseTime: Long,

        @SerializedName("completion_rate")
        val completionRate: Float,

        @SerializedName("deal_count")
        val dealCount: Int,

        @SerializedName("name_word")
        val nameWord: String,

        val nickname: String,

        @SerializedName("account_name")
        val accountName: String,

        val avatar: String,

        val id: String
    )

    /**
     * Each entry links a payChannelId to a userPayChannelId.
     */
    data class UserPayChanelInfo(

        @SerializedName("pay_channel_id")
        val payChannelId: String,

        @SerializedName("user_pay_channel_id")
        val userPayChannelId: String
    )
}
