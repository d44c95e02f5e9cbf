/*
 * Carries a referral ambassador agent's summary parsed from JSON. It holds the agent flag,
 * referral code, rate, status, and counts and amounts kept as Strings.
 */
package com.quarenia.trade.model.account.refer

import com.google.gson.annotations.SerializedName

/**
 * Only asset and status read keys matching their own names; every other field uses its snake_case
 * key.
 */
data class ReferralAmbassadorAgentInfo(
    val asset: String,
    @SerializedName("is_ambassador_agent")
    val isAmbassadorAgent: Boolean,
    @SerializedName("referral_amount")
    val referralAmount: String,
    @SerializedName("referral_code")
    val referralCode: String,
    @SerializedName("referral_count")
    val referralCount: String,
    @SerializedName("referral_rate")
    val referralRate: String,
    @SerializedName("referral_user_count")
    val referralUserCount: String,
    val status: String,
    @SerializedName("valid_referral_count")
    val validReferralCount: String
)
