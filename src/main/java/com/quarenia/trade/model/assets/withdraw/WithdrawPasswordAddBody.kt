/*
 * Gson body for setting a withdraw password; validateCode serializes as operate_token, and
 * emailCodeToken may be null.
 */
package com.quarenia.trade.model.assets.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawPasswordAddBody(
    @SerializedName("withdraw_password")
    var withdrawPassword: String,
    @SerializedName("operate_token")
    val validateCode: String,
    @SerializedName("email_code_token")
    val emailCodeToken: String?
)
