/*
 * Holds a key account's detail record as Gson decodes it, with snake_case JSON keys mapped onto
 * camelCase properties through SerializedName. Money and volume figures such as balances, trade
 * totals and referral fees are kept as strings, not numbers. Of all the properties, only
 * lastActiveAt is declared nullable.
 */
package com.quarenia.trade.model.keyaccount

import com.google.gson.annotations.SerializedName

/**
 * Properties without an annotation, such as email, country and remark, use their own names as JSON
 * keys.
 */
data class KaDetailInfo(
    @SerializedName("user_id") val userId: String,
    val email: String,
    val country: String,
    val account: String,
    val nickname: String,
    @SerializedName("avatar_url") val avatarUrl: String,
    @SerializedName("im_user_id") val imUserId: String,
    @SerializedName("im_group_id") val imGroupId: String,
    @SerializedName("key_account_type") val keyAccountType: String,
    @SerializedName("added_tags") val addedTags: List<String>,
    @SerializedName("effected_at") val effectedAt: Long,
    @SerializedName("last_active_at") val lastActiveAt: Long?,
    val remark: String,
    @SerializedName("realtime_tags") val realtimeTags: List<String>,
    @SerializedName("cet_amount") val cetAmount: String,
    @SerializedName("balance_usd") val balanceUsd: String,
    @SerializedName("last_30d_spot_usd") val last30dSpotUsd: String,
    @SerializedName("last_30d_perpetual_usd") val last30dPerpetualUsd: String,
    @SerializedName("total_trade_usd") val totalTradeUsd: String,
    @SerializedName("total_refer_fee_usd") val totalReferFeeUsd: String,
    @SerializedName("total_refer_amount") val totalReferAmount: String
)
