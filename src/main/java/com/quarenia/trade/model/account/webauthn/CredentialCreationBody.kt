/*
 * Pairs a new credential with two optional tokens; Gson writes their fields as snake_case JSON
 * keys.
 */
package com.quarenia.trade.model.account.webauthn

import com.google.gson.annotations.SerializedName

data class CredentialCreationBody(
    val credential: CreationCredential,
    @SerializedName("email_code_token") val emailCodeToken: String?,
    @SerializedName("operate_token") val operateToken: String?,
)
