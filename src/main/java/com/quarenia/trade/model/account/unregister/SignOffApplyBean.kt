/*
 * Carries whether the account may be signed off, plus its USD balance kept as text.
 */
package com.quarenia.trade.model.account.unregister

import com.google.gson.annotations.SerializedName

data class SignOffApplyBean(
    @SerializedName("can_sign_off")
    val canSignOff: Boolean,
    @SerializedName("balance_usd")
    val balanceUsd: String,
)
