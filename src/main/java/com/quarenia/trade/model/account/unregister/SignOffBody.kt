/*
 * Sign-off request body; both tokens are nullable, so Gson's default serialization leaves out
 * whichever is null.
 */
package com.quarenia.trade.model.account.unregister

import com.google.gson.annotations.SerializedName

data class SignOffBody(
    @SerializedName("email_code_token")
    val emailCodeToken: String?,
    @SerializedName("operate_token")
    val operateToken: String?,
)
