/*
 * Bundles three read-only Gson-mapped Boolean flags, keyed app_deposit_notice,
 * app_withdrawal_notice and app_payment_received_notice, into one object.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class FundsNoticeAllConfirmation(
    @SerializedName("app_deposit_notice")
    val depositNotice: Boolean,
    @SerializedName("app_withdrawal_notice")
    val withdrawalNotice: Boolean,
    @SerializedName("app_payment_received_notice")
    val paymentReceivedNotice: Boolean
)
