/*
 * Gson body carrying the new and old withdraw passwords; validateCode serializes as operate_token,
 * and unlike the add body, emailCodeToken is non-null.
 */
package com.quarenia.trade.model.assets.withdraw

import com.google.gson.annotations.SerializedName

data class WithdrawPasswordEditBody(
    @SerializedName("new_withdraw_password")
    var newWithdrawPassword: String,
    @SerializedName("old_withdraw_password")
    var oldWithdrawPassword: String,
    @SerializedName("operate_token")
    val validateCode: String,
    @SerializedName("email_code_token")
    val emailCodeToken: String
)
