/*
 * Request body for the second-factor check during login password reset, serialized by Gson with
 * snake_case keys.
 */
package com.quarenia.trade.model.account.resetloginpwd

import com.quarenia.trade.model.account.webauthn.VerificationCredential
import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings a null credential is left out of the JSON.
 */
data class ResetLoginPwd2faVerifyBody(
    @SerializedName("email_code_token")
    val emailCodeToken: String,
    @SerializedName("validate_code")
    val validateCode: String,
    val type: String,
    val credential: VerificationCredential?,
)
