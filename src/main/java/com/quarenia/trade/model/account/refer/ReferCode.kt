/*
 * Wraps a referral code read from the referral_code JSON key; it may be null.
 */
package com.quarenia.trade.model.account.refer

import com.google.gson.annotations.SerializedName

data class ReferCode (
    @SerializedName("referral_code")
    val referralCode: String?
)
