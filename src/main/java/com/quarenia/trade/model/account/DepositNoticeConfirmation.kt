/*
 * Wraps one read-only Boolean that Gson maps from the app_deposit_notice key.
 */
package com.quarenia.trade.model.account

import com.google.gson.annotations.SerializedName

data class DepositNoticeConfirmation(
    @SerializedName("app_deposit_notice")
    val depositNotice: Boolean

)
