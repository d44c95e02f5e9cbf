/*
 * Request body with two nullable tokens, which Gson sends under the keys email_code_token and
 * operate_token.
 */
package com.quarenia.trade.model.account.safety

import com.google.gson.annotations.SerializedName

data class SafetyUnbindBody(

    @SerializedName("email_code_token")
    val emailCodeToken: String?,

    @SerializedName("operate_token")
    val operateToken: String?,
)
