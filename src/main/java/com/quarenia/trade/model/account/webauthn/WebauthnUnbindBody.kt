/*
 * Holds an email code token, an operate token and a credential id, each nullable, under snake_case
 * JSON keys.
 */
package com.quarenia.trade.model.account.webauthn

import com.google.gson.annotations.SerializedName

data class WebauthnUnbindBody(
    @SerializedName("email_code_token")
    val emailCodeToken: String?,
    @SerializedName("operate_token")
    val operateToken: String?,
    @SerializedName("credential_id")
    val credentialId: String?,
)
