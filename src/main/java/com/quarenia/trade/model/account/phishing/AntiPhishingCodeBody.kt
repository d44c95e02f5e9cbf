/*
 * Holds an email, an email-code token and an anti-phishing code, with Gson mapping the last two to
 * snake_case keys.
 */
package com.quarenia.trade.model.account.phishing

import com.google.gson.annotations.SerializedName

data class AntiPhishingCodeBody(
    val email: String,
    @SerializedName("email_code_token")
    val emailCodeToken: String,
    @SerializedName("anti_phishing_code")
    val antiPhishingCode: String,
)
